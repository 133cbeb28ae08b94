/*
 * Wizard page that disables the XML collection named in its one text field. The superclass is
 * given 0, so it shows no table or column selectors; build adds the name row, and executeDoIt
 * passes the trimmed name to the connection's disableCollection. The getPage methods supply the
 * title, description and result texts, with the collection name and database name filled into
 * their patterns.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminTableColumnPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Page that disables an enabled XML collection.
 */
public class AdminCollectionDisablePage extends AdminTableColumnPage {
	// Made in build, which the superclass constructor calls before this class's fields are
	// initialised, so it has no initialiser.
	private JTextField collectionTF;

	/**
	 * A page without table and column selectors.
	 */
	public AdminCollectionDisablePage(AbstractAdminGuide sg) {
		super(sg, 0);
	}
	/**
	 * Adds the collection name row before the status area.
	 */
	public void build(int row) {
		collectionTF = new JTextField();

		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_TABLECOLUMN_CollectionName_Label)),0,row);
		getMain().addToCell(collectionTF,1,row);

		row++;
		// The empty label in the next row takes weight 1,1, so it absorbs the spare space and
		// keeps the name row at the top, above the superclass's rows.
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(),1,row);

		super.build(row);
	}
	public CallableStatementResult executeDoIt() throws Exception {
		// The status is cleared before the database call, so an earlier message does not stay on
		// screen while the call runs.
		setStatus();
		return getGuide().getDbo().disableCollection(getCollection());
	}
	private String getCollection() {
		return collectionTF.getText().trim();
	}
	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_TASKCOLLECTION_DisableCollection_Description,new Object[] {getGuide().getDboName()});
	}
	public String getPageDoItLabel() {
		return Resources.getText(Resources.ADMIN_DISABLECOLLECTION_Title);
	}
	public String getPageFailedCodeMessage(CallableStatementResult csr) {
		// Pattern arguments in order: {0} the collection name, {1} the error code as text, {2} the
		// error message.
		return Utilities.getText(Resources.ADMIN_DISABLECOLLECTION_FailedCodeMessage,
			new Object[] {getCollection(),String.valueOf(csr.getError_code()),csr.getError_msg()});
	}
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_DISABLECOLLECTION_Info);
	}
	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_DISABLECOLLECTION_TabTitle);
	}
	public String getPageSuccessfulMessage() {
		return Utilities.getText(Resources.ADMIN_DISABLECOLLECTION_Successful,new Object[] {getCollection()});
	}
	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_DISABLECOLLECTION_Title);
	}
}
