package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.admin.common.DADSubtable;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.TableComponent;
import com.ibm.dxx.common.Utilities;
import com.ibm.dxx.common.VectorSorter;
import com.ibm.ivb.sguides.MultiCellContainer;
import com.ibm.ivb.sguides.MultiCellPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Create, edit and remove table subtable information.
*/

public class AdminDADSubtablePage extends AdminDADPage implements ActionListener,
															  KeyListener, ListSelectionListener
{
	// Left hand side (table contents)
	private TableComponent table      = new TableComponent();

	// Bottom button container
	private JButton addButton         = new JButton(Resources.getText(Resources.COMMON_Add));
	private JButton changeButton      = new JButton(Resources.getText(Resources.COMMON_Change));
	private JButton removeButton      = new JButton(Resources.getText(Resources.COMMON_Remove));

	// Text fields and combo boxes (details)
	private JTextField tableNameTF    = new JTextField();
	private JTextField columnNameTF   = new JTextField();
	private JComboBox typeCB          = new JComboBox();
	private JTextField lengthTF       = new JTextField();
	private JTextField pathTF         = new JTextField();
	private JButton              pathButton   = new JButton(Resources.getText(Resources.COMMON_Dots));
	private JComboBox multiOccurCB    = new JComboBox();

	// Transactional editing fields
	private boolean isEditing = false;
	private boolean isReset = false;
	private int lastTypeIndex;
	private int lastMultiOccurIndex;
    
	// The current subtable being edited
	private DADSubtable currentSubtable;
	private boolean reset = true;  // turn off when processing an update
	private static final String copyright = "Licensed Materials -- Property of Sample Software Company\n" +
									 "(c) Copyright Sample Software Company, 1999.\n" +
									 "All Rights Reserved.\n" +
									 "US Government Users Restricted Rights -\n" +
									 "Use, duplication or disclosure restricted by\n" +
									 "GSA ADP Schedule Contract with Sample Co.";

// ============================================================================
	/**
    * Create the RDB>SubTable page
	*/
	public AdminDADSubtablePage(AdminDADObject obj)
	{	super(obj);
		setIconMode(false);
		int row = 0;  // table row

		// Set up table
		JScrollPane js = new JScrollPane(table);
		js.setPreferredSize(new Dimension(60,90));

		getMain().addToCell(js, 0, row, 2, 1);
		table.addColumn(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_TableName));
	 	table.addColumn(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_ColumnName));
		table.addColumn(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_Type));
		table.addColumn(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_Path));
		table.addColumn(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_MultipleOccurance));

		// Set up details panel
		MultiCellPanel mp = new MultiCellPanel();
		mp.setLayout(new BorderLayout());
		mp.setFill(GridBagConstraints.HORIZONTAL);
		mp.setPadding(5,5);
		mp.setBorder(new TitledBorder(new EtchedBorder(),
									  Resources.getText(Resources.COMMON_Details)));
		MultiCellContainer mcp2 = new MultiCellContainer();
		mcp2.setFill(GridBagConstraints.HORIZONTAL);
		mcp2.setPadding(5,5);
		int row2 = 0;
			// add Table Name
			mcp2.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_TableName_Label)),
															0, row2);
			mcp2.addToCell(tableNameTF, 1, row2);
			row2 ++;
			// add Column Name
			mcp2.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_ColumnName_Label)),
															0, row2);
			mcp2.addToCell(columnNameTF, 1, row2);
			row2 ++;
			// add Type, Length
			mcp2.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_Type_Label)),
															0, row2);
			JPanel p = new JPanel();
			p.setLayout(new BorderLayout());
			p.add("West", typeCB);
			// The order matters. setFields resets the selection to index 0, so "clob" is the
			// default type.
			String[] arr = {"clob","date","double","integer","time","timestamp","varchar()"};
			for (int i = 0; i < arr.length; i++)
				typeCB.addItem(arr[i]);
			JPanel p2 = new JPanel();
			p2.setLayout(new BorderLayout());
			p2.add("West",new JLabel("   " +
				Resources.getText(Resources.ADMIN_DAD_SUBTABLE_Length_Label) + "   "));
			p2.add("Center", lengthTF);
			p.add("Center", p2);
			mcp2.setPadding(0,0);
			mcp2.addToCell(p, 1, row2);
			mcp2.setPadding(5,5);
			row2 ++;
			// add Path
			mcp2.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_Path_Label)),
															0, row2);
			mcp2.addToCell(pathTF, 1, row2);
			row2 ++;
			// add Multiple Occurance
			mcp2.addToCell(new JLabel(Resources.getText(
				Resources.ADMIN_DAD_SUBTABLE_MultipleOccurance_Label)), 0, row2);
			mcp2.addToCell(multiOccurCB, 1, row2);
			// "NO" must stay first, because index 0 is the reset value used by setFields.
			multiOccurCB.addItem("NO");
			multiOccurCB.addItem("YES");
			row2 ++;
			// add spacer
			mcp2.setWeight(1,1);
			mcp2.addToCell(new JLabel(), 1, row2);
		mp.add("Center", mcp2);
		row ++; // empty row
		getMain().addToCell(mp, 0, row, 2, 1);

		// Worked layout: the table sits in row 0, the details in row 1, then +5 and +1 put the
		// buttons in row 7. build receives 7.
		row += 5; // spacer
		row ++; // empty row

		// Adjust bottom button container
		JPanel bp = new JPanel();
		bp.setLayout(new BorderLayout());
		JPanel bp2 = new JPanel();
		bp2.setLayout(new GridLayout(1,3,10,10));
		bp2.add(addButton);
		bp2.add(changeButton);
		bp2.add(removeButton);
		// The buttons start disabled. keyTyped, valueChanged and updateComponents enable them.
		addButton.setEnabled(false);
		changeButton.setEnabled(false);
		removeButton.setEnabled(false);
		bp.add("West",bp2);
		bp.add("Center",new JLabel(" "));
		getMain().setPadding(0,0);
		getMain().addToCell(bp, 1, row);

		// build the panel
		build(row);

		// add action/key listeners
		tableNameTF.addKeyListener(this);
		columnNameTF.addKeyListener(this);
		typeCB.addActionListener(this);
		lengthTF.addKeyListener(this);
		pathTF.addKeyListener(this);
		multiOccurCB.addActionListener(this);
		addButton.addActionListener(this);
		changeButton.addActionListener(this);
		removeButton.addActionListener(this);
		table.addListSelectionListener(this);

		// set component states
		refresh();
		checkPage();
	}

// ============================================================================
	/**
    * Listen for action events - button presses and combo box selections
	*/
	public void actionPerformed(ActionEvent e)
	{	// see if we're editing
		// Combo changes count as edits. Change is enabled only while Add is disabled, that is,
		// after a row has been selected and no name typed since.
		if (e.getSource().equals(typeCB))
		{
			lastTypeIndex = typeCB.getSelectedIndex();
			if (!addButton.isEnabled())
				changeButton.setEnabled(true);
   		    isEditing = true;
		}
		else if (e.getSource().equals(multiOccurCB))
		{
			lastMultiOccurIndex = multiOccurCB.getSelectedIndex();
			if (!addButton.isEnabled())
				changeButton.setEnabled(true);
   		    isEditing = true;
		}
		else
			isEditing = false;

		if (e.getSource().equals(typeCB))
		{	// enable or disable length field
			// Only types ending in ")" take a length. In this list that is "varchar()".
			if (((String)typeCB.getSelectedItem()).endsWith(")"))
				lengthTF.setEnabled(true);
			else
				lengthTF.setEnabled(false);
		}
		if (e.getSource().equals(addButton))
			processAddButton(true);
		else if (e.getSource().equals(removeButton))
			processRemoveButton();
		else if (e.getSource().equals(changeButton))
			processChangeButton();

		// checkPage runs updateComponents, which sets Change again. It ends enabled only if
		// isValidColumn passes and isEditing is true.
		checkPage();
    }

// ==================================================================
	/**
	 * Enables/disables Next button to reflect success of input.
	 * Success if subtable exists and table components are valid.
	*/
	private void checkPage()
	{
		updateComponents();
		// The page is complete only with at least one row and both parser checks passing.
		if (table.getRowCount() > 0 &&
			getDADObj().getParser().isTableNamesMultiOccurValid() &&
			getDADObj().getParser().isColumnNamesValid())
				setPageComplete(true);
		else
			setPageComplete(false);
	}

// ==================================================================
	/**
	 * Returns short text description of page.
	 *
	 * @return page desc
	*/
	public String getPageDescription()
	{
		return Resources.getText(
			Resources.ADMIN_DAD_SUBTABLE_Description);
	}

// ==================================================================
	/**
	 * Returns long text description of the page.
	 *
	 * @return page info
	*/
	public String getPageInfo()
	{
		return Resources.getText(
			Resources.ADMIN_DAD_SUBTABLE_Info);
	}

// ==================================================================
	/**
	 * Returns text for page tab.
	 *
	 * @return short title
	*/
	public String getPageShortTitle()
	{
		return Resources.getText(
			Resources.ADMIN_DAD_SUBTABLE_TabTitle);
	}

// ==================================================================
	/**
	 * Returns page title to be displayed.
	 *
	 * @return page title
	*/
	public String getPageTitle()
	{
		return Resources.getText(
			Resources.ADMIN_DAD_SUBTABLE_Title);
	}

// ============================================================================
	/**
	 * Determines if the text fields have valid values.
	 *
	*/
	private boolean isValidColumn()
	{
		String tableName = tableNameTF.getText();
		String columnName = columnNameTF.getText();
		String type = (String)typeCB.getSelectedItem();
		String length = lengthTF.getText();
		String path = pathTF.getText();
		String multiOccur = (String)multiOccurCB.getSelectedItem();

		// A length is required only while the length field is enabled, that is, for a type ending
		// in ")".
		if (lengthTF.isEnabled() && length.equals("")) return false;
		if (tableName.equals("") || columnName.equals("") || type.equals("") ||
			path.equals("") || multiOccur.equals("")) return false;
		return true;
	}

// ============================================================================
	/**
	 * Not used.
	*/
	public void keyPressed(KeyEvent e)
    {
    }

// ============================================================================
	/**
	 * Listen for key events.  Clears the status and marks the page as being edited.
	*/
	public void keyReleased(KeyEvent e)
    {
		// Button states are decided in keyTyped. Here the key only clears the status and marks an
		// edit.
		setStatus();
		isEditing = true;
    }

// ============================================================================
	/**
	 * Listen for key events.
	*/
	public void keyTyped(KeyEvent e)
    {
		//
		//  handle the different edit fields; the typed character is not yet in the field
		//
		boolean typed = !Character.isISOControl(e.getKeyChar());
		if ((e.getSource().equals(tableNameTF) && (typed || tableNameTF.getText().length() > 0))
			|| (e.getSource().equals(columnNameTF) && (typed || columnNameTF.getText().length() > 0)))
		{	
			// enable the add button
			addButton.setEnabled(true);
			
			// disable the remove and change buttons
			changeButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
		else if ((e.getSource().equals(lengthTF) && (typed || lengthTF.getText().length() > 0))
			|| (e.getSource().equals(pathTF) && (typed || pathTF.getText().length() > 0)))
		{	
			// enable the change button
			if (!addButton.isEnabled())
				changeButton.setEnabled(true);
		}
	}

// ============================================================================
	/**
	 * Process when the Add button is pushed.
	 * The Add button will add a new table to the vector of tables.
	*/
	private void processAddButton()
	{
		// With no current subtable, processChangeButton appends rather than replaces.
		currentSubtable = null;
		processChangeButton();
	}

// ============================================================================
	/**
	 * Process when the Add button is pushed.
	 * The Add button will add a new table to the vector of subtables.
	*/
	private void processAddButton(boolean sw)
	{
		// report the reset column
		setStatus(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_ResetColumn));

		processAddButton();
	}

// ==================================================================
	/**
	 * Process when the Change button is pushed.
	 * Replaces the current subtable with the one built from the fields,
	 * restoring the original subtables if the names are not valid.
	*/
	private void processChangeButton()
	{
		// The clone is shallow, so both lists share the same DADSubtable objects. Only the list
		// membership can be rolled back if a duplicate check below fails.
		Vector origSubtables = (Vector)getDADObj().getParser().getSubtables().clone();

		// get the subtable
		DADSubtable newSubtable = new DADSubtable(tableNameTF.getText(),
				columnNameTF.getText(),
				DADSubtable.getType((String)typeCB.getSelectedItem(), lengthTF.getText()),
				pathTF.getText(),
				Utilities.stringToBoolean((String)multiOccurCB.getSelectedItem()));
		// A selected subtable (currentSubtable) is removed and the new one appended, so Change
		// replaces it. With currentSubtable null, as processAddButton() sets it, the new entry is
		// only appended.
		Utilities.TRACE("newSubtable's table = " + newSubtable.getTableName());

		// update the subtables
		if (currentSubtable != null)
			getDADObj().getParser().getSubtables().removeElement(currentSubtable);
		getDADObj().getParser().getSubtables().addElement(newSubtable);

		Object[] names = new Object[] {tableNameTF.getText(), columnNameTF.getText()};
		if (currentSubtable != null)
			setStatus(Utilities.getText(Resources.ADMIN_DAD_SUBTABLE_UpdatedColumn,names));	
		else
			setStatus(Utilities.getText(Resources.ADMIN_DAD_SUBTABLE_AddedColumn, names));

		// check for duplicate table names
		if (!getDADObj().getParser().isTableNamesMultiOccurValid())
		{
			// Putting back the cloned list undoes both the removal and the addition. While reset
			// is false, setFields returns early, so the refresh below leaves the typed values in
			// the fields; selecting a row afterwards loads it again.
			getDADObj().getParser().setSubtables(origSubtables);
			getGuide().displayErrorMessage(Utilities.getText(
				Resources.ADMIN_DAD_SUBTABLE_DuplicateTableName,
				new Object[] {names[0], names[1], names[1]}));
				reset = false;
				refresh();
				reset = true;
			return;
		}

		// check for duplicate column names
		if (!getDADObj().getParser().isColumnNamesValid())
		{
			// Only the list is restored here. Unlike the table name check, no refresh follows, so
			// setFields is not held off and selecting a row still loads it.
			getDADObj().getParser().setSubtables(origSubtables);
			getGuide().displayErrorMessage(Utilities.getText(
				Resources.ADMIN_DAD_SUBTABLE_DuplicateColumnName, new Object[] {names[1], names[0]}));
			return;
		}

		isReset = false;
		isEditing = false;
		refresh();
	}

// ============================================================================
	/**
	 * Process when the remove button is pushed.
	 * 
	*/
	private void processRemoveButton()
	{
		isReset = false;
		isEditing = false;
		// Every selected row leaves the parser's subtables, not only the current one.
		Object[][] selected = table.getSelectedObjects();
		for (int i = 0; selected != null && i < selected.length; i++)
			getDADObj().getParser().getSubtables().removeElement(
				getDADObj().getParser().getDADSubtable((String)selected[i][0], (String)selected[i][1]));
		if (currentSubtable != null)
		{
			getDADObj().getParser().getSubtables().removeElement(currentSubtable);
			setStatus(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_RemovedColumn));
			refresh();
		}

		// Rows are removed from the highest index down, so each removal leaves the indexes still
		// to be removed unshifted.
		int rows[] = table.getSelectedRows();
		if (rows != null)
			for (int i = rows.length - 1; i >= 0; i--)
			{
				table.removeRow( rows[i]);
				setStatus(Resources.getText(Resources.ADMIN_DAD_SUBTABLE_RemovedColumn));
			}

	}

// ============================================================================
	/**
	 * Refreshes the page.
	 * Resets the gui.
	*/
	public void refresh()
	{
		table.removeAllRows();
        isEditing = false;
		if (getDADObj().getParser() != null)
		{
			Vector v = getDADObj().getParser().getSubtables();
			// The sort is done in place on the parser's own vector. Rows are then added in that
			// order, so table row i shows element i.
			VectorSorter.sort(v);
			for (int i = 0; i < v.size(); i++)
			{	DADSubtable subtable = (DADSubtable)v.elementAt(i);
				// currentSubtable may be null here. The matching row is marked as the one being
				// edited.
				if (subtable.equals(currentSubtable))
				{	Utilities.TRACE("Found CurrentSubtable! row =" + i);
					table.setEditingRow(i);
				}
				table.addRow(subtable.toArray());
			}
		}
		updateComponents();
	}

// ============================================================================
	/**
	 * Fills in the text fields according to the data in the variable rows.
	 *
	 * @param rows Information to fill in the text fields and combo box
	*/
	private void setFields(Object[][] rows)
	{	if (!reset) return;
		// Both combo boxes are filled in the constructor. The catch only covers setSelectedIndex
		// rejecting an index out of range.
		try
		{
			lastTypeIndex = 0;
			typeCB.setSelectedIndex(0);
		}
		catch (Exception ee)
		{}
		lengthTF.setText("");
		pathTF.setText("");
		try
		{
			lastMultiOccurIndex = 0;
			multiOccurCB.setSelectedIndex(0);
		}
		catch (Exception ee)
		{}		
		currentSubtable = null;

		// Columns 0 and 1 of the first selected row are the table name and column name. They key
		// the lookup. If no match is found, currentSubtable stays null and a later Change acts as
		// an add.
		if (rows != null && rows.length != 0 && getDADObj().getParser() != null)
		{
			// get the subtable
			currentSubtable = getDADObj().getParser().getDADSubtable( (String)rows[0][0],
									  (String)rows[0][1]);
			if (currentSubtable !=null)
			{
				tableNameTF.setText(currentSubtable.getTableName());
				columnNameTF.setText(currentSubtable.getColumnName());
				// The combo box is not editable, so a type not in its list leaves the selection as
				// it is. The indexes are read back afterwards.
				typeCB.setSelectedItem(currentSubtable.getTypeOnly());
				lengthTF.setText(currentSubtable.getTypeLength());
				pathTF.setText(currentSubtable.getPath());
				multiOccurCB.setSelectedItem(Utilities.booleanToEnglishString(currentSubtable.getMultiOccur()));

				lastTypeIndex = typeCB.getSelectedIndex();
				lastMultiOccurIndex = multiOccurCB.getSelectedIndex();
			}
			isEditing = false;
		}
		else
		{
			isEditing = false;
		}
	}

// ============================================================================
	/**
	 * Creates a vector of the subtables shown in the table.
	 *
	 * @return Vector containing the subtables
	*/
	public Vector toDADSubtableVector()
	{
		// This is built from the visible rows in table order. Columns 0 to 4 follow the addColumn
		// order: table name, column name, type, path, multiple occurrence.
		Vector v = new Vector();
		for (int i = 0; i < table.getRowCount(); i++)
		{
			Object[] row = table.getRow(i);
			v.addElement(new DADSubtable((String)row[0],
						(String)row[1],
						(String)row[2],
						(String)row[3],
						Utilities.stringToBoolean((String)row[4])));
		}
		return v;
	}

// ============================================================================
	/**
	 * Enabled/disable change button and remove button.
	 * Type is selected --> enable length
	*/
	private void updateComponents()
	{
		// determine if table is selected
		boolean isTableSelected = false;
		// Any non-null selection counts as a selected row, even one holding no rows.
		if (table.getSelectedObjects() != null)
			isTableSelected = true;

		// enabled/disable the remove button
		removeButton.setEnabled(isTableSelected);

		// determine if length should be enabled
		if (isTableSelected && ((String)typeCB.getSelectedItem()).endsWith(")"))
		{
			lengthTF.setEnabled(true);
			// A row whose type takes a length is treated as being edited, so Change can be
			// enabled.
			isEditing = true;
		}
		else if (!addButton.isEnabled())
		{
			// In add mode (Add enabled) the length field is left as it is. Otherwise it is
			// disabled and emptied.
			lengthTF.setEnabled(false);
			lengthTF.setText("");
		}

		if (!isValidColumn())
			changeButton.setEnabled(false);
				else
			changeButton.setEnabled(isEditing);
	}

// ============================================================================
	/**
	 * Responds to selection of a table
	*/
	public void valueChanged(ListSelectionEvent e)
	{
		if ((table.getSelectedObjects()) != null)
			isReset = false;
		isEditing = false;
		setFields(table.getSelectedObjects());
		// Selecting a row leaves add mode. Add stays off until a name is typed again.
		addButton.setEnabled(false);
		setStatus();
		checkPage();
	}
}
