package com.ibm.dxx.admin.common;

/**
 * This is the general AdminPage.  The difference between this and AdminPage, is that
 * this AdminPage concept will contain an AdminDADObject itself.  This is because a
 * AdminDADObject may change based on the task of the smartguide.  Instead of passing
 * these objects back and forth between pages and smartguide, each page will keep a
 * reference to the AdminObject itself.
 */
public class AdminDADPage extends AdminPage {
	private AdminDADObject DADObj;
        private static final String copyright =
                        "Licensed Materials -- Property of Acme\n" +
                        "(c) Copyright Acme Holdings, 1999.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights -\n" +
                        "Use, duplication or disclosure restricted by\n" +
                        "GSA ADP Schedule Contract with Acme.";
/**
 * The guide must already be set on the DAD object, because the superclass constructor reads it.
 * refreshPageInfo runs after setDADObj so overridden title getters can reach the DAD object.
 * Subclass fields are not yet initialized at that point.
 */
public AdminDADPage(AdminDADObject obj) {
	super(obj.getGuide());
	setDADObj(obj);
	refreshPageInfo();
}
/**
 * Returns the obj.
 * @return com.ibm.dxx.admin.common.AdminDADObject
 */
public AdminDADObject getDADObj() {
	return DADObj;
}
/**
 * Sets the obj.
 * @param newObj The obj to set
 */
public void setDADObj(AdminDADObject newObj) {
	DADObj = newObj;
}
}
