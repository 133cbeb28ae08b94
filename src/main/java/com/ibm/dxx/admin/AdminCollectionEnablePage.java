/*
 * Wizard page that enables an XML collection from a DAD file. build lays out the collection name,
 * a DAD file row with a find button and a table space field, and executeDoIt passes all three to
 * the connection's enableCollection. The find button opens a file dialog through
 * processFindButton, and every other action still reaches the superclass. The collection name
 * fills the success and failure texts, and the database name fills the description.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminTableColumnPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Page that enables an XML collection with a DAD file.
 */
public class AdminCollectionEnablePage extends AdminTableColumnPage {
	// Made in build, which the superclass constructor calls before this class's fields are
	// initialised, so they have no initialisers.
	private JTextField collectionTF;
	private JTextField dadTF;
	private JButton findButton;
	private JTextField tablespaceTF;

	/**
	 * A page without table and column selectors.
	 */
	public AdminCollectionEnablePage(AbstractAdminGuide sg) {
		super(sg, 0);
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(findButton))
			processFindButton();
		// The find button is handled here, and the event is still passed on so the superclass can
		// handle its own controls.
		super.actionPerformed(e);
	}
	/**
	 * Adds the collection name, DAD file and table space rows before the status area.
	 */
	public void build(int row) {
		collectionTF = new JTextField();
		dadTF = new JTextField();
		findButton = new JButton(Resources.getText(Resources.COMMON_FindDots));
		tablespaceTF = new JTextField();

		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_TABLECOLUMN_CollectionName_Label)),0,row);
		getMain().addToCell(collectionTF,1,row);

		row++;
		// addDADFileRow puts the DAD file field and the find button together in this one row.
		addDADFileRow(dadTF, findButton, row);

		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_TABLECOLUMN_TableSpace_Label)),0,row);
		getMain().addToCell(tablespaceTF,1,row);

		row++;
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(),1,row);

		// The page is the find button's listener, so clicks come back through actionPerformed
		// above.
		findButton.addActionListener(this);
		super.build(row);
	}
	public CallableStatementResult executeDoIt() throws Exception {
		setStatus();
		// The collection name and the table space are trimmed, but the DAD file name is passed as
		// typed. An empty table space field is passed as "".
		return getGuide().getDbo().enableCollection(getCollection(), dadTF.getText(), tablespaceTF.getText().trim());
	}
	private String getCollection() {
		return collectionTF.getText().trim();
	}
	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_TASKCOLLECTION_EnableCollection_Description,new Object[] {getGuide().getDboName()});
	}
	public String getPageDoItLabel() {
		return Resources.getText(Resources.ADMIN_ENABLECOLLECTION_Title);
	}
	public String getPageFailedCodeMessage(CallableStatementResult csr) {
		return Utilities.getText(Resources.ADMIN_ENABLECOLLECTION_FailedCodeMessage,
			new Object[] {getCollection(),String.valueOf(csr.getError_code()),csr.getError_msg()});
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_ENABLECOLLECTION_Info);
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_ENABLECOLLECTION_TabTitle);
	}
	public String getPageSuccessfulMessage() {
		return Utilities.getText(Resources.ADMIN_ENABLECOLLECTION_Successful,new Object[] {getCollection()});
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_ENABLECOLLECTION_Title);
	}
	private void processFindButton() {
		// findFile opens a load dialog filtered to *.dad; a null result, such as from a cancelled
		// dialog, leaves the field unchanged.
		String filename = findFile("*.dad", FileDialog.LOAD);
		if (filename != null)
			dadTF.setText(filename);
	}
}
