/*
 * Wizard page that disables an enabled XML column. The superclass is given 1, so it shows
 * selectors: tables come from getEnabledTables, and columns from getEnabledColumns for the
 * selected table. executeDoIt passes the selected pair to the connection's disableColumn. The
 * table and column names fill the success and failure texts, and the database name fills the
 * description and the message shown when no column is enabled.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminTableColumnPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import javax.swing.JLabel;

/**
 * Page that disables an enabled XML column.
 */
public class AdminColumnDisablePage extends AdminTableColumnPage {

	/**
	 * Lists the enabled tables and columns.
	 */
	public AdminColumnDisablePage(AbstractAdminGuide sg) {
		super(sg, 1);
	}
	public void build(int row) {
		// No rows of its own: the stretch label goes in the first free row, and the superclass
		// adds its rows after it.
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(),1,row);
		super.build(row);
	}
	public CallableStatementResult executeDoIt() throws Exception {
		setStatus();
		return getGuide().getDbo().disableColumn(getTable(), getColumn());
	}
	public String[] getPageColumnsArray() {
		// The column list depends on the selected table, so it is read again for whatever getTable
		// returns at the time.
		return getGuide().getDbo().getEnabledColumns(getTable());
	}
	public String getPageColumnnameLabel() {
		return Resources.getText(Resources.ADMIN_TABLECOLUMN_ColumnName_Label);
	}
	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_TASKCOLUMN_DisableColumn_Description,new Object[] {getGuide().getDboName()});
	}
	public String getPageDoItLabel() {
		return Resources.getText(Resources.ADMIN_DISABLECOLUMN_Title);
	}
	public String getPageFailedCodeMessage(CallableStatementResult csr) {
		// Pattern arguments in order: {0} table, {1} column, {2} the error code as text, {3} the
		// error message.
		return Utilities.getText(Resources.ADMIN_DISABLECOLUMN_FailedCodeMessage,
			new Object[] {getTable(),getColumn(),String.valueOf(csr.getError_code()),csr.getError_msg()});
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_DISABLECOLUMN_Info);
	}
	public String getPageNoneExistMessage() {
		return Utilities.getText(Resources.ADMIN_DISABLECOLUMN_NoColumns,new Object[] {getGuide().getDboName()});
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_DISABLECOLUMN_TabTitle);
	}
	public String getPageSuccessfulMessage() {
		return Utilities.getText(Resources.ADMIN_DISABLECOLUMN_Successful,new Object[] {getTable(),getColumn()});
	}
	public String[] getPageTablesArray() {
		// Only tables with enabled columns are offered, so a disable is never offered for a table
		// that has none.
		return getGuide().getDbo().getEnabledTables();
	}
	public String getPageTablenameLabel() {
		return Resources.getText(Resources.ADMIN_TABLECOLUMN_TableName_Label);
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_DISABLECOLUMN_Title);
	}
}
