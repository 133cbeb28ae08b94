package com.ibm.dxx.admin;

import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

/**
 * This class provides a wizard for importing a DTD.
 */
public class ImportDTDAdminGuide extends AbstractAdminGuide 
{
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

public ImportDTDAdminGuide(AbstractAdminGuide parent)
{
  super(parent, Resources.getText(Resources.ADMIN_TITLE_IMPORT_WIZARD));
  Utilities.TRACE("ImportDTDAdminGuide");

  // Holds only the import page built on this guide, and shows it at once, so callers need not keep
  // the object.
  addPage(new AdminImportDTDPage(this));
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
