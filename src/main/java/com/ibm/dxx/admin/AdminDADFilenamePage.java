/*
 * Page used twice in the DAD guide, with its role fixed by isLoad. On the load page, the find
 * button or Enter reads a file through the DAD object's parse, and a kind radio button gives the
 * DAD object a fresh DADParser. Both then rebuild the later pages from the DAD object's type, and
 * the page becomes complete. On the save page, refresh takes the load page's file name. On Finish,
 * isdone has the DAD object build its XML and prints the parser to the named file. The parser, the
 * type and the pages are state shared through the AdminDADObject.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.admin.common.DADParser;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The first and the last page of the DAD guide. The load page reads a DAD file, or starts a new
 * DAD of a chosen kind, and rebuilds the pages after it for that kind; the save page names the
 * file the DAD is written to on Finish.
 */
public class AdminDADFilenamePage extends AdminDADPage implements ActionListener, KeyListener {
	/**
	 * These fields are set at declaration, unlike those of the table-column pages, because this
	 * constructor lays out the rows itself after super returns.
	 */
	private JTextField filenameTF = new JTextField();
	private JButton findButton = new JButton(Resources.getText(Resources.COMMON_FindDots));
	private JRadioButton columnRB = new JRadioButton(Resources.getText(Resources.ADMIN_DAD_FILENAME_Xcolumn));
	private JRadioButton sqlRB = new JRadioButton(Resources.getText(Resources.ADMIN_DAD_FILENAME_SQLMapping));
	private JRadioButton rdbRB = new JRadioButton(Resources.getText(Resources.ADMIN_DAD_FILENAME_RDBMapping));
	private ButtonGroup kindGroup = new ButtonGroup();
	/**
	 * Set only after super returns, so anything the superclass constructor asks of this page sees
	 * false; refreshPageInfo below corrects the texts.
	 */
	private boolean isLoad;
	// load page: a file was read or the kind of a new DAD chosen
	private boolean isRead;

/**
 * @param obj the DAD object whose pages follow this one
 * @param isLoad true for the load page, false for the save page
 */
public AdminDADFilenamePage(AdminDADObject obj, boolean isLoad) {
	super(obj);
	this.isLoad = isLoad;

	// Line 0
	int row = 0;
	// Row 0, the file name and find button, appears on both the load page and the save page.
	addDADFileRow(filenameTF, findButton, row);

	if (isLoad) {
		// Line 1
		row++;
		// A one-space label leaves a blank row between the file row and the new-DAD choices.
		getMain().addToCell(new JLabel(" "),1,row);

		// Lines 2-4: the kind of a new DAD
		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_FILENAME_NewDAD_Label)),0,row);
		getMain().addToCell(columnRB,1,row);
		row++;
		getMain().addToCell(sqlRB,1,row);
		row++;
		getMain().addToCell(rdbRB,1,row);

		kindGroup.add(columnRB);
		kindGroup.add(sqlRB);
		kindGroup.add(rdbRB);
		columnRB.addActionListener(this);
		sqlRB.addActionListener(this);
		rdbRB.addActionListener(this);
		// Enter in the file name field reads the file.
		filenameTF.addActionListener(this);
	}

	// Stretch
	row++;
	getMain().setWeight(1,1);
	getMain().addToCell(new JLabel(),1,row);

	// The superclass's rows go after the stretch row.
	build(row);

	filenameTF.addKeyListener(this);
	findButton.addActionListener(this);

	// The titles depend on isLoad, which was not set when the superclass asked for them.
	refreshPageInfo();
	// The load page starts incomplete, since nothing has been read yet; the save page starts
	// complete only if a name is already there.
	checkPage();
}
public void actionPerformed(ActionEvent e) {
	if (e.getSource().equals(findButton))
		processFindButton();
	else if (e.getSource().equals(filenameTF))
		readFile();
	else if (e.getSource().equals(columnRB))
		newDAD(AdminDADObject.COLUMN);
	else if (e.getSource().equals(sqlRB))
		newDAD(AdminDADObject.SQL);
	else if (e.getSource().equals(rdbRB))
		newDAD(AdminDADObject.RDB);
	// Completion is checked again after every action, including a failed read or a cancelled
	// dialog.
	checkPage();
}
/**
 * The load page is complete once a file was read or a kind chosen, the save page once it has a
 * file name.
 */
private void checkPage() {
	// On the save page, a name of only spaces counts as no name.
	if (isLoad)
		setPageComplete(isRead);
	else
		setPageComplete(!getFilename().trim().equals(""));
}
/**
 * @return the DAD file name typed or found on this page
 */
public String getFilename() {
	return filenameTF.getText();
}
public String getPageDescription() {
	if (isLoad) return Resources.getText(Resources.ADMIN_DAD_FILENAME_Description);
	return Resources.getText(Resources.ADMIN_DAD_FILENAME_SaveDescription);
}
public String getPageInfo() {
	if (isLoad) return Resources.getText(Resources.ADMIN_DAD_FILENAME_Info);
	return Resources.getText(Resources.ADMIN_DAD_FILENAME_SaveInfo);
}
public String getPageShortTitle() {
	if (isLoad) return Resources.getText(Resources.ADMIN_DAD_FILENAME_TabTitle);
	return Resources.getText(Resources.ADMIN_DAD_FILENAME_SaveTabTitle);
}
public String getPageTitle() {
	if (isLoad) return Resources.getText(Resources.ADMIN_DAD_FILENAME_Title);
	return Resources.getText(Resources.ADMIN_DAD_FILENAME_SaveTitle);
}
/**
 * Finish on the save page: builds the DAD from the pages and writes it to the named file. A
 * failure goes to the guide and keeps the guide open.
 */
public boolean isdone() {
	try {
		getDADObj().buildXML();
		// buildXML runs first, so the parser holds the pages' content before it is printed to the
		// file.
		OutputStream out = new FileOutputStream(getFilename());
		getDADObj().getParser().print(out);
		out.close();
	} catch (Exception exc) {
		getGuide().handleException(exc);
		return false;
	}
	// Reached only when building, writing and closing all succeed, so the confirmation names a
	// file that was written.
	getGuide().displayInformationMessage(Utilities.getText(Resources.ADMIN_DAD_FILENAME_Saved,new Object[] {getFilename()}));
	return true;
}
public void keyPressed(KeyEvent e) {
	// Not used.
}
public void keyReleased(KeyEvent e) {
	// Typing clears the status, so a message such as the read confirmation does not stay once the
	// name changes.
	setStatus();
	checkPage();
}
public void keyTyped(KeyEvent e) {
	// Not used.
}
/**
 * Starts a new DAD of the given kind. The parser is given the kind too, since it decides what
 * the mapping writes (an RDB mapping's keys, column types and condition).
 */
private void newDAD(int kind) {
	// The parser is replaced before the type is set and the pages are rebuilt, so the new pages
	// read from the fresh parser and not from a file read earlier.
	getDADObj().setParser(new DADParser(kind));
	getDADObj().setType(kind);
	rebuild();
	setStatus();
}
private void processFindButton() {
	String start = "*.dad";
	// The save dialog starts at the current name when there is one; the load dialog always starts
	// at *.dad.
	if (!isLoad && !getFilename().equals(""))
		start = getFilename();
	String filename = findFile(start, isLoad ? FileDialog.LOAD : FileDialog.SAVE);
	if (filename != null) {
		filenameTF.setText(filename);
		// A file chosen on the load page is read at once; on the save page only the name is set.
		if (isLoad) readFile();
	}
	checkPage();
}
/**
 * Reads the named DAD file and rebuilds the pages after this one for its kind. A missing file is
 * reported and changes nothing; a file that does not parse goes to the guide and leaves the page
 * incomplete, since the DAD object no longer holds what the pages show.
 */
private void readFile() {
	// Existence is checked before parsing, so a mistyped name only shows an error and leaves
	// isRead and the pages as they were.
	if (!Utilities.filenameExists(getFilename())) {
		getGuide().displayErrorMessage(Utilities.getText(Resources.ADMIN_IMPORTDTD_NotExistFile,new Object[] {getFilename()}));
		return;
	}
	try {
		getDADObj().parse(getFilename());
	} catch (Exception exc) {
		isRead = false;
		getGuide().handleException(exc);
		return;
	}
	// A kind chosen afterwards starts a new DAD again.
	kindGroup.clearSelection();
	rebuild();
	setStatus(Utilities.getText(Resources.ADMIN_DAD_FILENAME_Read,new Object[] {getFilename()}));
}
/**
 * Replaces the pages after the load page with those for the DAD object's type and fills them.
 */
private void rebuild() {
	// The pages are built for the type the DAD object holds now, whether newDAD set it or the
	// parse left it.
	getDADObj().build(getDADObj().getType());
	getDADObj().refreshPages();
	// isRead is set only here, after a successful parse or a kind choice, so only those make the
	// load page complete.
	isRead = true;
}
/**
 * The save page starts from the load page's file name until a name is given.
 */
public void refresh() {
	// The load page's name is copied only while the save field is empty and a load page exists, so
	// a name the user typed is kept.
	if (!isLoad && getFilename().equals("") && getDADObj().getLoadPage() != null)
		filenameTF.setText(getDADObj().getLoadPage().getFilename());
	checkPage();
}
}
