package com.ibm.dxx.admin.common;

import com.ibm.dxx.common.Utilities;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

public class DADSubtable {

    private String tableName = "";

    private String columnName;

    private String type;

    private String path;

    private boolean multiOccur = false;

    // XML definitions
    public static final String TABLE = "table";

    public static final String TABLE_NAME = "name";

    public static final String COLUMN = "column";

    public static final String COLUMN_NAME = "name";

    public static final String TYPE = "type";

    public static final String PATH_EXP = "path";

    public static final String MULTI_OCCUR = "multi_occurrence";

    private static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
	    + "(c) Copyright Example Vendor Ltd, 1999.\n"
	    + "All Rights Reserved.\n"
	    + "US Government Users Restricted Rights -\n"
	    + "Use, duplication or disclosure restricted by\n"
	    + "GSA ADP Schedule Contract with Example Vendor Ltd.";

    /**
     * Constructor for objects of class DADSubtable
     */
    public DADSubtable(String aTableName, TXElement root) {
	// The type attribute is lower-cased here, so types read from XML are always stored in lower
	// case.
	this(aTableName, root.getAttribute(COLUMN_NAME), root
		.getAttribute(TYPE).toLowerCase(), root.getAttribute(PATH_EXP),
		Utilities.stringToBoolean(root.getAttribute(MULTI_OCCUR)));
    }

    public DADSubtable(String aTableName, String aColumnName, String aType,
	    String aPath, boolean aMultiOccur) {

	// initialise instance variables
	setTableName(aTableName);
	setColumnName(aColumnName);
	// Every constructor stores the type in lower case, but setType keeps whatever case it is
	// given. A null type throws here.
	setType(aType.toLowerCase());
	setPath(aPath);
	setMultiOccur(aMultiOccur);
    }

    /**
     * This writes the same attribute names the XML constructor reads. The table name is not
     * included; buildXMLSubtable writes it on a separate table element.
     */
    public TXElement buildXMLColumn(TXDocument doc) {
	TXElement columnElement = (TXElement) doc.createElement(COLUMN);
	columnElement.setAttribute(COLUMN_NAME, getColumnName());
	columnElement.setAttribute(TYPE, getType());
	columnElement.setAttribute(PATH_EXP, getPath());
	columnElement.setAttribute(MULTI_OCCUR, Utilities
		.booleanToEnglishString(getMultiOccur()));
	return columnElement;
    }

    public TXElement buildXMLSubtable(TXDocument doc) {
	TXElement subtableElement = (TXElement) doc.createElement(TABLE);
	subtableElement.setAttribute(TABLE_NAME, getTableName());
	return subtableElement;
    }

    /**
     * Access the columnname property.
     */
    public String getColumnName() {
	return columnName;
    }

    /**
     * Access the multioccur property.
     */
    public boolean getMultiOccur() {
	return multiOccur;
    }

    /**
     * Access the path property.
     */
    public String getPath() {
	return path;
    }

    /**
     * Access the tablename property.
     */
    public String getTableName() {
	return tableName;
    }

    /**
     * Side tables of the same name share a hash code, so VectorSorter puts them next to each other.
     */
    public int hashCode() {
	return getTableName().hashCode();
    }

    /**
     * Access the type property.
     */
    public String getType() {
	return type;
    }

    /**
     * This swaps the text from the first "(" onward for a new length. For example, "varchar(10)"
     * with "20" gives "varchar(20)". If there is no "(" or the length is empty, the type comes
     * back unchanged.
     */
    public static String getType(String aType, String aLength) {
	String result;
	int openIndex = aType.indexOf("(");
	if (openIndex != -1 && !aLength.equals("")) {
	    result = aType.substring(0, openIndex);
	    result = result + "(" + aLength + ")";
	} else
	    return aType;
	return result;
    }

    /**
     * For example, "decimal(10,2)" gives "10,2". The result is empty when there is no "(" or when
     * the first ")" comes before it.
     */
    public String getTypeLength() {
	int openIndex = getType().indexOf("(");
	int closeIndex = getType().indexOf(")");
	if (openIndex > -1 && openIndex < closeIndex) {
	    return getType().substring(openIndex + 1, closeIndex);
	} else
	    return "";
    }

    public String getTypeOnly() {
	return getTypeOnly(getType());
    }

    /**
     * For example, "varchar(10)" gives "varchar()". The empty parentheses are kept so the result
     * still marks a type that takes a length. A type with no "(" comes back unchanged.
     */
    public static String getTypeOnly(String aType) {
	String result;
	int openIndex = aType.indexOf("(");
	if (openIndex == -1)
	    return aType;
	result = aType.substring(0, openIndex);
	result = result + "()";
	return result;
    }

    /**
     * Set the value of the columnname property.
     */
    public void setColumnName(String param) {
	this.columnName = param;
    }

    /**
     * Set the value of the multioccur property.
     */
    public void setMultiOccur(boolean param) {
	this.multiOccur = param;
    }

    /**
     * Set the value of the path property.
     */
    public void setPath(String param) {
	this.path = param;
    }

    /**
     * Set the value of the tablename property.
     */
    public void setTableName(String param) {
	this.tableName = param;
    }

    /**
     * Set the value of the type property.
     */
    public void setType(String param) {
	this.type = param;
    }

    /**
     * return full DADSubtable settings as a string array
     */

    public String[] toArray() {
	// The order is table, column, type, path, multi-occurrence.
	return new String[] { getTableName(), getColumnName(), getType(),
		getPath(), Utilities.booleanToEnglishString(getMultiOccur()) };
    }

    /**
     * return full DADSubtable settings as a formatted string
     */
    public String toString() {
	String result = "";
	result = result + "subtable tablename =" + getTableName() + "\n";
	result = result + "         columnname=" + getColumnName() + "\n";
	result = result + "         type      =" + getType() + "\n";
	result = result + "         path      =" + getPath() + "\n";
	result = result + "         multioccur=" + getMultiOccur() + "\n";
	return result;
    }

}
