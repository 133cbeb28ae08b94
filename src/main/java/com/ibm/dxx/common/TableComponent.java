/*
 * Wraps a JTable around its own read-only DefaultTableModel, so rows go in and out as arrays of
 * column values and the selection can be read back as those arrays. The editing-row mark also
 * works as a pending selection: setEditingRow selects an existing row at once, and addRow selects
 * a later row when the appended index reaches the mark, until removeAllRows clears it.
 */
package com.ibm.dxx.common;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * A table of rows that cannot be edited in its cells. The caller puts it in a JScrollPane, which
 * shows its column headers.
 */
public class TableComponent extends JTable {
	/**
	 * Every cell refuses editing, so rows change only through the methods below.
	 */
	private DefaultTableModel model = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};


/**
 * Creates a table without columns or rows.
 */
public TableComponent() {
	super();
	// Installing the private model makes the table and the add, read and remove methods work on
	// the same rows.
	setModel(model);
}


/**
 * Appends a column with the given header.
 */
public void addColumn(String name) {
	model.addColumn(name);
}


/**
 * Tells the listener when the selected rows change.
 */
public void addListSelectionListener(ListSelectionListener l) {
	getSelectionModel().addListSelectionListener(l);
}


/**
 * Appends a row, one value per column. The row marked by setEditingRow is selected once added.
 */
public void addRow(Object[] row) {
	model.addRow(row);
	// The new row's index is the count minus one. For example, after setEditingRow(2) on an empty
	// table, the third addRow gets index 2 and is selected, while the first two rows are not.
	int index = model.getRowCount() - 1;
	if (index == getEditingRow())
		setRowSelectionInterval(index, index);
}


/**
 * @return the values of the row at the given index
 */
public Object[] getRow(int index) {
	// The array is sized by the model's column count, so the copy has one slot per column whatever
	// array the row was added with.
	Object[] row = new Object[model.getColumnCount()];
	for (int i = 0; i < row.length; i++)
		row[i] = model.getValueAt(index, i);
	return row;
}


/**
 * @return the selected rows, null when none is selected
 */
public Object[][] getSelectedObjects() {
	int[] rows = getSelectedRows();
	// No selection gives null rather than an empty array, so callers test for null.
	if (rows.length == 0)
		return null;
	Object[][] objects = new Object[rows.length][];
	for (int i = 0; i < rows.length; i++)
		objects[i] = getRow(rows[i]);
	return objects;
}


/**
 * Removes every row and the editing mark.
 */
public void removeAllRows() {
	model.setRowCount(0);
	// The super call resets the mark to -1 without the selection step of the override below.
	super.setEditingRow(-1);
}


/**
 * Removes the row at the given index.
 */
public void removeRow(int index) {
	model.removeRow(index);
}


/**
 * Marks the row being edited and selects it; a row not yet added is selected when addRow adds it.
 */
public void setEditingRow(int index) {
	super.setEditingRow(index);
	// An index of -1 or one past the rows only sets the mark; addRow selects that row once it is
	// appended.
	if (index >= 0 && index < model.getRowCount())
		setRowSelectionInterval(index, index);
}
}
