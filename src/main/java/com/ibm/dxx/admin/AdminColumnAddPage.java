/*
 * Wizard page that adds an XML-typed column to a table. The superclass is given 1, so it shows a
 * table selector filled from getPageTablesArray, which lists all tables. The column selector is
 * turned off by columnEnabled, because the new name is typed instead. The type comes from a combo
 * box of DatabaseObject.XML_DATATYPES. Each key release in the name field re-runs checkPage, and
 * isValid requires a name that is not empty once trimmed.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminTableColumnPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.DatabaseObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Page that adds a column of an XML type to a table of the user's schema.
 */
public class AdminColumnAddPage extends AdminTableColumnPage implements KeyListener {
	// Made in build, which the superclass constructor calls before this class's fields are
	// initialised, so they have no initialisers.
	private JTextField columnTF;
	private JComboBox typeCB;

	/**
	 * Lists the tables of the user's schema.
	 */
	public AdminColumnAddPage(AbstractAdminGuide sg) {
		super(sg, 1);
	}
	/**
	 * Adds the column name and type rows before the status area.
	 */
	public void build(int row) {
		columnTF = new JTextField();
		typeCB = new JComboBox();
		// The combo box lists the types in array order, so the first entry is selected until the
		// user picks another.
		for (int i = 0; i < DatabaseObject.XML_DATATYPES.length; i++)
			typeCB.addItem(DatabaseObject.XML_DATATYPES[i]);

		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_TABLECOLUMN_ColumnName_Label)),0,row);
		getMain().addToCell(columnTF,1,row);

		row++;
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_ADDCOLUMN_Type_Label)),0,row);
		// Padding is turned off only while the combo box is added, and turned back on for the rows
		// that follow.
		setPadding(false);
		getMain().addToCell(typeCB,1,row);
		setPadding(true);

		row++;
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(),1,row);

		columnTF.addKeyListener(this);
		super.build(row);
	}
	/**
	 * The new column is typed, not chosen.
	 */
	public boolean columnEnabled() {
		return false;
	}
	public CallableStatementResult executeDoIt() throws Exception {
		setStatus();
		// addColumn's outcome is not returned, and the method returns null, so this page gives no
		// result code; a failure can only come back as an exception.
		getGuide().getDbo().addColumn(getTable(), getNewColumn(), (String)typeCB.getSelectedItem());
		return null;
	}
	private String getNewColumn() {
		return columnTF.getText().trim();
	}
	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_TASKCOLUMN_AddColumn_Description,new Object[] {getGuide().getDboName()});
	}
	public String getPageDoItLabel() {
		return Resources.getText(Resources.ADMIN_ADDCOLUMN_Title);
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_ADDCOLUMN_Info);
	}
	public String getPageNoneExistMessage() {
		return Utilities.getText(Resources.ADMIN_ADDCOLUMN_NoTables,new Object[] {getGuide().getDboName()});
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_ADDCOLUMN_TabTitle);
	}
	public String getPageSuccessfulMessage() {
		return Utilities.getText(Resources.ADMIN_ADDCOLUMN_Successful,new Object[] {getTable(),getNewColumn()});
	}
	public String[] getPageTablesArray() {
		return getGuide().getDbo().getAllTables();
	}
	public String getPageTablenameLabel() {
		return Resources.getText(Resources.ADMIN_TABLECOLUMN_TableName_Label);
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_ADDCOLUMN_Title);
	}
	/**
	 * A name for the new column is needed.
	 */
	public boolean isValid(String t, String c) {
		// The table and column arguments are ignored; only the typed name counts. A name of only
		// spaces trims to "" and fails.
		return !getNewColumn().equals("");
	}
	public void keyPressed(KeyEvent e) {
		// Not used.
	}
	public void keyReleased(KeyEvent e) {
		// Each key release in the name field re-checks the page, so its completion follows the
		// name as the user types it.
		checkPage();
	}
	public void keyTyped(KeyEvent e) {
		// Not used.
	}
}
