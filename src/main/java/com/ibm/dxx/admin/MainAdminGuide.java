package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

/**
 * This is the main class for the Admin SmartGuide.
 */
public class MainAdminGuide extends AbstractAdminGuide {

	/**
	 * Main logon panel.
	 */
	private AdminLogonPage adminLogonPage = new AdminLogonPage(this);
	private AdminTaskPage adminTaskPage;
	private static final String copyright =
			"Licensed Materials -- Property of Acme\n" +
			"(c) Copyright Acme Holdings, 1999.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with Acme.";
public MainAdminGuide(String url, String driver, String userid, String password) {
	super(url, driver, userid, password, Resources.getText(Resources.ADMIN_TITLE_LAUNCHPAD));
	Utilities.TRACE("MainAdminGuide");
	addPage(getAdminLogonPage());
	showCentered();
}
/**
 * Invoked when the guide is stopped.
 */
public boolean cancel() {
	// Cancel on the logon page, once a connection exists and a task page has been built, goes back
	// to the task page instead of exiting; returning false keeps the guide open.
	if ((getCurrentPage() == getAdminLogonPage()) 
		&& (getDbo() != null) 
		&& (getAdminTaskPage() != null)) {

		// The task page is added before the logon page is removed, so the guide is not left
		// without pages in between.
		addPage(getAdminTaskPage());
		removePage(getAdminLogonPage());
		return false;
	}
	System.exit(0);
	return true;
}
/**
 * This method is invoked when the finish button closes the guide window.
 *
 * @return boolean false to disable the finish button.
 *				   true to allow the finish button processing to occur.
 */
public boolean done() {

	if (getPageCount() < 1)
		return false;

	// Only the last page decides; the application exits only when that page is the task page.
	AdminPage ap = (AdminPage) getPageAt(getPageCount()-1);
        ap.isdone();
	if (ap == adminTaskPage) {
		System.exit(0);
		return true;
	}
	else
		return false;
}
/**
 * Starts the program: the arguments are the URL, driver, user ID and password, each optional.
 */
public static void main(String[] args) {
	String[] a = new String[4];
	for (int i = 0; i < args.length && i < a.length; i++)
		a[i] = args[i];
	new MainAdminGuide(a[0], a[1], a[2], a[3]);
}
public AdminLogonPage getAdminLogonPage() {
	return adminLogonPage;
}
public AdminTaskPage getAdminTaskPage() {
	return adminTaskPage;
}
public void setAdminLogonPage(AdminLogonPage newPage) {
	adminLogonPage = newPage;
}
public void setAdminTaskPage(AdminTaskPage newPage) {
	adminTaskPage = newPage;
}
}
