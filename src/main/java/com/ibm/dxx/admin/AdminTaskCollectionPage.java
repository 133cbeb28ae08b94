/*
 * Task page where the user chooses between enabling and disabling a collection on the connected
 * datastore. Picking either radio button tells the guide to drop old pages relative to this one,
 * appends the page for the chosen task and marks this page complete. refresh enables both choices
 * only while the guide reports the database as enabled, and the constructor runs it once when the
 * page is built.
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

public class AdminTaskCollectionPage extends AdminPage implements ActionListener {
	private JRadioButton enableCollectionButton = new JRadioButton(Resources.getText(Resources.ADMIN_ENABLECOLLECTION_Title));
	private JRadioButton disableCollectionButton = new JRadioButton(Resources.getText(Resources.ADMIN_DISABLECOLLECTION_Title));
	private static final String copyright = "Licensed Materials -- Property of Acme Software\n"
			+ "(c) Copyright Acme Software, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with Acme Software.";

	public AdminTaskCollectionPage(AbstractAdminGuide sg) {
		super(sg);

		// Line 0
		int row = 0;
		// Each choice is laid out as a button row followed by a description naming the datastore,
		// with a blank label row between the two choices.
		getMain().addToCell(enableCollectionButton ,0,row);

		row++;
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKCOLLECTION_EnableCollection_Description,new Object[] {getGuide().getDboName()}))),0,row);

		row++;
		getMain().addToCell(new JLabel(),0,row);

		row++;
		getMain().addToCell(disableCollectionButton,0,row);

		row++;
		getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKCOLLECTION_DisableCollection_Description,new Object[] {getGuide().getDboName()}))),0,row);

		build(row);

		// Group the radio buttons together
		ButtonGroup bg = new ButtonGroup();
		bg.add(enableCollectionButton);
		bg.add(disableCollectionButton);

		enableCollectionButton.addActionListener(this);
		disableCollectionButton.addActionListener(this);

		refresh();
		refreshPageInfo();
	}
	public void actionPerformed(ActionEvent e) {
		
		// The guide drops old pages relative to this page before the chosen task's page is
		// appended as the last page.
		getGuide().removeOldPages(this);

		if (e.getSource().equals(enableCollectionButton))
			getGuide().addLastPage(new AdminCollectionEnablePage(getGuide()));	
		else if (e.getSource().equals(disableCollectionButton))
			getGuide().addLastPage(new AdminCollectionDisablePage(getGuide()));	
		// The page becomes complete only through a selection here.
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
		enableCollectionButton.setEnabled(false);
		disableCollectionButton.setEnabled(false);
		
		// Enable only appropriate controls
		if (getGuide().isDatabaseEnabled()) {
			enableCollectionButton.setEnabled(true);
			disableCollectionButton.setEnabled(true);
		}
	}
}
