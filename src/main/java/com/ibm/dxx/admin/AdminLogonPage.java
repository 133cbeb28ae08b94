/*
 * Logon page that connects the admin guide to a datasource and remembers recent connections in a
 * plain text profile file. The profile stores groups of three lines (URL, user ID, driver class),
 * newest first, with at most five groups. The URL combo box lists one item per group in the same
 * order. On construction the fields are filled from the profile or, failing that, from the guide's
 * properties. When the guide finishes the page, isdone connects through processLogonButton, which
 * on success moves the current settings to the front of the profile, writes the file and then
 * swaps this page for the task page.
 */
package com.ibm.dxx.admin;

import com.ibm.db2.tools.common.uamanager.HelpManager;
import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.DatabaseObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Logon page that connects to a datasource.
 */
public class AdminLogonPage extends AdminPage implements ActionListener, KeyListener {

	private JComboBox urlCB = new JComboBox();
	private JTextField useridTF = new JTextField();
	private JPasswordField passwordTF = new JPasswordField();
	private JTextField driverTF = new JTextField();
	/**
	 * Flat list of profile lines; entry k sits at positions 3k, 3k+1 and 3k+2, matching combo box
	 * item k.
	 */
	private Vector profileLines = new Vector();
	/**
	 * A relative path, so the file is resolved against the process working directory.
	 */
	private static String profileName = "profile.txt";
	/**
	 * Set only when a logon attempt fails.
	 */
	private String errMsg;
	private static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with Acme Software.";
	

public AdminLogonPage(AbstractAdminGuide sg) {
	super(sg);

	// Line 0
	int row = 0;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_LOGON_URL_Label)),0,row);
	getMain().addToCell(urlCB,1,row);
	// Editable so a URL not in the profile can be typed in.
	urlCB.setEditable(true);
    
	// Line 1
	row++;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_LOGON_Userid_Label)),0,row);
	getMain().addToCell(useridTF,1,row);

	// Line 2
	row++;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_LOGON_Password_Label)),0,row);
	getMain().addToCell(passwordTF,1,row);

	// Line 3
	row++;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_LOGON_Driver_Label)),0,row);
	getMain().addToCell(driverTF,1,row);
	
	build(row);
	
	// Populate controls with default (from properties) or last-used (from profile.txt) data.
	if (loadProfile()) {
		// With a loaded profile the fields show the first and most recent entry, whose URL the
		// combo box already shows; the password stays blank because the profile stores none.
		useridTF.setText((String) profileLines.elementAt(1));
		passwordTF.setText("");
		driverTF.setText((String) profileLines.elementAt(2));
	} else {
		// Without a usable profile, each field falls back to its guide property, or to the
		// built-in default when the property is absent.
		urlCB.addItem(getGuide().getProperties().getProperty("datasource_url",Resources.getText(Resources.COMMON_DEFAULT_URL)));
		useridTF.setText(getGuide().getProperties().getProperty("datasource_userid",""));
		passwordTF.setText(getGuide().getProperties().getProperty("datasource_password",""));
		driverTF.setText(getGuide().getProperties().getProperty("datasource_driver","COM.ibm.db2.jdbc.app.DB2Driver"));
	}

	// The user ID and password fields get no key listener because checkPage looks only at the URL
	// and the driver.
	urlCB.addKeyListener(this);
	driverTF.addKeyListener(this);
	// Picking a URL from the list fires processUrlCB, which loads that entry's user ID and driver.
	urlCB.addActionListener(this);

	refreshPageInfo();
	checkPage();
}
public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(urlCB))
	processUrlCB();
}
private void addNewProfile() {
	// Record the current settings in the profile lines (URL, userid, driver).
	if (profileLines != null) {
		String url = (String) urlCB.getSelectedItem();
		// A hit means the URL is already stored, so its user ID and driver lines are overwritten
		// in place and the entry keeps its position.
		int index = profileLines.indexOf(url);
		if (index >= 0) {	// If same URL used, update it
			profileLines.setElementAt(url, index);
			profileLines.setElementAt(useridTF.getText(), index+1);
			profileLines.setElementAt(driverTF.getText(), index+2);
		} else {			// Add diff URL in front of the profile lines
			// Fifteen lines are five entries, so the oldest entry, last in both the combo box and
			// the line list, is dropped first; the count then stays at five after the new entry is
			// added.
			if (profileLines.size() >= 15 ) {
				urlCB.removeItemAt(urlCB.getItemCount() - 1);
				for (int i=0; i<3; i++)
					profileLines.removeElementAt(profileLines.size()-1);
			}
				// The three inserts at position 0 run in reverse order, so the new entry reads
				// URL, user ID, driver at the front.
				urlCB.insertItemAt(url, 0);
				profileLines.insertElementAt(driverTF.getText(), 0);
				profileLines.insertElementAt(useridTF.getText(), 0);
				profileLines.insertElementAt(url, 0);
		}
	}
}
private synchronized void checkPage() {
	// Complete only when both a URL and a driver class are given; the user ID and password may be
	// empty.
	if (urlCB.getSelectedItem().equals("") || driverTF.getText().equals("") ||
			driverTF.getText() == "") {
		setPageComplete(false);
  } else 
  	setPageComplete(true);
	
	pageSelected();
}
public void displayHelp() {

	Utilities.TRACE("Try to launch the help browser for "+getTitle());
	// Example: a locale language of "en" gives the help file name dxxahelp_en.htm.
	String helpFilename = "dxxahelp_" + Utilities.getLocaleLanguage() + ".htm";
	Utilities.TRACE("Help filename:'"+helpFilename);

	HelpManager.showHelp(helpFilename,null);
}
private void enableFields(boolean sw) {
	urlCB.setEnabled(sw);
	useridTF.setEnabled(sw);
	passwordTF.setEnabled(sw);
	driverTF.setEnabled(sw);
}
/**
 * Get the error message.
 * @return java.lang.String
 */
public String getErrorMessage() {
	return errMsg;
}
public String getPageDescription() {
	return Resources.getText(Resources.ADMIN_LOGON_Description);
}
public String getPageShortTitle() {
	return Resources.getText(Resources.ADMIN_LOGON_TabTitle);
}
public String getPageTitle() {
	return Resources.getText(Resources.ADMIN_LOGON_Title);
}
public boolean isdone() {

	// On success the task page is created and added and this logon page removed, so the logon page
	// is shown only until the first successful connection.
	if (processLogonButton()) {

		// Switch to task page, one-time, only if logon OK.
		MainAdminGuide mag = (MainAdminGuide) getGuide();
		Utilities.TRACE("Try to new AdminTaskPage");
		mag.setAdminTaskPage(new AdminTaskPage(getGuide()));

		Utilities.TRACE("Try to add AdminTaskPage");
		mag.addPage(mag.getAdminTaskPage());
		Utilities.TRACE("Try to remove LogonPage");
		getGuide().removePage(this);

		Utilities.TRACE("OK, Switch to TaskPage");
		
		return true;
	} else
		return false;
}
public void keyPressed(KeyEvent e) {
	// Not used.
}
public void keyReleased(KeyEvent e) {
	checkPage();
}
public void keyTyped(KeyEvent e) {
	// Not used.
}
private boolean loadProfile() {

	File profile = new File(profileName);
	// No file means no profile, and the caller then uses the property defaults.
	if (!profile.exists()) return false;
	
	profileLines = new Vector();
	try {
		BufferedReader in = new BufferedReader(new FileReader(profile));

		String line = new String();
		int index = 0;
		while ((line = in.readLine()) != null) {
			if ((index++)%3 == 0)
				urlCB.addItem(line);
			profileLines.addElement(line);
		}
		in.close();
	} catch (IOException e) {
	}

	// Example: seven lines is not a multiple of three, so the profile counts as unusable and the
	// caller falls back to the property defaults.
	if (profileLines.size() == 0 || profileLines.size()%3 != 0)	return false;
	else	return true;
}
public void pageSelected() {
	// Use the LaunchPad title on the first step (Logon) page.
	getGuide().putClientProperty("FirstStepText",Resources.getText(Resources.ADMIN_TITLE_LAUNCHPAD));

	// Also setup initial text
	setInfo(Resources.getText(Resources.ADMIN_LOGON_Info));
}
synchronized
public boolean processLogonButton() {

	String url = (String) urlCB.getSelectedItem();

	boolean isSuccess = false;
	// The status names the URL before connecting; the catch below replaces it with the failure
	// text.
	setStatus(Utilities.getText(Resources.DXXA002I,new Object[] {url}));
	
	try {
		// Creating the DatabaseObject uses the URL, driver, user ID and password; any failure
		// lands in the catch.
		getGuide().setDbo(new DatabaseObject(url,driverTF.getText(),useridTF.getText(),passwordTF.getText()));
			
		// Display informational message if the datastore is registered for the first time.
		if (getGuide().getDbo().isFirstTimeRegistered()) {
			getGuide().displayInformationMessage(Utilities.getText(Resources.ADMIN_LOGON_FirstTimeRegistered,new Object[] {getGuide().getDboName()}));
		}

		checkPage();

		// The profile is updated and saved only once the guide holds a database object, so a
		// failed logon leaves the file unchanged.
		if (getGuide().getDbo() != null) {
		
			// Must run before saveProfile so that the written file includes this connection.
			addNewProfile();
		
			isSuccess = true;
		
			// Save the current profile settings to profile file, after db connection binded.
			saveProfile();
		}

	} catch (Exception exc) {
		// Leaves the guide without a database object after any failure.
		getGuide().setDbo(null);
		getGuide().handleException(exc);

		setStatus(Utilities.getText(Resources.DXXA003E,new Object[] {url}));
		setErrorMessage(Utilities.getText(Resources.DXXA003E,new Object[] {url}));
		isSuccess = false;
	}

	checkPage();

	return isSuccess;
}
/**
 * When user select a diff URL to connect to, update other necessary field - USERID & DRIVER
 */
synchronized
public void processUrlCB() {
	if (urlCB != null && profileLines != null) {
		int index = (urlCB.getSelectedIndex())*3;
		// The stored URL line must also equal the selection before the user ID and driver are
		// copied.
		if (index >= 0 && index + 2 < profileLines.size() && profileLines.elementAt(index).equals(urlCB.getSelectedItem())) {
			useridTF.setText((String) profileLines.elementAt(index+1));
			passwordTF.setText("");
			driverTF.setText((String) profileLines.elementAt(index+2));
		}
	}
}
private boolean saveProfile() {
	if (profileLines == null) return false;
	
	int size = profileLines.size();
	// A profile with no lines or with a partial entry is not written.
	if (size == 0 || size % 3 != 0) return false;
	try {
		// Overwrites the whole file with the current lines, one per line.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(profileName)));
		for (int i=0; i<size ; i++) {
			out.println((String) profileLines.elementAt(i));
		}
		out.close();
		return true;
	} catch (IOException e) {
	}
	return true;
}
private void setErrorMessage(String param) {
	errMsg = param;
}
}
