package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiLineLabel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * This task panel lists the admin tasks for editing a DAD and importing a DTD.
 */
public class AdminTaskOtherPage extends AdminPage implements ActionListener
{
  private JButton editDADButton = new JButton(Resources.getText(Resources.ADMIN_DAD_EditDAD));
  private JButton importDTDButton = new JButton(Resources.getText(Resources.ADMIN_IMPORTDTD_Title));
  // Not placed on the page
  private JButton searchButton = new JButton(Resources.getText(Resources.ADMIN_SEARCH_Title));
  private final static String copyright =
      "Licensed Materials -- Property of Example Vendor" + "\n" +
      "(c) Copyright Example Vendor, 1999." + "\n" +
      "All Rights Reserved." + "\n" +
      "US Government Users Restricted Rights -" + "\n" +
      "Use, duplication or disclosure restricted by" + "\n" +
      "GSA ADP Schedule Contract with Example Vendor.";

/**
 * Lays out edit DAD at row 0 and import DTD at row 2, with blank labels in rows 1 and 3, and
 * passes 3 to build. The constructor never calls refresh, so the buttons stay enabled until
 * refresh is called.
 */
public AdminTaskOtherPage(AbstractAdminGuide sg)
{
  super(sg);
  int parentRow = 0;

  getMain().addToCell(editDADButton, 0, parentRow);
  getMain().addToCell(Utilities.spacer(new MultiLineLabel( Resources.getText( Resources.ADMIN_DAD_EditDAD_Description ) )), 1, parentRow);
  parentRow++;
  getMain().addToCell(new JLabel(), 0, parentRow);
  parentRow++;
  getMain().addToCell(importDTDButton, 0, parentRow);
  getMain().addToCell(Utilities.spacer(new MultiLineLabel( Utilities.getText(Resources.ADMIN_TASKOTHER_ImportDTD_Description, new Object[]{getGuide().getDboName()}))), 1, parentRow);
  parentRow++;
  getMain().addToCell(new JLabel(), 0, parentRow);

  build(parentRow);

  editDADButton.addActionListener(this);
  importDTDButton.addActionListener(this);
  // searchButton gets this listener, but actionPerformed has no branch for it. A press from it
  // would only remove the later pages and turn the page.
  searchButton.addActionListener(this);

  refreshPageInfo();
}

/**
 * The standard actionPerformed method for the ActionListener interface class
 * @param e the button event
 */
public void actionPerformed(ActionEvent e)
{
  // Later pages are removed before dispatch, so the import page added below becomes the next page.
  getGuide().removeOldPages(this);
  if (e.getSource().equals(editDADButton))
  {
	// This branch adds no page here. It only creates an AdminDADObject on the guide before
	// turnToNextPage runs.
	new AdminDADObject(getGuide());
  } else if (e.getSource().equals(importDTDButton)) {
	getGuide().addLastPage(new AdminImportDTDPage(getGuide()));
} 
  
  // Turn to the next page of the guide
  getGuide().turnToNextPage();
}

/**
 * Get the page description
 * @return String
 */
public String getPageDescription()
{
  return Utilities.getText(Resources.ADMIN_SELECTION_Description, new Object[]{getGuide().getDboName()});
}

/**
 * Get a brief message about this task panel
 * @return String
 */
public String getPageInfo()
{
  return Resources.getText(Resources.ADMIN_SELECTION_Info);
}

/**
 * Get the short (tab) title of this page
 * @return String
 */
public String getPageShortTitle()
{
  return Resources.getText(Resources.ADMIN_SELECTION_TabTitle);
}

/**
 * Get the title of this page
 * @return String
 */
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
	
  // All three buttons need an enabled database. This is the opposite of the enable button on the
  // database page.
  editDADButton.setEnabled(getGuide().isDatabaseEnabled());

  importDTDButton.setEnabled(getGuide().isDatabaseEnabled());  

  searchButton.setEnabled(getGuide().isDatabaseEnabled());

}

}
