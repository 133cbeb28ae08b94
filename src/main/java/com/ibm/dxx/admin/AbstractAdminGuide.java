/*
 * Base class for the admin wizards built on SmartGuide. The main guide creates an AdminProperties,
 * and any logon argument that is not null overrides the value held there. A child guide takes its
 * parent's DatabaseObject and its properties object, so a connection made in one guide is seen by
 * the others. Pages reach the connection through getDbo and report through the message helpers,
 * which place each message over this guide's frame with its title. Finish asks the last page
 * whether it is done, and removeOldPages cuts the page list back to a given page before later
 * pages are rebuilt.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.admin.common.AdminProperties;
import com.ibm.dxx.common.DXXProperties;
import com.ibm.dxx.common.DatabaseObject;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;

/**
 * The base of every admin guide. The main guide is the program's window and holds the
 * properties and the database connection; a child guide is a modal dialog over its parent that
 * shares both.
 */
public abstract class AbstractAdminGuide extends SmartGuide {
	/**
	 * Null until a connection is set, either by setDbo or by copying it from a parent; getDboName,
	 * isConnected and isDatabaseEnabled all check for null before using it.
	 */
	private DatabaseObject dbo;
	private AdminProperties properties;

/**
 * Creates the main guide. The given logon values, where not null, override those read from
 * dxxadmin.ini, so the logon page shows them.
 */
public AbstractAdminGuide(String url, String driver, String userid, String password, String title) {
	super(null, title);
	properties = new AdminProperties();
	String[] keys = {DXXProperties.DATASOURCE_URL, DXXProperties.DATASOURCE_DRIVER, DXXProperties.DATASOURCE_USERID, DXXProperties.DATASOURCE_PASSWORD};
	String[] values = {url, driver, userid, password};
	// The keys and values arrays line up by index, so url goes to DATASOURCE_URL, driver to
	// DATASOURCE_DRIVER, and so on; a null argument leaves the value read from the file in place.
	for (int i = 0; i < keys.length; i++)
		if (values[i] != null) properties.put(keys[i], values[i]);
}
/**
 * Creates a child guide with the parent's title.
 */
public AbstractAdminGuide(AbstractAdminGuide parent) {
	this(parent, parent.getTitle());
}
/**
 * Creates a child guide, a modal dialog over the parent sharing its connection and properties.
 */
public AbstractAdminGuide(AbstractAdminGuide parent, String title) {
	super(parent, title);
	setDbo(parent.getDbo());
	// This is the parent's own AdminProperties object, not a copy, so a change made in the child
	// shows in the parent.
	properties = parent.getProperties();
}
/**
 * Appends a page after the last one.
 */
public void addLastPage(SmartGuidePage page) {
	addPage(page);
}
/**
 * Shows an error message over the guide.
 */
public void displayErrorMessage(String msg) {
	Utilities.displayErrorMessage(getFrame(), getTitle(), msg);
}
/**
 * Shows an information message over the guide.
 */
public void displayInformationMessage(String msg) {
	Utilities.displayInformationMessage(getFrame(), getTitle(), msg);
}
/**
 * Finish: the last page decides; true closes the guide.
 */
public boolean done() {
	if (getPageCount() < 1) return false;
	// Every page of a guide must be an AdminPage, or this cast fails on Finish.
	return ((AdminPage) getPageAt(getPageCount() - 1)).isdone();
}
public DatabaseObject getDbo() {
	return dbo;
}
/**
 * @return the connected database's name, "" when there is no connection.
 */
public String getDboName() {
	if (dbo == null) return "";
	return dbo.getName();
}
public AdminProperties getProperties() {
	return properties;
}
/**
 * Shows the exception in an error message over the guide.
 */
public void handleException(Exception exc) {
	Utilities.handleException(getFrame(), getTitle(), exc);
}
public boolean isConnected() {
	return dbo != null && dbo.getConnection() != null;
}
public boolean isDatabaseEnabled() {
	return dbo != null && dbo.isDatabaseEnabled();
}
/**
 * Removes the pages that follow the given page.
 */
public void removeOldPages(SmartGuidePage page) {
	// Walks back from the last page and stops at the given page, which stays; with pages A, B, C,
	// D and page B, D is removed and then C. If the page is not in the guide, every page is
	// removed.
	for (int i = getPageCount() - 1; i >= 0 && getPageAt(i) != page; i--)
		removePage(getPageAt(i));
}
public void setDbo(DatabaseObject newDbo) {
	dbo = newDbo;
}
}
