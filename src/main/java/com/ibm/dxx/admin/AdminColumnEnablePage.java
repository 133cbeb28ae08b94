/*
 * Wizard page that enables an XML-typed column with a DAD file. The superclass selectors list the
 * tables from getXMLifiedTables and the columns from getXMLifiedColumns. build adds a DAD file row
 * with a find button, then table space, default view and root ID fields. A key release in the DAD
 * field re-runs checkPage, and isValid allows the page only while that file exists. executeDoIt
 * passes the table, the column and all four fields to the connection's enableColumn.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminTableColumnPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Page that enables a column of an XML type with a DAD file.
 */
public class AdminColumnEnablePage extends AdminTableColumnPage implements KeyListener {
	// Made in build, which the superclass constructor calls before this class's fields are
	// initialised, so they have no initialisers.
	private JTextField dadTF;
	private JButton findButton;
	private JTextField tablespaceTF;
	private JTextField defaultViewTF;
	private JTextField rootIDTF;

	/**
	 * Lists the tables and columns of an XML type.
	 */
	public AdminColumnEnablePage(AbstractAdminGuide sg) {
		super(sg, 1);
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(findButton))
			processFindButton();
		// The find button is handled here, and the event is still passed on so the superclass can
		// handle its own controls.
		super.actionPerformed(e);
	}
	/**
	 * Adds the DAD file, table space, default view and root ID rows before the status area.
	 */
	public void build(int row) {
		dadTF = new JTextField();
		findButton = new JButton(Resources.getText(Resources.COMMON_FindDots));
		tablespaceTF = new JTextField();
		defaultViewTF = new JTextField();
		rootIDTF = new JTextField();

		addDADFileRow(dadTF, findButton, row);

		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_TABLECOLUMN_TableSpace_Label)),0,row);
		getMain().addToCell(tablespaceTF,1,row);

		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_ENABLECOLUMN_DefaultView_Label)),0,row);
		getMain().addToCell(defaultViewTF,1,row);

		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_ENABLECOLUMN_RootID_Label)),0,row);
		getMain().addToCell(rootIDTF,1,row);

		row++;
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(),1,row);

		// Only the DAD field has a key listener, since it is the only field of this page that
		// affects validity.
		dadTF.addKeyListener(this);
		findButton.addActionListener(this);
		super.build(row);
	}
	public CallableStatementResult executeDoIt() throws Exception {
		setStatus();
		// The table space, default view and root ID are trimmed, so a field of only spaces is
		// passed as "", but the DAD file name is passed as typed.
		return getGuide().getDbo().enableColumn(getTable(), getColumn(), getDADFilename(),
			tablespaceTF.getText().trim(), defaultViewTF.getText().trim(), rootIDTF.getText().trim());
	}
	private String getDADFilename() {
		return dadTF.getText();
	}
	public String[] getPageColumnsArray() {
		// With no table selected, the page returns null instead of asking the database.
		if (getTable() == null) return null;
		return getGuide().getDbo().getXMLifiedColumns(getTable());
	}
	public String getPageColumnnameLabel() {
		return Resources.getText(Resources.ADMIN_TABLECOLUMN_ColumnName_Label);
	}
	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_TASKCOLUMN_EnableColumn_Description,new Object[] {getGuide().getDboName()});
	}
	public String getPageDoItLabel() {
		return Resources.getText(Resources.ADMIN_ENABLECOLUMN_Title);
	}
	public String getPageFailedCodeMessage(CallableStatementResult csr) {
		return Utilities.getText(Resources.ADMIN_ENABLECOLUMN_FailedCodeMessage,
			new Object[] {getTable(),getColumn(),String.valueOf(csr.getError_code()),csr.getError_msg()});
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_ENABLECOLUMN_Info);
	}
	public String getPageNoneExistMessage() {
		return Utilities.getText(Resources.ADMIN_ENABLECOLUMN_NoColumns,new Object[] {getGuide().getDboName()});
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_ENABLECOLUMN_TabTitle);
	}
	public String getPageSuccessfulMessage() {
		return Utilities.getText(Resources.ADMIN_ENABLECOLUMN_Successful,new Object[] {getTable(),getColumn()});
	}
	public String[] getPageTablesArray() {
		return getGuide().getDbo().getXMLifiedTables();
	}
	public String getPageTablenameLabel() {
		return Resources.getText(Resources.ADMIN_TABLECOLUMN_TableName_Label);
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_ENABLECOLUMN_Title);
	}
	/**
	 * The DAD file must exist; a missing one shows in the status, so the user can correct it.
	 */
	public boolean isValid(String t, String c) {
		// A status message is set only when a name was typed and the file is missing. For example,
		// "x.dad" that does not exist shows the not-exist text and the page is invalid, while an
		// empty field is invalid with no message.
		if (!getDADFilename().equals("") && !Utilities.filenameExists(getDADFilename()))
			setStatus(Utilities.getText(Resources.ADMIN_IMPORTDTD_NotExistFile,new Object[] {getDADFilename()}));
		// Existence is checked again here, so the result does not depend on the message branch
		// above.
		return Utilities.filenameExists(getDADFilename());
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
	private void processFindButton() {
		// The same load dialog filtered to *.dad as the collection page; a null result leaves the
		// field unchanged.
		String filename = findFile("*.dad", FileDialog.LOAD);
		if (filename != null)
			dadTF.setText(filename);
	}
}
