/*
 * Task page offering three column tasks on the connected datastore: add, enable and disable.
 * Choosing a radio button asks the guide to drop old pages relative to this one, appends the page
 * for that task and marks this page complete. refresh enables each choice from the guide's state,
 * so a choice is available only when the datastore has the tables that task needs.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class AdminTaskColumnPage extends AdminPage implements ActionListener {
	private JRadioButton addColumnButton = new JRadioButton(Resources.getText(Resources.ADMIN_ADDCOLUMN_Title));
	private JRadioButton enableColumnButton = new JRadioButton(Resources.getText(Resources.ADMIN_ENABLECOLUMN_Title));
	private JRadioButton disableColumnButton = new JRadioButton(Resources.getText(Resources.ADMIN_DISABLECOLUMN_Title));
	private static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with Acme Software.";

	public AdminTaskColumnPage(AbstractAdminGuide sg) {
		super(sg);

		// Line 0
		int row = 0;
		// Rows repeat a pattern of button, then a description naming the datastore, then a blank
		// spacer label before the next choice.
		getMain().addToCell(addColumnButton ,0,row);

		row++;
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKCOLUMN_AddColumn_Description,new Object[] {getGuide().getDboName()}))),0,row);

		row++;
		getMain().addToCell(new JLabel(),0,row);

		row++;
		getMain().addToCell(enableColumnButton,0,row);

		row++;
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKCOLUMN_EnableColumn_Description,new Object[] {getGuide().getDboName()}))),0,row);

		row++;
		getMain().addToCell(new JLabel(),0,row);

		row++;
		getMain().addToCell(disableColumnButton,0,row);

		row++;
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKCOLUMN_DisableColumn_Description,new Object[] {getGuide().getDboName()}))),0,row);

		build(row);

		// Group the radio buttons together
		ButtonGroup bg = new ButtonGroup();
		bg.add(addColumnButton);
		bg.add(enableColumnButton);
		bg.add(disableColumnButton);

		addColumnButton.addActionListener(this);
		enableColumnButton.addActionListener(this);
		disableColumnButton.addActionListener(this);

		refreshPageInfo();
	}
public void actionPerformed(ActionEvent e) {

	// Old pages are dropped relative to this page before the chosen task's page is appended last.
	getGuide().removeOldPages(this);

	if (e.getSource().equals(addColumnButton))
		getGuide().addLastPage(new AdminColumnAddPage(getGuide()));	
	else if (e.getSource().equals(enableColumnButton))
		getGuide().addLastPage(new AdminColumnEnablePage(getGuide()));	
	else if (e.getSource().equals(disableColumnButton))
		getGuide().addLastPage(new AdminColumnDisablePage(getGuide()));	
	// Completeness is set only here, after a selection.
	setPageComplete(true);
}
public String getPageDescription() {
	return Utilities.getText(Resources.ADMIN_SELECTION_Description,new Object[] {getGuide().getDboName()});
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
public void pageSelected() {
	super.pageSelected();
}
public void refresh() {
	// Disable all controls by default
	addColumnButton.setEnabled(false);
	enableColumnButton.setEnabled(false);
	disableColumnButton.setEnabled(false);
	
	// Enable only appropriate controls
	if (getGuide().isDatabaseEnabled()) {
		// Adding a column needs only an enabled database.
		addColumnButton.setEnabled(true);
		// Enabling a column also needs a non-null list of XML-ified tables from the database
		// object.
		if (getGuide().getDbo().getXMLifiedTables() != null)
			enableColumnButton.setEnabled(true);
		// The disable button copies the enable button's state, so it is enabled only when both the
		// XML-ified and the enabled table lists are non-null; if the enabled list is null, it
		// stays disabled.
		if (getGuide().getDbo().getEnabledTables() != null)
			disableColumnButton.setEnabled(enableColumnButton.isEnabled());
	}
}
}
