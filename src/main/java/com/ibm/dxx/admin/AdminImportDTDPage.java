/*
 * Page of the admin guide that imports a DTD file into the connected datastore under a DTD ID and
 * author the user supplies. Typing in the file name or ID field, or choosing a file with the Find
 * button, reruns checkPage. checkPage marks the page complete only when both fields are filled and
 * the named file exists, and then refreshes the status line. When the guide finishes the page,
 * isdone runs the import: the file is parsed first, and it is inserted through the guide's
 * database object only if parsing succeeds.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdminImportDTDPage extends AdminPage implements ActionListener, KeyListener {
	private JTextField dtdTF = new JTextField();
	private JButton findButton = new JButton(Resources.getText(Resources.COMMON_FindDots));
	private JTextField dtdidTF = new JTextField();
	private JTextField authorTF = new JTextField();
	private static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with Acme Software.";


public AdminImportDTDPage(AbstractAdminGuide sg) {
	super(sg);

	// Line 0
	int row = 0;
	// The file name field and the Find button share one cell, with a BorderLayout panel stretching
	// the field and keeping the button at its natural width on the right.
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_IMPORTDTD_DTDFilename_Label)),0,row);
	JPanel p = new JPanel();
	p.setLayout(new BorderLayout());
	p.add("Center",dtdTF);
	p.add("East",findButton);
	// Padding is turned off only while the composite panel is added, then restored for the
	// remaining cells.
	setPadding(false);
		getMain().addToCell(p,1,row);
	setPadding(true);

	// Line 1
	row++;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_IMPORTDTD_DTDID_Label)),0,row);
	getMain().addToCell(dtdidTF,1,row);

	// Line 2
	row++;
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_IMPORTDTD_Author_Label)),0,row);
	getMain().addToCell(authorTF,1,row);
	// Prefills the author with the user ID of the guide's current database object, so the guide
	// must already hold one when this page is built.
	authorTF.setText(getGuide().getDbo().getUserid());

	// Line 3
	row++;
	// A blank label leaves an empty row before the page body is built.
	getMain().addToCell(new JLabel(" "),1,row);

	// Line 4
	row++;

	build(row);

	// Add listeners
	dtdTF.addKeyListener(this);
	// Only the file name and ID fields get key listeners, because the author field plays no part
	// in checkPage.
	dtdidTF.addKeyListener(this);
	findButton.addActionListener(this);

	refreshPageInfo();
	checkPage();
}
public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(findButton))
		processFindButton();
}
private void checkPage() {
	// Example: an existing file "a.dtd" with an empty ID leaves the page incomplete, and filling
	// in the ID makes it complete on the next key release.
	if (getFilename().equals("") || dtdidTF.getText().equals("") ||	
		  !Utilities.filenameExists(getFilename())) 
		setPageComplete(false);
  else 
  	setPageComplete(true);		
	
	// Rerun so the status line follows the current file name.
	pageSelected();
}
private boolean filenameExists() {
	// Handles a null or empty name here, before asking Utilities about the file.
	if (getFilename() == null || getFilename().equals(""))
		return false;
	
	return Utilities.filenameExists(getFilename());
}
private String getFilename() {
	return dtdTF.getText();
}
public String getPageDescription() {
	return Utilities.getText(Resources.ADMIN_IMPORTDTD_Description,new Object[] {getGuide().getDboName()});
}
public String getPageShortTitle() {
	return Resources.getText(Resources.ADMIN_IMPORTDTD_TabTitle);
}
public String getPageTitle() {
	return Resources.getText(Resources.ADMIN_IMPORTDTD_Title);
}
private boolean isImportValid() {

	try {
		// Any exception from parsing, not only a parse error, goes to the guide's handler and
		// counts as an invalid import.
		Utilities.parseXML(getFilename());
		return true;
	} catch (Exception exc) {
		getGuide().handleException(exc);
		return false;
	}
}
public boolean isdone() {
	return processImportButton();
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
public void pageSelected() {

	// Setup initial text
	setInfo(Resources.getText(Resources.ADMIN_IMPORTDTD_Info));

	// Use status to report a missing file - the user is allowed to fix it.
	if (!filenameExists() && !getFilename().equals(""))
		setStatus(Utilities.getText(Resources.ADMIN_IMPORTDTD_NotExistFile,new Object[] {getFilename()}));

	else // Clear previous errors (if any)
		setStatus();
}
public void processFindButton() {
	String filename = findFile("*.dtd", FileDialog.LOAD);
	if (filename != null) {
		dtdTF.setText(filename);	
		// Parses the chosen file at once so the guide reports problems before the user imports;
		// the boolean result is not used here.
		isImportValid();
	}	
	checkPage();
}
public boolean processImportButton() {

	boolean isSuccess = false;					

	// Make sure the import works as expected
	if (isImportValid()) {
		try {
			// Passes the ID field, the file path and the author field, in that order.
			getGuide().getDbo().insertDTD(dtdidTF.getText(),getFilename(),authorTF.getText());
			isSuccess = true;
	
		} catch (Exception exc) {
			getGuide().handleException(exc);
			isSuccess = false;
		}
	
		if (isSuccess) 
			getGuide().displayInformationMessage(Utilities.getText(Resources.ADMIN_IMPORTDTD_Successful,new Object[] {getFilename(),getGuide().getDboName()}));
	}
	// Rerun after the attempt so completeness and status match the current fields.
	checkPage();
	return isSuccess;
}
}
