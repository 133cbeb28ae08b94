package com.ibm.dxx.admin.common;

import com.ibm.db2.tools.common.uamanager.HelpManager;
import com.ibm.dxx.admin.AbstractAdminGuide;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiCellContainer;
import com.ibm.ivb.sguides.MultiLineLabel;
import com.ibm.ivb.sguides.SmartGuideManager;
import com.ibm.ivb.sguides.SmartGuidePage;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is the general AdminPage which will contain some common features which are:
 * - Content Padding
 * - Status Area
 */
public class AdminPage extends SmartGuidePage {
	private AbstractAdminGuide guide;
	private MultiCellContainer main = new MultiCellContainer();
	/**
	 * The five line breaks give the status area its height before any message is set.
	 */
	private MultiLineLabel status = new MultiLineLabel("\n\n\n\n\n");

	private static final String copyright =
			"Licensed Materials -- Property of Acme\n" +
			"(c) Copyright Acme Holdings, 1999.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with Acme.";
public AdminPage(AbstractAdminGuide sg) {
	super (sg);
	setGuide(sg);
	getMain().setFill(GridBagConstraints.HORIZONTAL);
	getMain().setAnchor(GridBagConstraints.NORTHWEST);
	setPadding(true);
	SmartGuideManager.getManager();
	setIconMode(false);
	// Pages start incomplete; subclasses decide when a page may be finished.
	setPageComplete(false);
}
/**
 *	 Build the main container for the multicell layout, called by 
 *  individual pages after it has added its contents. 
 */
public void build (int row) {

	row += 1;
	getMain().setAnchor(GridBagConstraints.SOUTHWEST);
	getMain().setWeight(1,1);
	getMain().addToCell(status, 0, row, 2, 1);

	setClient(getMain());
}
/**
 * Adds a DAD file name row: its label, then the field with the Find... button beside it.
 */
public void addDADFileRow(JTextField field, JButton findButton, int row) {
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_FILENAME_Filename_Label)),0,row);
	JPanel p = new JPanel();
	p.setLayout(new BorderLayout());
	p.add("Center",field);
	p.add("East",findButton);
	setPadding(false);
		getMain().addToCell(p,1,row);
	setPadding(true);
}
public void displayHelp() {
  // For example, the locale language "en" gives "dxxahelp_en.htm".
  String helpFilename = "dxxahelp_" + Utilities.getLocaleLanguage() + ".htm";
  Utilities.TRACE  ("Help filename:'" + helpFilename);
  HelpManager.showHelp(helpFilename, null);
}
/**
 * Lets the user choose a file in a file dialog titled with the page title, starting from the
 * given file name or pattern (such as "*.dad").
 *
 * @param mode FileDialog.LOAD or FileDialog.SAVE
 * @return the chosen file's path, or null when none was chosen
 */
public String findFile(String start, int mode) {
	JFrame owner = new JFrame();
	FileDialog fd = new FileDialog(owner, getPageTitle(), mode);
	File f = new File(start).getAbsoluteFile();
	fd.setDirectory(f.getParent());
	fd.setFile(f.getName());
	fd.setVisible(true);
	String filename = fd.getFile();
	if (filename != null && fd.getDirectory() != null)
		filename = fd.getDirectory() + filename;
	// disposing the owner frees the dialog too
	owner.dispose();
	return filename;
}
/**
 * Returns the Error Message when the task could not complete successfully.
 * @return String
 */
public String getErrorMessage() {
	return "(Default Error Message) Invalid Data!";
}
public AbstractAdminGuide getGuide() {
	return guide;
}
/**
 * Returns the Information Message when the task has been completed successfully.
 * @return String
 */
public String getInformationMessage() {
	return "(Default Success Message) Task Executed Successfully!";
}
/**
 * Returns the Current Page Main MultiCellContainer.
 * @return MultiCellContainer
 */
public MultiCellContainer getMain() {
	return main;
}
/**
 * This method will return the translated text for the page description.
 * 
 * @return java.lang.String  Description of the current page.
 */
public String getPageDescription() {
	return "";
}
/**
 * This method will return the translated text for the page information area.
 * 
 * @return java.lang.String  Information of the current page.
 */
public String getPageInfo() {
	return "";
}
/**
 * This method will return the translated text for the page short title.
 * 
 * @return java.lang.String  Short title of the current page.
 */
public String getPageShortTitle() {
	return "";
}
/**
 * This method will return the translated text for the page title.
 * 
 * @return java.lang.String  Title of the current page.
 */
public String getPageTitle() {
	return "";
}
/**
 * Returns the Step Text that needs to be displayed at the top of the panel.  This text
 * gets updated whenever a new page is selected and displays the following information:
 * Step 2 of 8
 *
 * @return String
 */
public String getStepText() {

	// The guide's page number starts at 0, so page number 1 of 8 shows as step 2 of 8. The
	// first-page check comes first, so a one-page guide shows the first-step text. A guide with no
	// pages shows "".
	int index = getGuide().getCurrentPageNumber() + 1;
	int total = getGuide().getPageCount();
	if (total<1) return "";
	if (index == 1)
		return Resources.getText(Resources.ADMIN_FIRST_STEP_TEXT);
	else
		if (index == total)
			return Resources.getText(Resources.ADMIN_LAST_STEP_TEXT);
		else
			return Utilities.getText(Resources.ADMIN_STEP_TEXT, new Object[] { new Integer(index), new Integer(total) });
}
/**
 * @return boolean
 */
public boolean isdone() {
  // Initially always return false
  return false;
}
/**
 * This method overwrites the pageSelected method for more information about SmartGuidePages.
 */
public void pageSelected() {
	getGuide().putClientProperty("StepText", getStepText());
	refresh();
	setInfo(getPageInfo());
}
/**
 * This method is invoked when any page is selected.
 */
public void refresh() {}
/**
 * This method will refresh the Page Information Area.  This information in here includes:
 * - Title
 * - ShortTitle
 * - Description
 * - Info (goes on the bottom of the page)
 */
public void refreshPageInfo() {

	setTitle(getPageTitle());
	setShortTitle(getPageShortTitle());
	setDescription(getPageDescription());
	setInfo(getPageInfo());
}
public void setGuide(AbstractAdminGuide newGuide) {
	guide = newGuide;
}
/**
 * Does nothing here. pageSelected and refreshPageInfo call it, so subclasses can override it to
 * show the info text.
 */
public void setInfo(String info) {
}
/**
 * Method that allows the padding of the main to be turned on or off if needed.
 * @param padded boolean
 */
public void setPadding(boolean padded) {

	if (!padded) getMain().setPadding(0, 0);
	else getMain().setPadding(5, 5);
}
/**
 * This method will set the status area of the panel.  This is at the bottom of the panel
 * above the navigation buttons.
 */
public synchronized void setStatus() {
 // A single line break, not "", so the cleared status keeps some text.
 setStatus("\n");
}
/**
 * This method will set the status area of the panel.  This is at the bottom of the panel
 * above the navigation buttons.
 */
public synchronized void setStatus(String msg) {

	// A null message shows as empty. A message over 256 characters is cut to 255, so 300
	// characters become 255, while exactly 256 are kept whole.
	if (msg == null) msg = "";
	if (msg.length()>256)
		msg = msg.substring(0, 255);

	status.setText(msg);
}
}
