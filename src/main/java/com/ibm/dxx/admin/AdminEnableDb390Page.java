/*
 * Collects the tablespace, WLM and authority settings for enabling the server, one labelled text
 * field each, in a guide page. Every key release reruns checkPage, which marks the page complete
 * only while all three fields are non-empty. isdone copies the three texts into the guide's dbo
 * through its setters and returns true. The constructor lays out the rows, builds the panel, then
 * attaches listeners and runs a first check, so a page with empty fields starts out incomplete.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminPage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Only key events drive this page; actionPerformed is empty and no component registers it as an
 * action listener.
 */
public class AdminEnableDb390Page extends AdminPage implements ActionListener, KeyListener {
  // Components  
    private JTextField         tblspcTF          = new JTextField();
    private JTextField         wlmTF             = new JTextField();
    private JTextField         authTF            = new JTextField();

    private static final String copyright = "Licensed Materials -- Property of Sample Software Company\n" +
									 "(c) Copyright Sample Software Company, 1999.\n" +
									 "All Rights Reserved.\n" +
									 "US Government Users Restricted Rights -\n" +
									 "Use, duplication or disclosure restricted by\n" +
									 "GSA ADP Schedule Contract with Sample Co.";


// ============================================================================
	/**
	* AdminEnableDB390Page constructor.
	*/
  public AdminEnableDb390Page(AbstractAdminGuide sg) {
	  
    super(sg);
    int row = 0;	// descriptor rows
    //create components
    getMain().addToCell(new JLabel("Tablespace"), 0, row);
    getMain().addToCell(tblspcTF, 1, row);
    row++;

    getMain().addToCell(new JLabel("WLM"), 0, row);
    getMain().addToCell(wlmTF, 1, row);
    row++;

    getMain().addToCell(new JLabel("Authority"), 0, row);
    getMain().addToCell(authTF, 1, row);
    row++;
	
	// A blank label fills the fourth row, so rows 0 to 2 hold the fields, row 3 the spacer, and
	// build receives 4.
	getMain().addToCell(new JLabel(" "),1,row);
	row ++;
	
    //build the panel
    build(row);

    //add listeners
    tblspcTF.addKeyListener(this);
    wlmTF.addKeyListener(this);
    authTF.addKeyListener(this);
	
	refreshPageInfo();
	checkPage();	 
}

// ============================================================================
public void actionPerformed(ActionEvent e){

}

// ============================================================================
private void checkPage(){

    // Only an exactly empty string counts as missing, so a field holding just spaces still passes.
    if (     (!tblspcTF.getText().equals("")) 
          && (!wlmTF.getText().equals(""))
          && (!authTF.getText().equals("")))
    {
        setPageComplete(true);
    }
    else    
        setPageComplete(false);

}

// ============================================================================
/**
 * Returns short description.
 *
 * @return description
  */
public String getPageDescription(){
    return "Specify the tablespace, wlm, and authority. Click finish to enable the server for XML Extender";
}

// ============================================================================
/**
 * Returns short title for page tab.
 *
 * @return short title
 */
public String getPageShortTitle(){
    return "Enable Server";
}

// ============================================================================
/**
 * Returns page title to be displayed.
 *
 * @return page title
 */
public String getPageTitle(){
    return "Enable Server Parameters";
}

// ============================================================================
	/**
	 * Moves the tablespace, wlm and authority input into the guide's dbo.
	*/
	public boolean isdone(){
		
		// set tablespace
		getGuide().getDbo().setTableSpace(tblspcTF.getText());
		// set wlm 
		getGuide().getDbo().setWlm(wlmTF.getText());
		// set authority 
		getGuide().getDbo().setAuthority(authTF.getText());

		// The texts are passed on as typed, with no trimming; the check that follows only updates
		// the completion flag and does not affect the true that is returned.
		checkPage();
		return true;
	}

// ============================================================================
public void keyPressed(KeyEvent e) {
}

// ============================================================================
/**
 * Rechecks the page after the tablespace, wlm, or authority text field changes
 *
 * @param e The keystroke event
 */
public void keyReleased(KeyEvent e) {
	// By the time a key is released its character is already in the field, so getText here sees
	// the latest value, which keyTyped would not.
	checkPage();
}

// ============================================================================
public void keyTyped(KeyEvent e) {
}

}
