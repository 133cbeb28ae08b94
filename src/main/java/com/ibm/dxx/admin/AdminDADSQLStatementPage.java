package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.common.ColumnObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.TableObject;
import com.ibm.dxx.common.Utilities;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
* <code>AdminDADSQLStatementPage</code> is a DAD SQL Statement page.
* </br>
* This page cannot be displayed independently from the parent DAD. 
* The parent DAD GUI elements are referenced to build the page.
* </br></br>
*/
public class AdminDADSQLStatementPage
				extends
					AdminDADPage
				implements
					ActionListener,
					KeyListener {
	// instance fields
	private JTextArea sqlTA = new JTextArea("", 5, 78);
	private JButton testButton = new JButton(Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_TestSQL));
	private JTextArea resultsTA = new JTextArea("", 5, 78);
	private boolean isValid = false;
	// this vector holds the tables and columns in sql_stmt
	private Vector tables = new Vector();
	//Capped max length on any string 
	private static int MAXLENGTH = 64;
	private static int MAXROWS = 150;

	private static final String copyright =
		"Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor.";

	/**
	* Constructor
	*/
	public AdminDADSQLStatementPage(AdminDADObject obj) {
		super(obj);
		int row = 0;
		//Row 0
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_SQLStatement)), 0, row);
		row++;

		//Row 1
		getMain().addToCell(new JScrollPane(sqlTA), 0, row);
		row++;

		//Row 2
		getMain().addToCell(new JLabel(), 0, row);
		row++;

		//Row 3
		JPanel p1 = new JPanel();
		p1.setLayout(new BorderLayout());
		p1.add("West", testButton);
		p1.add("Center", new JLabel(" "));
		getMain().addToCell(p1, 0, row);
		row++;

		//Row 4
		getMain().addToCell(new JLabel(), 0, row);
		row++;

		//Row 5
		getMain().addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_SampleResults)), 0, row);
		row++;

		//Row 6
		getMain().addToCell(new JScrollPane(resultsTA), 0, row);
		resultsTA.setEditable(false);
		row++;

		// Called after every row has been added to the main panel.
		build(row);

		sqlTA.setFont(new Font("Courier", Font.PLAIN, 12));
		sqlTA.setLineWrap(false);
		resultsTA.setFont(new Font("Courier", Font.PLAIN, 12));

		sqlTA.addKeyListener(this);
		testButton.addActionListener(this);

		// Loads the stored statement; isValid starts false, so the page is incomplete until it is
		// tested.
		refresh();
	}

	/**
	 * Event handler to manage button click events
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(testButton)) {
			processTestSQL();
		}
		checkPage();
	}

	/**
	 * Utility method that takes a string and cuts it down or pads spaces to it
	 * to make it equal the passed in length
	 */
	private String buildString(String text, int maxlen) {
		//Just safety....
		if (text == null) {
			text = "";
		}
		//Ensure that its single spaced (thus no token chars)
		text = text.replace('\n', ' ');
		//Now, we need to check the length. If its short, pad, if
		//long, cut off
		if (text.length() < maxlen) {
			//Pad it out
			int len = (maxlen - text.length());
			// Pads one space at a time up to maxlen, for example "ABC" with width 5 becomes "ABC
			// ".
			for (int i = 0; i < len; i++) {
				text += " ";
			}
		}
		//Substring it if its still too long
		text = text.substring(0, maxlen);

		//Now return it
		return text;
	}

	/**
	* Method that validates page data. The page is complete once the SQL
	* statement has been tested successfully. The test button is only
	* enabled for SELECT statements, and while an untested statement is
	* present the status bar asks the user to test it.
	*/
	private void checkPage() {
		// Completion depends only on the last test result; any key release in the SQL area clears
		// it.
		setPageComplete(isValid);
		// Only text that starts with SELECT after trimming, in any case, can be tested; for other
		// text the page stays incomplete.
		testButton.setEnabled(getSQL().toUpperCase().trim().startsWith("SELECT"));

		//do some nice steering
		if (sqlTA.getText().equals("") || !testButton.isEnabled()) {
			//no sql.. default
			setStatus();
		} else {
			if (!isValid) {
				//Sql exists but isn't valid yet
				//inform user to click button to check it out
				setStatus(Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_ClickTestSQL));
			} else {
				//Sql is valid -- :)
				setStatus();
			}
		}
	}

	/**
	* Method used to retrieve a string array of all columns referenced in the sql
	* statement.
	* @return String[] an array containing the names of the columns
	*/
	public String[] getAllColumnsArray() {
		Vector columns = new Vector();
		TableObject tobj;
		String[] col;

		for (int i = 0; i < tables.size(); i++) {
			tobj = (TableObject) tables.elementAt(i);
			col = tobj.columnsToArray();

			for (int ii = 0; ii < col.length; ii++) {
				columns.addElement(col[ii]);
			}
		}
		// Returns null rather than an empty array when no columns are known, unlike
		// getAllTablesArray.
		if (columns.size() == 0) {
			return null;
		}
		String allCols[] = new String[columns.size()];
		for (int i = 0; i < columns.size(); i++) {
			allCols[i] = (String) columns.elementAt(i);
		}
		return allCols;
	}

	public String[] getAllTablesArray() {
		String[] allTables;
		TableObject tobj;
		allTables = new String[tables.size()];
		for (int i = 0; i < tables.size(); i++) {
			tobj = (TableObject) tables.elementAt(i);
			allTables[i] = tobj.getName();
		}
		return allTables;
	}

	public String getPageDescription() {
		return Utilities.getText(Resources.ADMIN_DAD_SQLSTATEMENT_Description, new Object[] { getDADObj().getDADDTDID()});
	}

	/**
	 * Methods defined in AdminDADPage super class
	 */
	public String getPageInfo() {
		return Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_Info);
	}

	public String getPageShortTitle() {
		return Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_TabTitle);
	}

	public String getPageTitle() {
		return Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_Title);
	}

	/**
	 * Retrieve the SQL statement text from this page
	 * @return String sql statement
	 */
	public String getSQL() {
		return sqlTA.getText();
	}

	/**
	 * Implementations of KeyListener interface methods
	 */
	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
		// Any edit invalidates the earlier test, so the statement has to be tested again.
		isValid = false;
		checkPage();
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	* Method used to build vector of TableObjects, each of which
	* contain at least one ColumnObject.
	* @param schemaName - Name of the schema
	* @param tableName - Name of the table
	* @param colName - Name of the currently referenced column
	*/
	private void processMetaData(
		String schemaName,
		String tableName,
		String colName) {
		TableObject currentTable = null;

		//look for an already known table with this name
		for (int i = 0; i < tables.size(); i++) {
			TableObject table = (TableObject) tables.elementAt(i);
			// Tables are matched by name only, so the same name under two schemas shares one
			// TableObject with the first schema seen.
			if (table.getName().equals(tableName)) {
				currentTable = table;
				break;
			}
		}
		if (currentTable == null) {
			currentTable = new TableObject(schemaName, tableName);
			tables.addElement(currentTable);
		}
		currentTable.addColumn(new ColumnObject(colName));
	}

	/**
	* This method is called to process a test SQL execution on the backend
	* database server. The purpose is to determine if the sql statement is
	* a valid one. If it is, a few sample results are returned to the user
	* so that they understand the XML record that will be generated.
	*/
	private synchronized void processTestSQL() {
		String sresults = "";

		resultsTA.setText(Resources.getText(Resources.COMMON_RunningDots));
		setStatus(Resources.getText(Resources.COMMON_RunningDots));

		ResultSet results = null;
		try {
			// run the SQL statement through the guide's database object
			results = getDADObj().getGuide().getDbo().execute(getSQL());

			ResultSetMetaData rsdesc = results.getMetaData();

			// JDBC columns are numbered from 1, so one extra slot is allocated and index 0 holds
			// the row number column; result-set column i then lives at array index i.
			int colCount = rsdesc.getColumnCount() + 1;
			String[] columns = new String[colCount];
			int[] colLen = new int[colCount];
			String schemaname, tablename, colname;
			//Get the columns first; each test starts from an empty table list
			tables.removeAllElements();
			for (int i = 0; i < colCount; i++) {
				if (i == 0) {
					columns[0] = "#";
					// Placeholder width only; it is overwritten once the row count is known,
					// before any text is built.
					colLen[0] = (-1);
					//Placeholder; replaced once the row count is known
				} else {
					schemaname = rsdesc.getSchemaName(i);
					tablename = rsdesc.getTableName(i);
					colname = rsdesc.getColumnName(i);
					//Process metadata
					processMetaData(schemaname, tablename, colname);
					columns[i] = colname;
					colLen[i] = rsdesc.getColumnDisplaySize(i);

					//Compare it with the column title, and modify
					if (colLen[i] < columns[i].length()) {
						colLen[i] = columns[i].length();
					}

					//Cap very large display sizes
					if (colLen[i] > MAXLENGTH) {
						colLen[i] = MAXLENGTH;
					}
				}
			}

			int rowcntr = 0;
			Vector rows = new Vector();

			while (results.next()) {
				rowcntr++;
				String[] currRow = new String[colCount];
				currRow[0] = String.valueOf(rowcntr);
				for (int i = 1; i < currRow.length; i++) {
					//Get and set the data at this column
					String value = results.getString(i);
					//An empty column may have no data
					if (value == null) {
						value = "";
					}
					// Newlines would break the fixed-width grid, so each value is kept on one
					// line.
					value = value.replace('\n', ' ');
					currRow[i] = value.trim();
				}
				rows.addElement(currRow);
			}
			results.close();

			// The "#" column is as wide as the digits of the final row count: 150 rows gives width
			// 3, and 0 rows gives "0", width 1.
			colLen[0] = (String.valueOf(rowcntr)).length();
			//Do the columns...
			for (int i = 0; i < columns.length; i++) {
				sresults = sresults + buildString(columns[i], colLen[i]) + " ";
			}
			//Add a line feed
			sresults = sresults + "\n";

			String[] currRow;
			//Okay, now do the rows
			for (int i = 0; i < rows.size(); i++) {
				currRow = (String[]) rows.elementAt(i);
				// Renumbers from 1 in vector order, which matches the counter assigned while
				// reading.
				currRow[0] = String.valueOf(i + 1);
				for (int ii = 0; ii < currRow.length; ii++) {
					sresults = sresults + buildString(currRow[ii], colLen[ii]) + " ";
				}
				//Add a line feed;
				sresults = sresults + "\n";
			}

			//Set this global variable to true
			isValid = true;

			setStatus(Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_IsValid));
		}

		catch (Exception exc) {
			//Set this global variable to false
			isValid = false;

			// A failed test shows the exception text in both the results area and the status bar,
			// and leaves the page incomplete.
			sresults = Resources.getText(Resources.ADMIN_DAD_SQLSTATEMENT_IsNotValid) + "\n" + exc.toString();
			setStatus(exc.toString());
			getGuide().handleException(exc);
			// a result set that failed while being read is closed too
			try { if (results != null) results.close(); } catch (Exception e) {}
		}

		// display results in the text area   
		resultsTA.setText(sresults);
		// Moves the caret to the start so the header line is in view after a long result.
		resultsTA.select(0, 0);
		// if valid, set SQL statement in parser
		if (isValid) {
			// The parser only receives the statement after a successful test; untested edits are
			// not stored.
			getDADObj().getParser().setSql_stmt(getSQL());
		}
	}

	/**
	 * Refresh page from data  
	 */
	public void refresh() {
		setSQL(getDADObj().getParser().getSql_stmt());
		checkPage();
	}

	/**
	* 	Set SQL statement text on this page
	* @param item String way to set sql statement
	*/
	private void setSQL(String item) {
		sqlTA.setText(item);
	}

}
