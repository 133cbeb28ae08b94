package com.ibm.dxx.admin.common;

import com.ibm.dxx.admin.AbstractAdminGuide;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * One class serves both the enable and the disable page. isEnable picks every message key and
 * which database call is made.
 */
public class AdminDatabasePage extends AdminPage implements ActionListener {
	private JButton doitButton;
	private boolean isEnable = true;

        private static final String copyright =
                        "Licensed Materials -- Property of Acme\n" +
                        "(c) Copyright Acme Holdings, 1999.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights -\n" +
                        "Use, duplication or disclosure restricted by\n" +
                        "GSA ADP Schedule Contract with Acme.";
/**
 *    AdminDatabasePage Constructor 
 */
public AdminDatabasePage(AbstractAdminGuide sg, boolean aIsEnable) {
	super(sg);

	// Must be set before the button label is read, because getDATABASE_Title depends on it.
	isEnable = aIsEnable;
	doitButton = new JButton(Resources.getText(getDATABASE_Title()));

	// The button takes row 0, and build() places the status area on the row after it.
	int i = 0;
	getMain().addToCell(doitButton, 0, i);
	build(i);

	doitButton.addActionListener(this);

	// Runs last, once isEnable is set, so the titles and description match the chosen task.
	refreshPageInfo();
}
/**
 * This method registers all action events that occur while this page is active.
 */
public void actionPerformed(ActionEvent e) {

	// pageSelected is called again after processing so the status line reflects the database state
	// after the call.
	if (e.getSource().equals(doitButton)) {
		processDatabase();
		pageSelected();
	}
}
/**
 * Returns the DATABASE_Description.
 * @return String
 */
public String getDATABASE_Description() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_Description;
	else
		return Resources.ADMIN_DISABLEDATABASE_Description;
}
/**
 * Returns the DATABASE_Failed.
 * @return String
 */
public String getDATABASE_Failed() {
	if (isEnable)
		return Resources.DXXA004E;
	else
		return Resources.DXXA007E;
}
/**
 * Returns the DATABASE_FailedCodeMessage.
 * @return String
 */
public String getDATABASE_FailedCodeMessage() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_FailedCodeMessage;
	else
		return Resources.ADMIN_DISABLEDATABASE_FailedCodeMessage;
}
/**
 * Returns the DATABASE_FailedException.
 * @return String
 */
public String getDATABASE_FailedException() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_FailedException;
	else
		return Resources.ADMIN_DISABLEDATABASE_FailedException;
}
/**
 * Returns the DATABASE_Info.
 * @return String
 */
public String getDATABASE_Info() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_Info;
	else
		return Resources.ADMIN_DISABLEDATABASE_Info;
}
/**
 * Returns the DATABASE_InfoCase.
 * @return String
 */
public String getDATABASE_InfoCase() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_InfoCase;
	else
		return Resources.ADMIN_DISABLEDATABASE_InfoCase;
}
/**
 * Returns the DATABASE_NoDescription.
 * @return String
 */
public String getDATABASE_NoDescription() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_NoDescription;
	else
		return Resources.ADMIN_DISABLEDATABASE_NoDescription;
}
/**
 * Runs the DATABASE_Process.
 * @return CallableStatementResult
 */
public CallableStatementResult getDATABASE_Process() throws Exception {
	// Exceptions from the call propagate to processDatabase, which reports them.
	if (isEnable)
		return getGuide().getDbo().enableDatabase();
	else
		return getGuide().getDbo().disableDatabase();
}
/**
 * Returns the DATABASE_Processing.
 * @return String
 */
public String getDATABASE_Processing() {
	if (isEnable)
		return Resources.DXXA005I;
	else
		return Resources.DXXA035I;
}
/**
 * Returns the DATABASE_ShortTitle.
 * @return String
 */
public String getDATABASE_ShortTitle() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_TabTitle;
	else
		return Resources.ADMIN_DISABLEDATABASE_TabTitle;
}
/**
 * Returns the DATABASE_Successful.
 * @return String
 */
public String getDATABASE_Successful() {
	if (isEnable)
		return Resources.DXXA006I;
	else
		return Resources.DXXA036I;
}
/**
 * Returns the DATABASE_Title.
 * @return String
 */
public String getDATABASE_Title() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_Title;
	else
		return Resources.ADMIN_DISABLEDATABASE_Title;
}
/**
 * Returns the DATABASE_YesDescription.
 * @return String
 */
public String getDATABASE_YesDescription() {
	if (isEnable)
		return Resources.ADMIN_ENABLEDATABASE_YesDescription;
	else
		return Resources.ADMIN_DISABLEDATABASE_YesDescription;
}
/**
 * This method will return the translated text for the page description.
 * 
 * @return java.lang.String  Description of the current page.
 */
public String getPageDescription() {
	return Utilities.getText(getDATABASE_Description(),new Object[] {getGuide().getDboName()});
}
/**
 * This method will return the translated text for the page information area.
 * 
 * @return java.lang.String  Information of the current page.
 */
public String getPageInfo() {
	return Resources.getText(getDATABASE_Info());
}
/**
 * This method will return the translated text for the page short title.
 * 
 * @return java.lang.String  Short title of the current page.
 */
public String getPageShortTitle() {
	return Resources.getText(getDATABASE_ShortTitle());
}
/**
 * Returns the Current Title.
 * @return String
 */
public String getPageTitle() {
	return Resources.getText(getDATABASE_Title());
}
/**
 * This method overwrites the pageSelected method for more information about SmartGuidePages.
 */
public void pageSelected() {

	super.pageSelected();
	// The case text appears only when the database is already in the state this page would
	// produce, for example already enabled on the enable page.
	if ((getGuide().isConnected()) && (getGuide().isDatabaseEnabled()==isEnable))
		setStatus(Utilities.getText(getDATABASE_InfoCase(), new Object[] { getGuide().getDboName() }));
	else
		setStatus();
}
/**
 * The status is set before the call, because the call can take time and can throw.
 */
private void processDatabase() {

	CallableStatementResult result = null;
	Exception exception = null;

	// Call the database process
	try {
		setStatus(Utilities.getMessageText(getDATABASE_Processing(), new Object[] { getGuide().getDboName() }));
		result = getDATABASE_Process();
	}
	catch (Exception exc) {
		// A thrown call leaves result null; exception then tells a thrown call apart from a call
		// that returned nothing.
		result = null;
		exception = exc;
	}

	// Refresh the enabled state of the database
	getGuide().getDbo().checkIsDatabaseEnabled();

	// && binds tighter than ||. Success means either a successful result, or, on the enable page
	// only, the database reporting enabled after the call even if the call failed or threw. On the
	// disable page only a successful result counts.
	if ((result != null) && (result.isSuccessful()) ||
		(isEnable) && (isEnable == getGuide().isDatabaseEnabled()))
		getGuide().displayInformationMessage(Utilities.getMessageText(getDATABASE_Successful(), new Object[] { getGuide().getDboName(), getGuide().getDboName() }));
	else
		if (result == null) {
			// A null result gives the plain failure text or the exception text. A non-null
			// unsuccessful result reports its error code and message.
			if (exception == null)
				getGuide().displayErrorMessage(Utilities.getMessageText(getDATABASE_Failed(), new Object[] { getGuide().getDboName() }));
			else
				getGuide().displayErrorMessage(Utilities.getText(getDATABASE_FailedException(), new Object[] { getGuide().getDboName(), exception.toString() }));
		}
		else
			getGuide().displayErrorMessage(Utilities.getText(getDATABASE_FailedCodeMessage(), new Object[] { getGuide().getDboName(), String.valueOf(result.getError_code()), result.getError_msg() }));
}
}
