/*
 * Builds a guide page that offers two actions on the guide's database, enable and disable, each a
 * button beside a description naming the database. Clicking a button drops any pages after this
 * one, appends an AdminDatabasePage set up for the chosen action and turns to it. The buttons'
 * enabled states come from the guide's isDatabaseEnabled flag, so only the action that would
 * change the current state can be clicked.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDatabasePage;
import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * This task panel lists the admin tasks that enable or disable a database.
 */
public class AdminTaskDatabasePage extends AdminPage implements ActionListener
{
  private JButton enableDatabaseButton = new JButton(Resources.getText(Resources.ADMIN_ENABLEDATABASE_Title));
  private JButton disableDatabaseButton = new JButton(Resources.getText(Resources.ADMIN_DISABLEDATABASE_Title));
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

public AdminTaskDatabasePage(AbstractAdminGuide sg)
{
  super(sg);
  // Rows run 0 enable, 1 an empty label used as a gap, 2 disable, so build receives 2, the index
  // of the last row.
  int parentRow = 0;

	getMain().addToCell(enableDatabaseButton, 0, parentRow);
	getMain().addToCell(Utilities.spacer(new MultiLineLabel( Utilities.getText(Resources.ADMIN_TASKDATABASE_EnableDatabase_Description, new Object[]{getGuide().getDboName()}))), 1, parentRow);
	parentRow++;
  getMain().addToCell(new JLabel(), 0, parentRow);
  parentRow++;
  getMain().addToCell(disableDatabaseButton, 0, parentRow);
  getMain().addToCell(Utilities.spacer(new MultiLineLabel(Utilities.getText(Resources.ADMIN_TASKDATABASE_DisableDatabase_Description, new Object[]{getGuide().getDboName()}))), 1, parentRow);
  build(parentRow);

  enableDatabaseButton.addActionListener(this);
  disableDatabaseButton.addActionListener(this);

  // Called once the buttons and listeners exist, so the enabled states match the database before
  // the page is first shown.
  refresh();
  refreshPageInfo();
}

public void actionPerformed(ActionEvent e)
{
  // Pages appended earlier after this one are dropped first, so repeated clicks do not stack
  // AdminDatabasePage instances.
  getGuide().removeOldPages(this);
  if (e.getSource().equals(enableDatabaseButton))
  {
    // The boolean argument chooses the action: true for enable here, false for disable below.
    getGuide().addLastPage(new AdminDatabasePage(getGuide(), true));
  }
  else if (e.getSource().equals(disableDatabaseButton))
  {
    getGuide().addLastPage(new AdminDatabasePage(getGuide(), false));
  }
  getGuide().turnToNextPage();
}

public String getPageDescription()
{
  return Utilities.getText(Resources.ADMIN_SELECTION_Description, new Object[]{getGuide().getDboName()});
}

public String getPageInfo()
{
  return Resources.getText(Resources.ADMIN_SELECTION_Info);
}

public String getPageShortTitle()
{
  return Resources.getText(Resources.ADMIN_SELECTION_TabTitle);
}

public String getPageTitle()
{
  return Resources.getText(Resources.ADMIN_SELECTION_Title);
}

// Called when this page is selected: the pages previously added after it
// are removed from the guide before the page is shown.
public void pageSelected()
{
  getGuide().removeOldPages(this);
  super.pageSelected();
}

public void refresh()
{
  // The two buttons always get opposite states; for example, with the database enabled, enable is
  // greyed out and disable is active.
  enableDatabaseButton.setEnabled(!getGuide().isDatabaseEnabled());
  disableDatabaseButton.setEnabled(getGuide().isDatabaseEnabled());
}

}
