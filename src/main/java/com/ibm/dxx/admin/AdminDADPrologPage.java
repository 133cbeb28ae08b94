/*
 * Page that edits the prolog and doctype of a DAD. Both fields are filled from the DAD object's
 * parser when the page is made and again on refresh. Each key release checks completion and then
 * writes both fields back to the parser. The page is complete when neither field is empty, and the
 * description names the DAD's DTD ID.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * <code>AdminDADPrologPage</code> is the DAD prolog and doctype page.
 * This class contains the JTextFields needed to obtain the
 * prolog and doctype values of a Document Access Definition (DAD) file.
 * </br></br>
 */

public class AdminDADPrologPage extends AdminDADPage implements KeyListener {
	// instance fields
	private JTextField prologTF = new JTextField();
	private JTextField doctypeTF = new JTextField();

	private static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.";

    /**
	 * Constructor
	 */
	public AdminDADPrologPage(AdminDADObject obj) {
		super(obj);
		int row = 0;

		//Row 0 
		getMain().addToCell(
			new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLTEXT_Prolog)),
			0,
			row);
		getMain().addToCell(prologTF, 1, row);
		// The DAD object must already hold a parser when this page is made, since the fields are
		// filled from it here.
		prologTF.setText(getDADObj().getParser().getProlog());
		row++;

		//Row 1 
		getMain().addToCell(
			new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLTEXT_Doctype)),
			0,
			row);
		getMain().addToCell(doctypeTF, 1, row);
		doctypeTF.setText(getDADObj().getParser().getDoctype());
		row++;

		//Row 2 - Stretch
		getMain().setWeight(1, 1);
		getMain().addToCell(new JLabel(), 1, row);

		// The superclass's rows go after the stretch row.
		build(row);

		// Runs before the key listeners are attached, so completion reflects the values loaded
		// from the parser.
		checkPage();

		prologTF.addKeyListener(this);
		doctypeTF.addKeyListener(this);
	}

	/**
	* Method that validates page data. The page is complete only when
	* both the prolog and the doctype fields contain text. The status
	* bar message is cleared.
	*/
	private void checkPage() {
		setStatus();
		// Text made only of spaces counts as filled in.
		if (!(prologTF.getText().equals(""))
			&& !(doctypeTF.getText().equals(""))) {
			//Both fields are filled in
			setPageComplete(true);
		} else {
			//Fields are empty
			setPageComplete(false);
		}
	}

	/**
	 * Methods defined in AdminDADPage super class
	 */
	public String getPageDescription() {
		// The description pattern takes one argument, {0}, the DTD ID from getDADDTDID.
		return Utilities.getText(
			Resources.ADMIN_DAD_SQLTEXT_Description,
			new Object[] { getDADObj().getDADDTDID()});
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_DAD_SQLTEXT_Info);
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_DAD_SQLTEXT_TabTitle);
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_DAD_SQLTEXT_Title);
	}

	/**
	 * Implementations of KeyListener interface methods
	 */
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Each key release writes both fields back to the parser, so the parser always holds the
		// current text, including empty values.
		checkPage();
		// The fields are written back whether or not the page is complete, so an empty field
		// clears the value in the parser.
		getDADObj().getParser().setProlog(
			(prologTF.getText()));
		getDADObj().getParser().setDoctype(doctypeTF.getText());
	}

	public void keyTyped(KeyEvent e) {
	}

    /**
	 * Refresh page from data  
	 */
	public void refresh() {
		// The fields are reloaded and page completion follows the loaded values.
		prologTF.setText(getDADObj().getParser().getProlog());
		// The doctype is reloaded the same way, so a new parser from the load page shows here when
		// this page is refreshed.
		doctypeTF.setText(getDADObj().getParser().getDoctype());
		checkPage();
	}
}
