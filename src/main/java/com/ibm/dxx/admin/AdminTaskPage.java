/*
 * Builds the administration launchpad page, with rows for connecting, enabling or disabling,
 * importing a DTD, editing a DAD and the column and collection wizards. Most buttons open a
 * separate guide; connect swaps this page for the logon page, and the database button runs the
 * enable or disable itself. The TryToEnable flag records which of the two the database button
 * currently does: the constructor sets it from the guide's enabled state, the getDATABASE_ methods
 * pick the operation and message keys from it, and processDatabase flips it and relabels the
 * button after a success.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.CallableStatementResult;
import com.ibm.dxx.common.DatabaseObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * This task panel lists the administration tasks: connect, enable or disable,
 * import a DTD, edit a DAD, and the column and collection wizards.
 */
public class AdminTaskPage extends AdminPage implements ActionListener {
	
	/**
	 * True while the database button offers enable, false while it offers disable; package-visible
	 * and read by every getDATABASE_ method.
	 */
	boolean TryToEnable = true;
	
	private JButton connectButton;
	/**
	 * One button serves both directions; processDatabase changes only its text, so the listener
	 * added in the constructor stays valid.
	 */
	private JButton databaseButton;
  private JButton importDTDButton = new JButton(Resources.getText(Resources.ADMIN_IMPORTDTD_Title));
  private JButton editDADButton = new JButton(Resources.getText(Resources.ADMIN_DAD_EditDAD));
  private JButton columnButton = new JButton(Resources.getText(Resources.ADMIN_TASK_ColumnTitle));
  private JButton collectionButton = new JButton(Resources.getText(Resources.ADMIN_TASK_CollectionTitle));
  /**
   * Kept as a field, unlike the other descriptions, because processDatabase rewrites its text when
   * the action flips.
   */
  private MultiLineLabel databaseDescription;
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Rows are 0 connect, 1 enable or disable, 2 import DTD, 3 edit DAD, 4 column, 5 collection, so
   * build receives 5. The connect and database texts depend on whether the server is an OS/390 one.
   */
  public AdminTaskPage(AbstractAdminGuide sg) {
    super(sg);
	Utilities.TRACE("AdminTaskPage");
    int parentRow = 0;
	// An OS/390 server rather than a database
	if ( sg.getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
	{
		connectButton = new JButton(Resources.getText(Resources.ADMIN_TASK_CONNECT_SERVER));
		getMain().addToCell(connectButton, 0, parentRow);
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASK_CONNECT_SERVER_DESCRIPTION, new Object[]{getGuide().getDboName()}))), 1, parentRow);
	}
	else
	{
		connectButton = new JButton(Resources.getText(Resources.ADMIN_TASK_CONNECT_DATABASE));
		getMain().addToCell(connectButton, 0, parentRow);
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASK_CONNECT_DATABASE_DESCRIPTION, new Object[]{getGuide().getDboName()}))), 1, parentRow);
	}
    parentRow++;
	// The enabled state is read once here; later changes reach the page only through
	// processDatabase, since refresh does nothing.
	if ( getGuide().isDatabaseEnabled() )
	{
		TryToEnable = false;
		if ( sg.getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
		{
			databaseButton = new JButton(Resources.getText(Resources.ADMIN_DISABLESERVER_Title));
			getMain().addToCell(databaseButton, 0, parentRow);
			databaseDescription = new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKSERVER_DisableServer_Description, new Object[]{getGuide().getDboName()}));
		}
		else
		{
			databaseButton = new JButton(Resources.getText(Resources.ADMIN_DISABLEDATABASE_Title));
			getMain().addToCell(databaseButton, 0, parentRow);
			databaseDescription = new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKDATABASE_DisableDatabase_Description, new Object[]{getGuide().getDboName()}));
		}
	}
	else
	{
		TryToEnable = true;
		if ( sg.getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
		{
			databaseButton = new JButton(Resources.getText(Resources.ADMIN_ENABLESERVER_Title));
			getMain().addToCell(databaseButton, 0, parentRow);
			databaseDescription = new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKSERVER_EnableServer_Description, new Object[]{getGuide().getDboName()}));
		}
		else
		{
			databaseButton = new JButton(Resources.getText(Resources.ADMIN_ENABLEDATABASE_Title));
			getMain().addToCell(databaseButton, 0, parentRow);
			databaseDescription = new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKDATABASE_EnableDatabase_Description, new Object[]{getGuide().getDboName()}));
		}

	}
	// Each branch above only creates the description, so it is placed in column 1 once here for
	// all four cases.
	getMain().addToCell(Utilities.spacer(databaseDescription), 1, parentRow);
	
    parentRow++;
    getMain().addToCell(importDTDButton, 0, parentRow);
    getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKOTHER_ImportDTD_Description, new Object[]{getGuide().getDboName()}))), 1, parentRow);
    parentRow++;
    getMain().addToCell(editDADButton, 0, parentRow);
    getMain().addToCell(Utilities.spacer(new MultiLineLabel(Resources.getText(Resources.ADMIN_DAD_EditDAD_Description))), 1, parentRow);
    parentRow++;
    getMain().addToCell(columnButton, 0, parentRow);
    getMain().addToCell(Utilities.spacer(new MultiLineLabel(Resources.getText(Resources.ADMIN_TASK_ColumnDescription))), 1, parentRow);
    parentRow++;
    getMain().addToCell(collectionButton, 0, parentRow);
    getMain().addToCell(Utilities.spacer(new MultiLineLabel(Resources.getText(Resources.ADMIN_TASK_CollectionDescription))), 1, parentRow);

    build(parentRow);
	
	connectButton.addActionListener(this);
	databaseButton.addActionListener(this);
	editDADButton.addActionListener(this);
	importDTDButton.addActionListener(this);
	columnButton.addActionListener(this);
	collectionButton.addActionListener(this);
	
	refreshPageInfo();
  }

  public void actionPerformed(ActionEvent e) {
    // Runs for every button, before the chosen task, so pages appended after this one are cleared.
    getGuide().removeOldPages(this);
	if (e.getSource().equals(connectButton)) 
	{
      processConnectButton();
    }
	else if (e.getSource().equals(databaseButton)) 
	{
      processDatabase();
    }
    else if (e.getSource().equals(editDADButton)) 
	{
      // Constructing each guide opens it centred, with this page's guide as parent; nothing is
      // added to this guide and no page turn follows.
      new EditDADAdminGuide(getGuide());
    } else if (e.getSource().equals(importDTDButton)) {
		new ImportDTDAdminGuide(getGuide());
	} else if (e.getSource().equals(columnButton)) {
		new ColumnAdminGuide(getGuide());
	} else if (e.getSource().equals(collectionButton)) {
		new CollectionAdminGuide(getGuide());
	}
  }
  
  /**
   * Returns the enable-side message key when TryToEnable is set and the disable-side key
   * otherwise; the next three getters follow the same pattern.
   */
  public String getDATABASE_Failed()
  {
	if ( TryToEnable ) return Resources.DXXA004E;
	return Resources.DXXA007E;
  }
  
  public String getDATABASE_FailedCodeMessage()
  {
	if ( TryToEnable ) return Resources.ADMIN_ENABLEDATABASE_FailedCodeMessage;
	return Resources.ADMIN_DISABLEDATABASE_FailedCodeMessage;
  }
  
	public String getDATABASE_FailedException()
	{
		if ( TryToEnable ) return Resources.ADMIN_ENABLEDATABASE_FailedException;
		return Resources.ADMIN_DISABLEDATABASE_FailedException;
	}

  /**
   * Performs the actual enable or disable on the guide's database object; any exception goes to
   * processDatabase, which reports it.
   */
  public CallableStatementResult getDATABASE_Process() throws Exception
  {
	if ( TryToEnable) return getGuide().getDbo().enableDatabase();
	return getGuide().getDbo().disableDatabase();
  }
  
  public String getDATABASE_Processing()
  {
	if ( TryToEnable ) return Resources.DXXA005I;
	return Resources.DXXA035I;
  }
  
  public String getDATABASE_Successful()
  {
	if ( TryToEnable ) return Resources.DXXA006I;
	return Resources.DXXA036I;
  }
  
  /**
   * Get the page description
   * @return String
   */
  public String getPageDescription() {
    return Utilities.getText(Resources.ADMIN_SELECTION_Description, new Object[]{getGuide().getDboName()});
  }

  public String getPageInfo() {
    return Resources.getText(Resources.ADMIN_SELECTION_Info);
  }

  public String getPageShortTitle() {
    return Resources.getText(Resources.ADMIN_SELECTION_TabTitle);
  }

  public String getPageTitle() {
    return Resources.getText(Resources.ADMIN_SELECTION_Title);
  }

  // Called when this page is selected: the pages previously added after it
  // are removed from the guide before the page is shown.
  public void pageSelected() {
	// Sets the guide's FirstStepText client property to the launchpad title each time this page is
	// selected, before the usual cleanup.
	getGuide().putClientProperty("FirstStepText", Resources.getText(Resources.ADMIN_TITLE_LAUNCHPAD));
    getGuide().removeOldPages(this);
    super.pageSelected();
  }

  public void refresh() {}
  
  private void processConnectButton()
  {
    // The guide must be a MainAdminGuide, otherwise the cast throws ClassCastException; the logon
    // page is added before this page is removed.
    MainAdminGuide mag = (MainAdminGuide)getGuide();
    mag.addPage(mag.getAdminLogonPage());
    mag.removePage(this);
  }
  
  /**
   * Shows a processing status, runs the chosen operation, rechecks the database state and then
   * reports success or one of three failures. On success it flips TryToEnable and rewrites the
   * button and description to offer the opposite action.
   */
  private void processDatabase()
  {
	CallableStatementResult result = null;
	Exception exception = null;

	try
	{
	  setStatus(Utilities.getMessageText(getDATABASE_Processing(), new Object[]{getGuide().getDboName()}));
	  // When enabling an OS/390 server, the server guide is opened first. If the table space, WLM
	  // or authority is still an empty string afterwards, the method returns without enabling and
	  // without any message.
	  if ( TryToEnable && getGuide().getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
	  {
		new EnableServerAdminGuide(getGuide());
		if ((getGuide().getDbo().getTableSpace().equals("")) || (getGuide().getDbo().getWlm().equals("")) || (getGuide().getDbo().getAuthority().equals("")))
		  return;
	  }
	  result = getDATABASE_Process();
	}
	catch (Exception exc)
	{
	  // A thrown exception is only recorded, so the recheck and the success test below still run.
	  result= null;
	  exception= exc;
	}
	// Runs whatever happened above, before the test reads the guide's enabled flag.
	getGuide().getDbo().checkIsDatabaseEnabled();
	// Success is a successful result or, when enabling, the guide now reporting the database as
	// enabled. For example, if enableDatabase throws but the database then reads as enabled, the
	// success message is still shown; when disabling, only a successful result counts.
	if ((result != null && result.isSuccessful()) || (TryToEnable && (TryToEnable == getGuide().isDatabaseEnabled())))
	{
	  // The database name fills both message arguments.
	  getGuide().displayInformationMessage(Utilities.getMessageText(getDATABASE_Successful(), new Object[]{getGuide().getDboName(),getGuide().getDboName()}));
		// After a successful enable TryToEnable becomes false, so the branch below sets the
		// disable texts; after a disable it becomes true and the enable texts are set.
		TryToEnable = !TryToEnable;
		if ( TryToEnable )
		{
			if ( getGuide().getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
			{
				databaseButton.setText(Resources.getText(Resources.ADMIN_ENABLESERVER_Title));
				databaseDescription.setText(Utilities.getText(Resources.ADMIN_TASKSERVER_EnableServer_Description, new Object[]{getGuide().getDboName()}));
			}
			else
			{
				databaseButton.setText(Resources.getText(Resources.ADMIN_ENABLEDATABASE_Title));
				databaseDescription.setText(Utilities.getText(Resources.ADMIN_TASKDATABASE_EnableDatabase_Description, new Object[]{getGuide().getDboName()}));
			}
		}
		else
		{
			if ( getGuide().getDbo().getServerType() == DatabaseObject.SERVER_TYPE_390 )	
			{
				databaseButton.setText(Resources.getText(Resources.ADMIN_DISABLESERVER_Title));
				databaseDescription.setText(Utilities.getText(Resources.ADMIN_TASKSERVER_DisableServer_Description, new Object[]{getGuide().getDboName()}));
			}
			else
			{
				databaseButton.setText(Resources.getText(Resources.ADMIN_DISABLEDATABASE_Title));
				databaseDescription.setText(Utilities.getText(Resources.ADMIN_TASKDATABASE_DisableDatabase_Description, new Object[]{getGuide().getDboName()}));
			}
		}
	}
	else
	{
	  // Failure has three cases: no result and no exception gives the plain failure message, an
	  // exception gives its text, and an unsuccessful result gives its error code and message.
	  if (result == null)
	  {
		if (exception == null)
		{
		  getGuide().displayErrorMessage(Utilities.getMessageText(getDATABASE_Failed(), new Object[]{getGuide().getDboName()}));
		}
		else
		{
		  getGuide().displayErrorMessage(Utilities.getText(getDATABASE_FailedException(), new Object[]{getGuide().getDboName(), exception.toString()}));
		}
	  }
	  else
	  {
		// The numeric error code is turned into a string with String.valueOf before it is placed
		// in the message beside the error text.
		getGuide().displayErrorMessage(Utilities.getText(getDATABASE_FailedCodeMessage(), new Object[]{getGuide().getDboName(), String.valueOf(result.getError_code()), result.getError_msg()}));
	  }
	}
  }

}
