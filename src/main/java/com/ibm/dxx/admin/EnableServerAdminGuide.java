package com.ibm.dxx.admin;

import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

/**
 * This class provides a wizard to allow enabling an OS/390 server.
 */
public class EnableServerAdminGuide extends AbstractAdminGuide 
{
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

public EnableServerAdminGuide(AbstractAdminGuide parent)
{
  super(parent, Resources.getText(Resources.ADMIN_TITLE_ENABLESERVER_WIZARD));
  Utilities.TRACE("EnableServerAdminGuide");

  // AdminTaskPage reads the table space, WLM and authority right after creating this guide, and
  // skips enabling if any of them is empty.
  addPage(new AdminEnableDb390Page(this));
  showCentered();
}	

/**
 * The cancel procedure allows this guide to be cancelled.
 *
 * @return <tt>true</tt>
 */
public boolean cancel()
{
  return true;
}

}
