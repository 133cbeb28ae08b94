package com.ibm.dxx.admin;

import com.ibm.dxx.common.Resources;

/**
 * This class provides a wizard for the tasks associated with a column object.
 */
public class ColumnAdminGuide extends AbstractAdminGuide 
{
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

/**
 * Opens a wizard holding only the column task page and shows it at once, so callers need not keep
 * the object.
 */
public ColumnAdminGuide(AbstractAdminGuide parent)
{
  super(parent, Resources.getText(Resources.ADMIN_TITLE_COLUMN_WIZARD));
  addPage(new AdminTaskColumnPage(this));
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
