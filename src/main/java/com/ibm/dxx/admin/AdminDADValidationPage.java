package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
* AdminDADVALIDATIONPage Page class - handles Validation mode.
*/
public class AdminDADValidationPage extends AdminDADPage implements ActionListener{
  //init components
  private JRadioButton        yesRB     = new JRadioButton();
  private JRadioButton        noRB      = new JRadioButton();
  private JComboBox           dtdidCB   = new JComboBox();

  private static final String copyright = "Licensed Materials -- Property of Sample Software Company\n" +
										  "(c) Copyright Sample Software Company, 1999.\n" +
										  "All Rights Reserved.\n" +
										  "US Government Users Restricted Rights -\n" +
										  "Use, duplication or disclosure restricted by\n" +
										  "GSA ADP Schedule Contract with Sample Co.";
// ============================================================================
public AdminDADValidationPage(AdminDADObject obj){
	super(obj);
    int row = 0; // descriptor rows
    
    //create components
    getMain().addToCell(yesRB,0,row);
	// The DTDID in this label is read once, when the page is built.
	getMain().addToCell(new JLabel(Utilities.getText(Resources.ADMIN_DAD_VALIDATE_YesDesc,
										new Object[] {getDADObj().getDADDTDID()})),1,row);
	row++;
	JPanel p = new JPanel();
	p.setLayout(new BorderLayout());
	p.add("West",new JLabel(Resources.getText(Resources.ADMIN_DAD_DTDID_DTDID_Label)+" "));
	p.add("Center",dtdidCB);
	p.add("South",new JLabel(" "));
	
	setPadding(false);	// don't let combo box be stretched
	getMain().addToCell(p,1,row);
	setPadding(true);
	// This also runs refresh, so the radio buttons and selection come from the parser before any
	// listener is added.
	populateDTDIDCB();	// load available DTDIDs from repository
	
	row++;
    getMain().addToCell(noRB,0,row);
	getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_VALIDATE_NoDesc)),1,row);
	row ++;
    getMain().setWeight(1,1);
    getMain().addToCell(new JLabel(),1,row);
	
    //build the panel
	build(row);
    
    //group radio buttons
    ButtonGroup bg = new ButtonGroup();
    bg.add(yesRB);
    bg.add(noRB);
    //add listeners
	yesRB.addActionListener(this);
    noRB.addActionListener(this);
	// Listeners are added after the combo box is filled, so the initial fill does not trigger
	// checkPage.
	dtdidCB.addActionListener(this);
    checkPage();
}
// ============================================================================
public void actionPerformed(ActionEvent e){
    checkPage();
}
// ============================================================================
/**
 * Enables/disables Next button to reflect success of input.
 * Success if No is selected, or Yes is selected with a DTDID.
*/
private void checkPage(){
	checkRB();
	// With no stored DTDIDs, "YES" cannot be chosen, and the status names the database.
	if (dtdidCB.getItemCount() == 0)
	{
		setStatus(Utilities.getText(Resources.ADMIN_DAD_DTDID_NoDTDs,
										new Object[] {getGuide().getDboName()}));
		noRB.setSelected(true);
		yesRB.setEnabled(false);
		dtdidCB.setEnabled(false);
	}
	else if (dtdidCB.getSelectedIndex() != -1)
	{
		setStatus();
		yesRB.setEnabled(true);
		dtdidCB.setEnabled(true);
	}
	if (noRB.isSelected())
	{
		// Choosing "NO" puts the combo back on its first entry on every check.
		resetDTDIDCB();
        setPageComplete(true);
	}
    else if ((yesRB.isSelected()) && (!getDTDID().equals("")))
        setPageComplete(true);
    else
        setPageComplete(false);
}
// ============================================================================
/**
 * Enables the "YES" radio button and the combo box if a DTDID is selected,
 * otherwise disables them and selects "NO" unless "YES" is selected.
 */
private void checkRB(){
	
	if (dtdidCB.getSelectedIndex() > -1)
	{
		yesRB.setEnabled(true);
		dtdidCB.setEnabled(true);
	}
	else
	{
		dtdidCB.setEnabled(false);
		yesRB.setEnabled(false);
		// Without a selection, "NO" is forced only if "YES" is not already selected.
		if (!yesRB.isSelected())	/*don't unselect*/
			noRB.setSelected(true);
	}
}

// ============================================================================
/**
 * Retrieves the DTDID.
 *
 * @return   DTDID of user input/selection
 */
public String getDTDID(){
	if (noRB.isSelected())
		return "";
	// The catch covers a null selected item, which is returned as "".
	try
	{	return ((String)dtdidCB.getSelectedItem()).trim();
	}
	catch (Exception e)
	{	return "";
	}
}
// ============================================================================
/**
 * Returns the page description.
 */
public String getPageDescription(){
	return Utilities.getText(Resources.ADMIN_DAD_VALIDATE_Description,
		new Object[] {getDADObj().getDADDTDID()});
}
// ============================================================================
/**
 * Returns the page info.
 *
 * @return page info
 */
public String getPageInfo(){
	return Resources.getText(Resources.ADMIN_DAD_VALIDATE_Info);
}
// ============================================================================
/**
 * Returns the short title.
 *
 * @return short title for page tab
 */
public String getPageShortTitle(){
    return Resources.getText(Resources.ADMIN_DAD_VALIDATE_TabTitle);
}
// ============================================================================
/**
 * Returns the page title.
 *
 * @return page title
 */
public String getPageTitle(){
    return Resources.getText(Resources.ADMIN_DAD_VALIDATE_Title);
}
// ============================================================================
/**
 * Retrieves the state of the Validation flag.
 *
 * @return   Current Validation (true = VALIDATION = yes)
 */
public boolean getValidation(){
    return yesRB.isSelected();
}

// ============================================================================
/**
 * Retrieves the list of stored DTDID's, adds them to the combo box and
 * refreshes the selection.
 *
 */
private void populateDTDIDCB(){
	
	try
	{	dtdidCB.removeAllItems();
	}
	catch (Exception e)
	{}
	// A null result leaves the combo box empty. checkPage then forces "NO".
	String[] dtdids = getGuide().getDbo().retrieveDTDIDs();
	if (dtdids != null)
		for (int i = 0; i < dtdids.length; i++)
			dtdidCB.addItem(dtdids[i]);
	// The parser values can only be selected once the items exist.
	refresh();	// set selected
}

// ============================================================================
/**
  *  reset page
 */
public void refresh(){
	setValidation(getDADObj().getParser().getValidation());	// set radio button
	resetDTDIDCB();
	// Order matters. The first entry is selected before the parser's DTDID is tried. A DTDID not
	// in the list leaves that first entry selected, because the combo box is not editable.
	setDTDID(getDADObj().getParser().getDtdid());
	checkRB();
}
// ============================================================================
/**
 * Selects the first entry of the DTDID combo box
*/
private void resetDTDIDCB()
{
	// An empty combo box makes setSelectedIndex(0) throw. The catch leaves it with no selection.
	try
	{	dtdidCB.setSelectedIndex(0);
	}
	catch (Exception e)
	{}
}
// ============================================================================
/**
 * Sets the DTDID combo box to display passed in dtdid
*/
private void setDTDID(String item)
{	dtdidCB.setSelectedItem(item);
}
// ============================================================================
/**
 * Changes the state of the Validation flag.
 *
 * @param state Set true if user wants Validation
 */
private void setValidation(boolean state){
	if (state)
		yesRB.setSelected(true);
 	else
		noRB.setSelected(true);	
}
}
