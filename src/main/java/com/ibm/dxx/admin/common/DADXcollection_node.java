/*
 * Models one node of an XML collection mapping as a tree of typed nodes that can be read from a
 * parsed XML element, shown in a Swing tree and written back out as XML. The TXElement
 * constructors call process, which walks root_node, attribute_node, element_node and text_node
 * children recursively, building a child node for each and attaching table, column and condition
 * details found beside them or under RDB_node wrappers. toTree copies the model into
 * DefaultMutableTreeNode objects and records each child's Swing node on that child. toXML rebuilds
 * the element tree through a DADParser document. A static collection type, set by the two-argument
 * constructor, decides for every later parse whether attribute and text nodes get those relational
 * details.
 */
package com.ibm.dxx.admin.common;

import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.Utilities;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DADXcollection_node {

	/**
	 * Every constructor overwrites this default, so it only matters to code that reads the field
	 * before a constructor finishes.
	 */
	private int type = DADXcollection_node.ELEMENT_NODETYPE;
	private String name;
	/**
	 * Becomes true only while parsing an element_node whose multi_occurrence attribute is YES in
	 * any letter case; toXML writes it back as YES.
	 */
	private boolean multiOccur = false;
	/**
	 * Null until the first attribute child is added, and remove sets it back to null when it
	 * empties, so callers must check for null.
	 */
	private Vector attribute_nodes; // 0...n
	/**
	 * Same lifecycle as attribute_nodes: lazily created and reset to null by remove once empty.
	 */
	private Vector element_nodes; // 0...n
	private DADXcollection_node text_node; // 0 or 1
	/**
	 * Unlike the attribute and element lists, this starts as an empty vector and remove never
	 * nulls it; toXML calls size() on it without a null check.
	 */
	private Vector table_nodes = new Vector();
	/**
	 * Starts empty rather than null, like table_nodes, for the same direct size() call in toXML.
	 */
	private Vector column_nodes = new Vector();
	/**
	 * Holds at most one condition; parsing or add replaces any earlier one.
	 */
	private DADXcollection_node condition_node;
	private DADXcollection_node new_node; // 0 or 1
	/**
	 * Filled in by the parent's toTree pass so tree code can get from a model node to its Swing
	 * node; a node's own toTree does not set it.
	 */
	private DefaultMutableTreeNode treenode;
	/**
	 * Column name taken from a direct column child; toString shows it and toXML writes it back as
	 * a column child element.
	 */
	private String column;
	// 1 = SQL mapping, 2 = RDB mapping
	private static int xCollectionType = AdminDADObject.SQL;
	/**
	 * Meaning depends on type: a column's SQL type, a table's key, or a condition's body text;
	 * always stored trimmed by setValue.
	 */
	private String value;
	/**
	 * The string constants are XML tag names matched by determineType and process and produced
	 * again by getXMLTypeName; the int constants are the matching type codes.
	 */
	public static final String ROOT_NODE = "root_node";
	public static final int ROOT_NODETYPE = 0;
	public static final String ATTRIBUTE_NODE = "attribute_node";
	public static final int ATTRIBUTE_NODETYPE = 1;
	public static final String ELEMENT_NODE = "element_node";
	public static final int ELEMENT_NODETYPE = 2;
	public static final String TEXT_NODE = "text_node";
	public static final int TEXT_NODETYPE = 3;
	public static final String COLUMN_NODE = "column";
	public static final int COLUMN_NODETYPE = 4;
	public static final String TABLE_NODE = "table";
	public static final int TABLE_NODETYPE = 5;
	public static final String CONDITION_NODE = "condition";
	public static final int CONDITION_NODETYPE = 6;
	public static final String NEW_NODE = "new_node";
	public static final int NEW_NODETYPE = 7;
	/**
	 * RDB_node has no type code: it is only a wrapper whose table, column and condition children
	 * are folded into the enclosing node.
	 */
	public static final String RDB_NODE = "RDB_node";
	public static final String UNKNOWN_NODE = "unknown";
	public static final int UNKNOWN_NODETYPE = -1;

	/**
	 * Attribute names read during parsing and written again by toXML.
	 */
	public static final String NAME = "name";
	public static final String KEY = "key";
	public static final String TYPE = "type";
	public static final String MULTIOCCURRENCE = "multi_occurrence";

	/**
	 * The array order is the order of labels returned by getTypeNames; the SQL list leaves out
	 * table and condition.
	 */
	private static final int[] SQLMAPPING_NODETYPES =
		{
			ROOT_NODETYPE,
			ATTRIBUTE_NODETYPE,
			ELEMENT_NODETYPE,
			TEXT_NODETYPE,
			COLUMN_NODETYPE };
	private static final int[] RDBMAPPING_NODETYPES =
		{
			ROOT_NODETYPE,
			ATTRIBUTE_NODETYPE,
			ELEMENT_NODETYPE,
			TEXT_NODETYPE,
			TABLE_NODETYPE,
			COLUMN_NODETYPE,
			CONDITION_NODETYPE };
	private static final String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 1999.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights -\n"
			+ "Use, duplication or disclosure restricted by\n"
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Builds a root node labelled with the localized root text and no children.
	 */
	public DADXcollection_node() {
		setName(Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Root));
		setType(DADXcollection_node.ROOT_NODETYPE);
	}

	/**
	 * Name and value stay null until set.
	 */
	public DADXcollection_node(int aType) {
		setType(aType);
	}

	/**
	 * The value goes through setValue, so surrounding whitespace is trimmed.
	 */
	public DADXcollection_node(int aType, String aName, String aValue) {
		this(aType);
		setName(aName);
		setValue(aValue);
	}

	/**
	 * Type comes from the element's tag; non-root nodes take the name attribute while a root gets
	 * the localized label. process then builds all children recursively, using whatever static
	 * collection type was last set.
	 */
	public DADXcollection_node(TXElement root) {
		setType(determineType(root));
		if (getType() != DADXcollection_node.ROOT_NODETYPE) {
			setName(root.getAttribute(DADXcollection_node.NAME));
			if (getType() == DADXcollection_node.ELEMENT_NODETYPE) {
				String multi =
					root.getAttribute(DADXcollection_node.MULTIOCCURRENCE);
				// A missing attribute or any value other than YES leaves multiOccur false.
				if (multi != null
					&& (multi.equalsIgnoreCase("YES"))) {
					Utilities.TRACE(
						"multiOccur is YES for "
							+ root.getAttribute(DADXcollection_node.NAME));
					multiOccur = true;
				}
			}
		} else
			setName(Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Root));
		process(root);
	}

	/**
	 * Sets the shared static collection type before parsing, so every nested node built during
	 * process honours it. Unlike the one-argument constructor, this one does not read
	 * multi_occurrence.
	 */
	public DADXcollection_node(TXElement root, int collectionType) {
		xCollectionType = collectionType;
		setType(determineType(root));
		if (getType() != DADXcollection_node.ROOT_NODETYPE)
			setName(root.getAttribute(DADXcollection_node.NAME));
		else
			setName(Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Root));
		process(root);
	}

	/**
	 * Files the child into the slot for its type. List slots are created on first use; text,
	 * condition and new slots hold one node, so a second child of that type replaces the first. A
	 * child of unknown type is only traced and dropped.
	 */
	public void add(DADXcollection_node child) {
		switch (child.getType()) {
			case DADXcollection_node.ATTRIBUTE_NODETYPE :
				if (getAttribute_nodes() == null)
					setAttribute_nodes(new Vector());
				getAttribute_nodes().addElement(child);
				break;
			case DADXcollection_node.ELEMENT_NODETYPE :
				if (getElement_nodes() == null)
					setElement_nodes(new Vector());
				getElement_nodes().addElement(child);
				break;
			case DADXcollection_node.TEXT_NODETYPE :
				setText_node(child);
				break;
			case DADXcollection_node.COLUMN_NODETYPE :
				if (getColumn_nodes() == null)
					setColumn_nodes(new Vector());
				getColumn_nodes().addElement(child);
				break;
			case DADXcollection_node.TABLE_NODETYPE :
				if (getTable_nodes() == null)
					setTable_nodes(new Vector());
				getTable_nodes().addElement(child);
				break;
			case DADXcollection_node.CONDITION_NODETYPE :
				condition_node = child;
				break;
			case DADXcollection_node.NEW_NODETYPE :
				setNew_node(child);
				break;
			default :
				Utilities.TRACE2(
					"unknown type for DADXcollection_node.add(" + child + ")");
		}
	}
	/**
	 * Any tag not listed, including RDB_node, yields UNKNOWN_NODETYPE after a trace message.
	 */
	private int determineType(TXElement root) {
		if (root.getNodeName().equals(DADXcollection_node.ROOT_NODE))
			return DADXcollection_node.ROOT_NODETYPE;
		else if (
			root.getNodeName().equals(DADXcollection_node.ATTRIBUTE_NODE))
			return DADXcollection_node.ATTRIBUTE_NODETYPE;
		else if (root.getNodeName().equals(DADXcollection_node.TEXT_NODE))
			return DADXcollection_node.TEXT_NODETYPE;
		else if (root.getNodeName().equals(DADXcollection_node.NEW_NODE))
			return DADXcollection_node.NEW_NODETYPE;
		else if (
			root.getNodeName().equals(DADXcollection_node.ELEMENT_NODE))
			return DADXcollection_node.ELEMENT_NODETYPE;
		else if (root.getNodeName().equals(DADXcollection_node.TABLE_NODE))
			return DADXcollection_node.TABLE_NODETYPE;
		else if (root.getNodeName().equals(DADXcollection_node.COLUMN_NODE))
			return DADXcollection_node.COLUMN_NODETYPE;
		else if (
			root.getNodeName().equals(DADXcollection_node.CONDITION_NODE))
			return DADXcollection_node.CONDITION_NODETYPE;
		else {
			Utilities.TRACE2(
				"unknown DADXcollection_node node type = '"
					+ root.getNodeName()
					+ "'");
			return DADXcollection_node.UNKNOWN_NODETYPE;
		}
	}
	public Vector getAttribute_nodes() {
		return attribute_nodes;
	}
	public String getColumn() {
		return column;
	}
	public Vector getColumn_nodes() {
		return column_nodes;
	}
	public DADXcollection_node getCondition_node() {
		return condition_node;
	}
	public Vector getElement_nodes() {
		return element_nodes;
	}
	public String getName() {
		return name;
	}
	/**
	 * Reverse of getTypeName, comparing against localized labels; there is no branch for the
	 * new-node type. A null name throws NullPointerException from equals.
	 */
	public static int getNamedType(String aName) {
		if (aName
			.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Attribute)))
			return DADXcollection_node.ATTRIBUTE_NODETYPE;
		else if (
			aName.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Element)))
			return DADXcollection_node.ELEMENT_NODETYPE;
		else if (
			aName.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Text)))
			return DADXcollection_node.TEXT_NODETYPE;
		else if (
			aName.equals(Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Root)))
			return DADXcollection_node.ROOT_NODETYPE;
		else if (
			aName.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Table)))
			return DADXcollection_node.TABLE_NODETYPE;
		else if (
			aName.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Column)))
			return DADXcollection_node.COLUMN_NODETYPE;
		else if (
			aName.equals(
				Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Condition)))
			return DADXcollection_node.CONDITION_NODETYPE;
		else
			return DADXcollection_node.UNKNOWN_NODETYPE;
	}
	public DADXcollection_node getNew_node() {
		return new_node;
	}
	public Vector getTable_nodes() {
		return table_nodes;
	}
	public DADXcollection_node getText_node() {
		return text_node;
	}
	public DefaultMutableTreeNode getTreenode() {
		return treenode;
	}
	public int getType() {
		return type;
	}
	public String getTypeName() {
		return getTypeName(getType());
	}
	/**
	 * The new-node and unknown cases return fixed tag strings rather than localized labels.
	 */
	public static String getTypeName(int aType) {
		switch (aType) {
			case DADXcollection_node.ROOT_NODETYPE :
				return Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Root);
			case DADXcollection_node.ATTRIBUTE_NODETYPE :
				return Resources
					.getText(Resources.ADMIN_DAD_XCOLLECTION_Attribute);
			case DADXcollection_node.ELEMENT_NODETYPE :
				return Resources
					.getText(Resources.ADMIN_DAD_XCOLLECTION_Element);
			case DADXcollection_node.TEXT_NODETYPE :
				return Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Text);
			case DADXcollection_node.COLUMN_NODETYPE :
				return Resources
					.getText(Resources.ADMIN_DAD_XCOLLECTION_Column);
			case DADXcollection_node.TABLE_NODETYPE :
				return Resources.getText(Resources.ADMIN_DAD_XCOLLECTION_Table);
			case DADXcollection_node.CONDITION_NODETYPE :
				return Resources
					.getText(Resources.ADMIN_DAD_XCOLLECTION_Condition);
			case DADXcollection_node.NEW_NODETYPE :
				return DADXcollection_node.NEW_NODE;
			default :
				return DADXcollection_node.UNKNOWN_NODE;
		}
	}
	/**
	 * For isRDB false it returns five labels in order root, attribute, element, text, column; for
	 * true it returns seven, adding table and condition between text and column.
	 */
	public static String[] getTypeNames(boolean isRDB) {
		int[] types;
		if (isRDB)
			types = RDBMAPPING_NODETYPES;
		else
			types = SQLMAPPING_NODETYPES;
		String[] s = new String[types.length];
		for (int i = 0; i < types.length; i++)
			s[i] = getTypeName(types[i]);
		return s;
	}
	public String getValue() {
		return value;
	}
	/**
	 * Inverse of determineType; an unknown code gives "unknown", which toXML would then use as the
	 * element's tag.
	 */
	public static String getXMLTypeName(int aType) {
		switch (aType) {
			case DADXcollection_node.ROOT_NODETYPE :
				return DADXcollection_node.ROOT_NODE;
			case DADXcollection_node.ATTRIBUTE_NODETYPE :
				return DADXcollection_node.ATTRIBUTE_NODE;
			case DADXcollection_node.ELEMENT_NODETYPE :
				return DADXcollection_node.ELEMENT_NODE;
			case DADXcollection_node.TEXT_NODETYPE :
				return DADXcollection_node.TEXT_NODE;
			case DADXcollection_node.COLUMN_NODETYPE :
				return DADXcollection_node.COLUMN_NODE;
			case DADXcollection_node.TABLE_NODETYPE :
				return DADXcollection_node.TABLE_NODE;
			case DADXcollection_node.CONDITION_NODETYPE :
				return DADXcollection_node.CONDITION_NODE;
			case DADXcollection_node.NEW_NODETYPE :
				return DADXcollection_node.NEW_NODE;
			default :
				return DADXcollection_node.UNKNOWN_NODE;
		}
	}
	/**
	 * Only the four structural tags are handled here; column, table, condition and RDB_node
	 * children are picked up by the processColumn_node and processRDB_node calls made for the
	 * parent node.
	 */
	private void process(TXElement root) {
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node ch = nl.item(i);
			if (ch instanceof TXElement) {
				// A nested root_node does not become a child: its own children are merged straight
				// into this node.
				if (ch.getNodeName().equals(DADXcollection_node.ROOT_NODE))
					processRoot_node((TXElement) ch);
				else if (
					ch.getNodeName().equals(
						DADXcollection_node.ATTRIBUTE_NODE))
					processAttribute_node((TXElement) ch);
				else if (
					ch.getNodeName().equals(DADXcollection_node.ELEMENT_NODE))
					processElement_node((TXElement) ch);
				else if (
					ch.getNodeName().equals(DADXcollection_node.TEXT_NODE))
					processText_node((TXElement) ch);
			}
		}
	}
	/**
	 * The child constructor has already parsed the child's own nested structure; relational
	 * details are added only in RDB mode, then the direct column name.
	 */
	private void processAttribute_node(TXElement root) {
		if (getAttribute_nodes() == null)
			setAttribute_nodes(new Vector());
		DADXcollection_node node = new DADXcollection_node(root);
		if (xCollectionType == AdminDADObject.RDB)
			processRDB_node(node, root);
		processColumn_node(node, root);
		getAttribute_nodes().addElement(node);
	}
	/**
	 * The loop does not stop at the first match, so with several direct column children the last
	 * one's name wins.
	 */
	private void processColumn_node(
		DADXcollection_node node,
		TXElement root) {
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node ch = nl.item(i);
			if (ch instanceof TXElement) {
				if (ch.getNodeName().equals(DADXcollection_node.COLUMN_NODE))
					node.setColumn(
						((TXElement) ch).getAttribute(DADXcollection_node.NAME));
			}
		}
	}
	/**
	 * Unlike attribute and text children, element children always get relational details, whatever
	 * the collection type.
	 */
	private void processElement_node(TXElement root) {
		if (getElement_nodes() == null)
			setElement_nodes(new Vector());
		DADXcollection_node node = new DADXcollection_node(root);
		processRDB_node(node, root);
		getElement_nodes().addElement(node);
	}
	/**
	 * The column's name attribute becomes its name and its type attribute becomes its trimmed
	 * value.
	 */
	private void processRDB_Column_node(
		DADXcollection_node node,
		TXElement root) {
		if (node.getColumn_nodes() == null)
			node.setColumn_nodes(new Vector());
		DADXcollection_node anode =
			new DADXcollection_node(
				DADXcollection_node.COLUMN_NODETYPE,
				root.getAttribute(DADXcollection_node.NAME),
				root.getAttribute(DADXcollection_node.TYPE));
		node.getColumn_nodes().addElement(anode);
	}
	/**
	 * A condition has no name; its body text becomes the value, and a later condition replaces an
	 * earlier one on the same node.
	 */
	private void processRDB_Condition_node(
		DADXcollection_node node,
		TXElement root) {
		DADXcollection_node anode =
			new DADXcollection_node(
				DADXcollection_node.CONDITION_NODETYPE,
				null,
				root.getText());
		node.setCondition_node(anode);
	}
	/**
	 * The table's key attribute is stored as its value.
	 */
	private void processRDB_Table_node(
		DADXcollection_node node,
		TXElement root) {
		if (node.getTable_nodes() == null)
			node.setTable_nodes(new Vector());
		DADXcollection_node anode =
			new DADXcollection_node(
				DADXcollection_node.TABLE_NODETYPE,
				root.getAttribute(DADXcollection_node.NAME),
				root.getAttribute(DADXcollection_node.KEY));
		node.getTable_nodes().addElement(anode);
	}
	/**
	 * Recurses into RDB_node wrappers, so table, column and condition elements found directly
	 * under root or under any depth of nested wrappers all attach to the same node.
	 */
	private void processRDB_node(DADXcollection_node node, TXElement root) {
		NodeList nl = root.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node ch = nl.item(i);
			if (ch instanceof TXElement) {
				if (ch.getNodeName().equals(DADXcollection_node.RDB_NODE))
					processRDB_node(node, (TXElement) ch);
				else if (
					ch.getNodeName().equals(DADXcollection_node.TABLE_NODE))
					processRDB_Table_node(node, (TXElement) ch);
				else if (
					ch.getNodeName().equals(DADXcollection_node.COLUMN_NODE))
					processRDB_Column_node(node, (TXElement) ch);
				else if (
					ch.getNodeName().equals(DADXcollection_node.CONDITION_NODE))
					processRDB_Condition_node(node, (TXElement) ch);
			}
		}
	}
	/**
	 * Re-enters process on the nested root, which is what flattens its children into this node.
	 */
	private void processRoot_node(TXElement root) {
		process(root);
	}
	/**
	 * A later text_node replaces an earlier one, since only one is kept.
	 */
	private void processText_node(TXElement root) {
		DADXcollection_node node = new DADXcollection_node(root);
		if (xCollectionType == AdminDADObject.RDB)
			processRDB_node(node, root);
		processColumn_node(node, root);
		setText_node(node);
	}
	/**
	 * Remove the specified child XML Collection node.
	 * @param child the node to remove
	 */
	public void remove(DADXcollection_node child) {
		// Checks run in this order and stop at the first match, removing only one occurrence;
		// single slots compare by reference, and the vectors use equals, which this class does not
		// override. The attribute and element lists fall back to null when emptied while the table
		// and column lists stay as empty vectors.
		if (text_node != null && text_node == child)
			text_node = null;
		else if (condition_node != null && condition_node == child)
			condition_node = null;
		else if (attribute_nodes != null && attribute_nodes.contains(child)) {
			attribute_nodes.removeElement(child);
			if (attribute_nodes.size() == 0)
				attribute_nodes = null;
		} else if (
			element_nodes != null && element_nodes.contains(child)) {
			element_nodes.removeElement(child);
			if (element_nodes.size() == 0)
				element_nodes = null;
		} else if (table_nodes != null && table_nodes.contains(child))
			table_nodes.removeElement(child);
		else if (column_nodes != null && column_nodes.contains(child))
			column_nodes.removeElement(child);
	}
	public void setAttribute_nodes(Vector v) {
		attribute_nodes = v;
	}
	public void setColumn(String columnName) {
		column = columnName;
	}
	public void setColumn_nodes(Vector vector) {
		column_nodes = vector;
	}
	public void setCondition_node(DADXcollection_node node) {
		condition_node = node;
	}
	public void setElement_nodes(Vector v) {
		element_nodes = v;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNew_node(DADXcollection_node node) {
		new_node = node;
	}
	public void setTable_nodes(Vector vector) {
		table_nodes = vector;
	}
	public void setText_node(DADXcollection_node text_node) {
		this.text_node = text_node;
	}
	public void setTreenode(DefaultMutableTreeNode treenode) {
		this.treenode = treenode;
	}
	public void setType(int nodeType) {
		type = nodeType;
	}
	/**
	 * For example "  VARCHAR " is stored as "VARCHAR"; null stays null.
	 */
	public void setValue(String nodeValue) {
		if (nodeValue != null)
			value = nodeValue.trim();
		else
			value = nodeValue;
	}
	/**
	 * An attribute label includes its column only when one is set; a text label shows the column
	 * only when non-empty. Column and table labels add the type or key only when value is
	 * non-blank. Types with no case fall through to "unknown".
	 */
	public String toString() {
		switch (getType()) {
			case DADXcollection_node.ROOT_NODETYPE :
				return Resources
					.getText(Resources.ADMIN_DAD_XCOLLECTION_RootName);
			case DADXcollection_node.ATTRIBUTE_NODETYPE :
				if (getColumn() != null)
					return Utilities
						.getText(
							Resources.ADMIN_DAD_XCOLLECTION_AttributeNameValue,
							new Object[] { getName(), getColumn()});
				else
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_AttributeName,
						new Object[] { getName()});
			case DADXcollection_node.ELEMENT_NODETYPE :
				return Utilities.getText(
					Resources.ADMIN_DAD_XCOLLECTION_ElementName,
					new Object[] { getName()});
			case DADXcollection_node.TEXT_NODETYPE :
				if (getColumn() != null && !getColumn().equals(""))
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_TextName,
						new Object[] { getColumn()});
				else
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_Text,
						new Object[] { ""});
			case DADXcollection_node.COLUMN_NODETYPE :
				if (getValue() == null || getValue().trim().equals(""))
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_ColumnName,
						new Object[] { getName()});
				else
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_ColumnNameType,
						new Object[] { getName(), getValue()});
			case DADXcollection_node.TABLE_NODETYPE :
				if (getValue() == null || getValue().trim().equals(""))
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_TableName,
						new Object[] { getName()});
				else
					return Utilities.getText(
						Resources.ADMIN_DAD_XCOLLECTION_TableNameKey,
						new Object[] { getName(), getValue()});
			case DADXcollection_node.CONDITION_NODETYPE :
				return Utilities.getText(
					Resources.ADMIN_DAD_XCOLLECTION_ConditionText,
					new Object[] { getValue()});
			case DADXcollection_node.NEW_NODETYPE :
				return DADXcollection_node.NEW_NODE;
		}
		return DADXcollection_node.UNKNOWN_NODE;
	}
	/**
	 * A null child list counts as zero; a node with two attributes and no element list gives its
	 * label followed by "; attrnodes=2; elenodes=0".
	 */
	public String toStringDetails() {
		String s = toString();
		int count = 0;
		if (getAttribute_nodes() != null)
			count = getAttribute_nodes().size();
		s += "; attrnodes=" + count;
		count = 0;
		if (getElement_nodes() != null)
			count = getElement_nodes().size();
		s += "; elenodes=" + count;
		return s;
	}
	/**
	 * Wraps this node as the Swing user object; the returned node is not stored in this node's
	 * treenode, only children get theirs recorded.
	 */
	public DefaultMutableTreeNode toTree() {
		Utilities.TRACE2(getName() + ".toTree()");
		return toTree(new DefaultMutableTreeNode(this), this);
	}
	/**
	 * Children appear in the Swing tree in this fixed order: attributes, elements, text, tables,
	 * columns, condition, new node, regardless of the order they had in the XML.
	 */
	public DefaultMutableTreeNode toTree(
		DefaultMutableTreeNode TreeRootNode,
		DADXcollection_node xcolnode) {
		toTreeNode(TreeRootNode, xcolnode.getAttribute_nodes());
		toTreeNode(TreeRootNode, xcolnode.getElement_nodes());
		toTreeNode(TreeRootNode, xcolnode.getText_node());
		toTreeNode(TreeRootNode, xcolnode.getTable_nodes());
		toTreeNode(TreeRootNode, xcolnode.getColumn_nodes());
		toTreeNode(TreeRootNode, xcolnode.getCondition_node());
		toTreeNode(TreeRootNode, xcolnode.getNew_node());
		Utilities.TRACE2(
			xcolnode.getName() + "::Depth= " + TreeRootNode.getDepth());
		return TreeRootNode;
	}
	/**
	 * The child builds its own subtree through toTree before being attached, so the whole model is
	 * copied depth-first.
	 */
	private void toTreeNode(
		DefaultMutableTreeNode parent,
		DADXcollection_node child) {
		if (child != null) {
			child.setTreenode(child.toTree());
			parent.add(child.getTreenode());
		}
	}
	/**
	 * A null list adds nothing; each element must be a DADXcollection_node or the cast fails.
	 */
	private void toTreeNode(DefaultMutableTreeNode parent, Vector v) {
		if (v == null)
			return;
		for (int i = 0; i < v.size(); i++) {
			DADXcollection_node child = (DADXcollection_node) v.elementAt(i);
			Utilities.TRACE2("child.name = " + child.getName());
			child.setTreenode(child.toTree());
			parent.add(child.getTreenode());
		}
	}
	/**
	 * Output order is name attribute, multi_occurrence, column child, RDB_node wrapper,
	 * attributes, elements, text. Root, text and condition elements never get a name attribute,
	 * and the parser's type decides whether value is written.
	 */
	public TXElement toXML(DADParser parser) {
		TXElement element =
			(TXElement) parser.getDoc().createElement(
				getXMLTypeName(getType()));
		// node name
		if (getName() != null
			&& (getType() != DADXcollection_node.ROOT_NODETYPE)
			&& (getType() != DADXcollection_node.TEXT_NODETYPE)
			&& (getType() != DADXcollection_node.CONDITION_NODETYPE))
			element.setAttribute(DADXcollection_node.NAME, getName());
		// multiOccur
		if (multiOccur)
			element.setAttribute(
				DADXcollection_node.MULTIOCCURRENCE,
				"YES");
		// column
		if (getColumn() != null) {
			// This column child is written in every mode, not only RDB mode.
			TXElement col =
				(TXElement) parser.getDoc().createElement(
					DADXcollection_node.COLUMN_NODE);
			col.setAttribute(DADXcollection_node.NAME, getColumn());
			element.appendChild(col);
		}
		// RDB type - value=(key|type|condition)
		if (parser.getType() == AdminDADObject.RDB) {
			// In RDB mode the meaning of value depends on type: a column's type attribute, a
			// table's key attribute, or a condition's body text. Outside RDB mode, value is not
			// written.
			if (getType() == DADXcollection_node.COLUMN_NODETYPE) {
				// TYPE=VARCHAR etc.
				if ((getValue() != null) && !getValue().equals(""))
					element.setAttribute(DADXcollection_node.TYPE, getValue());
			} else if (getType() == DADXcollection_node.TABLE_NODETYPE) {
				// KEY=pk
				if ((getValue() != null) && !getValue().equals(""))
					element.setAttribute(DADXcollection_node.KEY, getValue());
			} else if (
				(getType() == DADXcollection_node.CONDITION_NODETYPE)
					&& (getValue() != null)
					&& !getValue().equals(""))
				element.addTextElement(new TXText(getValue())); // condition
		}
		// RDB nodes
		if ((getTable_nodes().size() > 0)
			|| (getColumn_nodes().size() > 0)
			|| (getCondition_node() != null)) {
			// The wrapper is created only when there is a table, column or condition to put in it,
			// and holds tables first, then columns, then the condition.
			TXElement rdbnode =
				(TXElement) parser.getDoc().createElement(
					DADXcollection_node.RDB_NODE);
			toXML(parser, rdbnode, getTable_nodes());
			toXML(parser, rdbnode, getColumn_nodes());
			if (getCondition_node() != null)
				rdbnode.appendChild(getCondition_node().toXML(parser));
			element.appendChild(rdbnode);
		}
		// attribute and element
		toXML(parser, element, getAttribute_nodes());
		toXML(parser, element, getElement_nodes());
		if (getText_node() != null)
			element.appendChild(getText_node().toXML(parser));
		return element;
	}
	/**
	 * Appends each child's recursively built element to parent in vector order; a null vector
	 * writes nothing.
	 */
	public void toXML(DADParser parser, TXElement parent, Vector v) {
		if (v == null)
			return;
		for (int i = 0; i < v.size(); i++) {
			DADXcollection_node child = (DADXcollection_node) v.elementAt(i);
			parent.appendChild(child.toXML(parser));
		}
	}
}
