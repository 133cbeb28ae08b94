package com.ibm.dxx.admin;

import com.ibm.dxx.common.Utilities;

/**
 * This class provides a guide holding the logon page used to connect
 * to the database.
 */
public class ConnectDatabaseAdminGuide extends AbstractAdminGuide 
{
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

public ConnectDatabaseAdminGuide(AbstractAdminGuide parent)
{
  super(parent);
  Utilities.TRACE("ConnectDatabaseAdminGuide");

  // The logon page is built on the parent guide rather than on this one. No title is passed and
  // cancel is not overridden here.
  addPage(new AdminLogonPage(parent));
  showCentered();
}	

}
