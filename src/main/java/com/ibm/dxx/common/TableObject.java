package com.ibm.dxx.common;

import java.util.Vector;

/**
 * Table object
 */
public class TableObject {
	private String schema;
	private String name;
	private Vector columns = new Vector();


public TableObject(String aSchema, String aName) {
	super();
	setSchema(aSchema);
	setName(aName);
}


public void addColumn(ColumnObject cobj) {
	columns.addElement(cobj);
}


public String [] columnsToArray() {
	return columnsToArray(columns);
}


/**
 * Get column names
 * @return String [] <- array of column names
 */
public String [] columnsToArray(Vector cols) {
	// The names come out in vector order, and every element of cols must be a ColumnObject.
	String [] s = new String[cols.size()];
	ColumnObject colobj;
	for (int i=0; i<cols.size(); i++) {
		colobj = (ColumnObject)cols.elementAt(i);
		s[i] = colobj.getName();
	}
	return s;
}


/**
 * Returns the first column whose name equals colname exactly (case-sensitive), or null if none
 * matches.
 */
public ColumnObject getColumn(String colname) {
	for (int i=0; i<columns.size(); i++) {
		ColumnObject col = (ColumnObject)columns.elementAt(i);
		if (col.getName().equals(colname))
			return col;
	}
	return null;
}


/**
 * Returns all columns
 * @return Vector of ColumnObject objects
 */
public Vector getColumns() {
	// This is the live vector, not a copy, so changes made through it change this table's columns.
	return columns;
}


public String getName() {
	return name;
}


public String getSchema() {
	return schema;
}


/**
 * Return key column names
 * @return array of key column names, or null if there are no key columns
 */
public String [] keysToArray() {
	Vector keys = new Vector();
	ColumnObject colobj;
	for (int i=0; i<columns.size(); i++) {
		colobj = (ColumnObject)columns.elementAt(i);
		if (colobj.getIsKey())
			keys.addElement(colobj);
	}
	// Returns null rather than an empty array when no column is a key, so callers must check for
	// null.
	if (keys.size() == 0)
		return null;
	return columnsToArray(keys);
}


public void setColumns(Vector param) {
	// Keeps the given vector itself. Every element must be a ColumnObject, or the casts in the
	// other methods fail.
	columns = param;
}


public void setName(String param) {
	name = param;
}


public void setSchema(String param) {
	schema = param;
}


public String toString() {
	String s = "";
	s += getName();
	return s;
}


}
