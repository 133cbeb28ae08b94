package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.common.Resources;

/**
 * This class provides the guide for editing a DAD; the editing is done
 * by an AdminDADObject created for this guide.
 */
public class EditDADAdminGuide extends AbstractAdminGuide
{
  public EditDADAdminGuide(AbstractAdminGuide parent)
  {
    super(parent, Resources.getText(Resources.ADMIN_TITLE_DAD_WIZARD));
    showCentered();
  }
  
  /**
   * This field initializer runs after super and before the rest of the constructor. The
   * AdminDADObject therefore exists, tied to this guide, before showCentered.
   */
  AdminDADObject DADObject = new AdminDADObject(this);
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";
  
/**
 * The cancel procedure allows this guide to be cancelled.
 *
 * @return <tt>true</tt>
 */
  public boolean cancel(){
    return true;
  }
  
}
