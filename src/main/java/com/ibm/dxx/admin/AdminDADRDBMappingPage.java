/*
 * Edits, on a guide page, a tree of collection nodes that map root, element, attribute and text
 * nodes onto database tables, columns and conditions. Selecting a node in the tree copies it into
 * the detail fields through populateFields, which also fills the type, table, key and column
 * lists. Edits to those fields set isChanged, and checkPage then works out again which fields are
 * shown and which buttons are on. New hangs a placeholder child of the new-node type under the
 * selected node and offers the types allowed there. Add writes the fields into that child, gives
 * it the chosen type and attaches it; Change writes the fields into an existing node; Remove
 * detaches one. The handlers share the selected node (treeNode, dadxNode), a parent (dadxParent)
 * and the listed table (colTable), and New, Add and Change finish by selecting the affected node
 * so the fields are filled again.
 */
package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.admin.common.DADXcollectionTree;
import com.ibm.dxx.admin.common.DADXcollection_node;
import com.ibm.dxx.common.ColumnObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.TableObject;
import com.ibm.dxx.common.Utilities;
import com.ibm.ivb.sguides.MultiCellContainer;

import java.awt.BorderLayout;
import java.awt.Container;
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Listens to its own fields and buttons, to tree selection, and to the guide's Next and Back
 * buttons; every action event ends in checkPage, and so does a key release in one of the listed
 * fields.
 */
public class AdminDADRDBMappingPage extends AdminDADPage implements ActionListener,KeyListener,TreeSelectionListener{

	/**
	 * setTree replaces only this field; the scroll pane and the selection listener added in the
	 * constructor stay on the tree that was present when they were added.
	 */
	private DADXcollectionTree tree = new DADXcollectionTree();
	/**
	 * Holds either the single type name of an existing node or, for a new node, the candidates in
	 * newNodeTypes in the same order, so an index into one is an index into the other.
	 */
	private JComboBox          nodeType = new JComboBox();
	private JTextField         nodeName = new JTextField();
	private JComboBox          tableName = new JComboBox();
	/**
	 * Its first entry is always a blank placeholder, followed by the key columns of the selected
	 * table.
	 */
	private JComboBox          tableKey = new JComboBox();
	private JComboBox          colName = new JComboBox();
	private JTextField         colType = new JTextField();
	private JTextField         conditionText = new JTextField();

	/**
	 * Last selected tree node, or null when the selection is empty; processNewButton and
	 * processRemoveButton read its user object or parent without checking for null.
	 */
	private DefaultMutableTreeNode treeNode;
	/**
	 * User object of the selected tree node; before any selection it is a node made by the
	 * no-argument constructor.
	 */
	private DADXcollection_node  dadxNode = new DADXcollection_node();
	/**
	 * Set by processNewButton, by populateColumnList and by processAddButton, and set back to null
	 * once Add has attached the node.
	 */
	private DADXcollection_node  dadxParent = null;
	// the database table whose columns populateColumnList offers
	private TableObject colTable = null;
	
	private JButton newButton = new JButton(Resources.getText(Resources.COMMON_New));
	private JButton addButton = new JButton(Resources.getText(Resources.COMMON_Add));
	private JButton changeButton = new JButton(Resources.getText(Resources.COMMON_Change));
	private JButton removeButton = new JButton(Resources.getText(Resources.COMMON_Remove));

	/**
	 * Set true by processNewButton and false by populateFields and processChangeButton.
	 */
	private boolean isAdd = false;

	/**
	 * Set by combo selections and key releases, and cleared by populateFields, Add and Change;
	 * while it is true Remove stays off and enableButtons checks whether Change may be used.
	 */
	private boolean isChanged = false;
	
	// determine if the new node has been added to the collection tree.
	private boolean isNewNodeCommitted = true; 

	private JLabel  nodeTypeLabel;
	private JLabel  nodeNameLabel;
	private JLabel  tableNameLabel;
	private JLabel  tableKeyLabel;
	private JLabel  colNameLabel;
	private JLabel  colTypeLabel;
	private JLabel  conditionTextLabel;

	/**
	 * Candidate types for the new node, built again on each New press; it is null until New is
	 * first pressed.
	 */
	private Vector newNodeTypes;

	/**
	 * Builds the layout; y counts rows of the main container: it becomes 1 before the tree and
	 * detail row, 2 for the filler label, and 3 for the New button row, which is the value passed
	 * to build.
	 */
	public AdminDADRDBMappingPage(AdminDADObject obj)
	{
		super(obj);

		int y=0;

		// One row of two equal cells: the tree on the left, the details and the Add, Change and
		// Remove buttons on the right.
		Container gridPanel = new JPanel();
		gridPanel.setLayout(new GridLayout(1, 2, 5, 5));
		JComponent treeScroll = new JScrollPane(getTree());
		treeScroll.setPreferredSize(new Dimension(100,225));
		gridPanel.add(treeScroll);

		Container detailsPanel = new JPanel();
		detailsPanel.setLayout(new BorderLayout());

		nodeTypeLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_NodeType));
		nodeNameLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_NodeName));
		tableNameLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_TableName));
		tableKeyLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_TableKey));
		colNameLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ColumnName));
		colTypeLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ColumnType));
		conditionTextLabel = new JLabel(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ConditionText));
	
		// The details form puts each label in column 0 and its field in column 1; detailY goes up
		// after each row except the last.
		MultiCellContainer c = new MultiCellContainer();
		c.setFill(GridBagConstraints.HORIZONTAL);	
		c.setAnchor(GridBagConstraints.WEST);
		c.setPadding(5,5);

		int detailY = 0;

		c.addToCell(nodeTypeLabel, 0, detailY);
		Container nodeTypePanel = new JPanel();	
		nodeTypePanel.setLayout(new BorderLayout());
		nodeTypePanel.add("Center", nodeType);
		c.addToCell(nodeTypePanel, 1, detailY++);	

		c.addToCell(nodeNameLabel, 0, detailY);
		Container nodeNamePanel = new JPanel();	
		nodeNamePanel.setLayout(new BorderLayout());
		nodeNamePanel.add("Center", nodeName);
		c.addToCell(nodeName, 1, detailY++);	

		c.addToCell(tableNameLabel, 0, detailY);
		Container tableNamePanel = new JPanel();	
		tableNamePanel.setLayout(new BorderLayout());
		tableNamePanel.add("Center", tableName);
		c.addToCell(tableNamePanel, 1, detailY++);

		c.addToCell(tableKeyLabel, 0, detailY);
		Container tableKeyPanel = new JPanel();	
		tableKeyPanel.setLayout(new BorderLayout());
		tableKeyPanel.add("Center", tableKey);
		c.addToCell(tableKeyPanel, 1, detailY++);	

		c.addToCell(colNameLabel, 0, detailY);
		Container colNamePanel = new JPanel();	
		colNamePanel.setLayout(new BorderLayout());
		colNamePanel.add("Center", colName);
		c.addToCell(colNamePanel, 1, detailY++);	

		c.addToCell(colTypeLabel, 0, detailY);
		Container colTypePanel = new JPanel();	
		colTypePanel.setLayout(new BorderLayout());
		colTypePanel.add("Center", colType);
		c.addToCell(colTypePanel, 1, detailY++);	

		c.addToCell(conditionTextLabel, 0, detailY);
		Container conditionTextPanel = new JPanel();	
		conditionTextPanel.setLayout(new BorderLayout());
		conditionTextPanel.add("Center", conditionText);
		c.addToCell(conditionTextPanel, 1, detailY);	

		JPanel objPnl = new JPanel();
		objPnl.setBorder(new TitledBorder(new EtchedBorder(), Resources.getText(Resources.COMMON_Details)));
		objPnl.setLayout(new BorderLayout());
		objPnl.add("North", c);

		detailsPanel.add("North", objPnl);

		++y;
		
		JPanel actionsPanel = new JPanel();
		actionsPanel.setLayout(new BorderLayout());
		

		// Add, Change and Remove share one row; New is placed separately, under the tree and
		// detail row.
		Container buttonGrid = new JPanel();
		buttonGrid.setLayout(new GridLayout(1, 3, 10, 10));

		buttonGrid.add(addButton);
		buttonGrid.add(changeButton);
		buttonGrid.add(removeButton);

		actionsPanel.add("West", new JLabel(" "));
		actionsPanel.add("Center", buttonGrid);

		detailsPanel.add("South", actionsPanel);

		
		Container wrapPanel = new JPanel();
		wrapPanel.setLayout(new BorderLayout());
		wrapPanel.add("North", detailsPanel);

		gridPanel.add(wrapPanel);

		getMain().addToCell(gridPanel, 0, y++);
		getMain().setWeight(1,1);
		getMain().addToCell(new JLabel(), 1, y++);
		JPanel newPanel = new JPanel();
		newPanel.setLayout(new BorderLayout());
		newPanel.add("West", newButton);
		getMain().addToCell(newPanel, 0, y);


		// Add has nothing to commit until New has made a placeholder node; enableButtons turns it
		// on once such a node is selected.
		addButton.setEnabled(false);		

		build(y);

		// A JComboBox fires action events when its selection is changed from code too, so the
		// populate methods also run actionPerformed through these listeners; populateFields clears
		// isChanged after its own filling.
		getTree().addTreeSelectionListener(this);
                nodeType.addActionListener(this);
                nodeName.addKeyListener(this);
		tableName.addActionListener(this);
		tableName.addKeyListener(this);
		tableKey.addActionListener(this);
		colName.addActionListener(this);
		colName.addKeyListener(this);
		colType.addKeyListener(this);
		conditionText.addKeyListener(this);

		addButton.addActionListener(this);
		newButton.addActionListener(this);
		removeButton.addActionListener(this);
		changeButton.addActionListener(this);
		getGuide().getNextButton().addActionListener(this);
		getGuide().getBackButton().addActionListener(this);
		
		
	}


	/**
	 * A non-empty selection makes the chosen node the one that every later handler reads and
	 * writes, then refreshes all fields from it.
	 */
	public void valueChanged(TreeSelectionEvent event)
	{
		// An empty selection leaves the fields showing the previous node; the buttons that need a
		// selected node are turned off.
		treeNode = (DefaultMutableTreeNode) getTree().getLastSelectedPathComponent();

		if (treeNode == null)
		{
			enableButtons();
			return;
		}

		// Every tree node's user object is expected to be a DADXcollection_node; any other object
		// makes this cast throw.
		dadxNode = (DADXcollection_node) treeNode.getUserObject();

		populateFields();
	}

	/**
	 * Works in three passes over the event source: combo selections mark a change while buttons
	 * run their handlers; a table or node-type choice then refills the lists that depend on it; a
	 * column choice shows its type; and checkPage finally recomputes the status, fields and
	 * buttons.
	 */
	public void actionPerformed(ActionEvent event)
	{
                if( event.getSource().equals(nodeType) )
                {
                        Utilities.TRACE("nodeType is selected!!!");
                }

		// The four combos only mark the page as changed; the button branches are in the else
		// chain, so a combo event never runs a button handler.
		if( (event.getSource().equals(nodeType)) ||
                    (event.getSource().equals(tableName)) ||
		    (event.getSource().equals(tableKey)) ||
		    (event.getSource().equals(colName)) )
		{
			isChanged = true;
		} else if (event.getSource().equals(newButton)) {
			processNewButton();
		} else if (event.getSource().equals(addButton)) {
			processAddButton();
		} else if (event.getSource().equals(removeButton)) {
			processRemoveButton();
		} else if (event.getSource().equals(changeButton)) {
			processChangeButton();
		}

		// A table choice has already set isChanged above; here the key list and, when the column
		// field is visible, the column list are reloaded for it.
		if (event.getSource().equals(tableName))
		{
			Utilities.TRACE2("tableName is selected");
			processTableSelectionChanged();
		}
		else {
		    if( event.getSource().equals(nodeType) )
                    {
                        // The index is used on newNodeTypes directly, which is valid because
                        // populateNodeTypeList added those entries in the same order. For example,
                        // if the candidates are table, column and condition and the user picks the
                        // second, idx is 1 and the column name is read.
                        int idx = nodeType.getSelectedIndex();
			// emptying the list fires with no selection (-1)
			if( dadxNode.getType() == DADXcollection_node.NEW_NODETYPE && idx >= 0 )
			{
                            // Choosing either the table or the column type refills the table list,
                            // which in turn reloads the key list and, if the column field is
                            // visible, the column list.
                            String item = (String) newNodeTypes.elementAt(idx);
                            if( item.equals( DADXcollection_node.getTypeName(DADXcollection_node.TABLE_NODETYPE)) )
                            {
                                Utilities.TRACE2("TableType is selected");
                                populateTableList();
                            }
                            else if( item.equals( DADXcollection_node.getTypeName(DADXcollection_node.COLUMN_NODETYPE)) )
                            {
                                Utilities.TRACE("ColumnType is selected");
                                populateTableList(true);
                            }
                        }
		    }
		}

		// If the picked name is not a column of colTable, such as the node's own stored name
		// placed at the top of the list, the shown type stays as it was.
		if (event.getSource().equals(colName))
		{
			// The type comes from the table the column list was filled from.
			if (colTable != null)
			{
				ColumnObject cobj = colTable.getColumn((String) colName.getSelectedItem());
				if (cobj != null)
					colType.setText(cobj.getTypeName());
			}
		}
		else if (event.getSource() == getGuide().getNextButton()) {
			OnNext();
		}
		else if (event.getSource() == getGuide().getBackButton()) {
			OnBack();
		}
		checkPage();
	}
	/**
	 * Public hooks that subclasses can override; this class gives them no behaviour.
	 */
	public void OnNext() {}
	public void OnBack() {}
	/**
	 * Typing marks the page as changed and runs the full check at once, so Change turns on or off
	 * with each keystroke. Focus is then asked for again on the same field, because checkPage has
	 * just reset the enabled and visible state of every field.
	 */
	public void keyReleased(KeyEvent event) 
	{
		if ((event.getSource().equals(nodeName)) ||
			(event.getSource().equals(tableName)) ||
		    (event.getSource().equals(colName)) ||
			(event.getSource().equals(colType)) ||
			(event.getSource().equals(conditionText)))
		{
			isChanged = true;
			checkPage();
			if( event.getSource().equals(nodeName) )
				nodeName.requestFocus();
			else if( event.getSource().equals(tableName))
				tableName.requestFocus();
			else if( event.getSource().equals(colName))
				colName.requestFocus();
			else if( event.getSource().equals(colType))
				colType.requestFocus();
			else if( event.getSource().equals(conditionText))
				conditionText.requestFocus();
			
		}
        }
	/**
	 * Required by KeyListener; only key releases are acted on.
	 */
	public void keyTyped(KeyEvent event) {}
	public void keyPressed(KeyEvent event) {}

	/**
	 * The node type list is filled first because enableFields reads its selection for a new node.
	 * isChanged and isAdd are reset only after all lists are filled, since filling them fires
	 * combo action events that set isChanged.
	 */
	private void populateFields()
	{
		Utilities.TRACE2("populateFields(), dadxNode:" + dadxNode + "; node.getName:" + dadxNode.getName());

		populateNodeTypeList();
		// Only attribute, element and any other unlisted types show their stored name; the six
		// listed types show a blank instead.
		if (dadxNode.getType() == DADXcollection_node.ROOT_NODETYPE ||
		    dadxNode.getType() == DADXcollection_node.TABLE_NODETYPE ||
		    dadxNode.getType() == DADXcollection_node.COLUMN_NODETYPE ||
		    dadxNode.getType() == DADXcollection_node.CONDITION_NODETYPE ||
		    dadxNode.getType() == DADXcollection_node.TEXT_NODETYPE ||
		    dadxNode.getType() == DADXcollection_node.NEW_NODETYPE )
		{
			// A single space, not an empty string, so hasNodeName counts it as a name;
			// processNewButton writes an empty string over it for a new node.
			nodeName.setText(" ");
		}else
			nodeName.setText(dadxNode.getName());

		// These lists are turned on here only so the fill below runs, and so populateColumnList
		// puts the node's own name first; enableFields sets the final state afterwards.
		if (dadxNode.getType() == DADXcollection_node.TABLE_NODETYPE)
			tableName.setEnabled(true);
		else if (dadxNode.getType() == DADXcollection_node.COLUMN_NODETYPE)
			colName.setEnabled(true);

		if (dadxNode.getType() == DADXcollection_node.CONDITION_NODETYPE )
			conditionText.setText(dadxNode.getValue());
		else 
			conditionText.setText(" ");
		
		// The test reads the enabled state, which may still be the one left by the node shown
		// before.
		if ((tableName.isEnabled()) || (colName.isEnabled()))
			populateTableList();

		isChanged = false;
		isAdd = false;

		enableFields();
		enableButtons();

	}

	/**
	* This method populates the Combo box list of different node types.
	* if the current node is a new node, then populate the list
	* with all valid types for the new node
	*/
	
	private void populateNodeTypeList()
	{
		int i;
		Utilities.reset(nodeType);

		if( dadxNode.getType() == DADXcollection_node.NEW_NODETYPE )
		{
			for( i=0; i < newNodeTypes.size(); i++)
			{
				nodeType.addItem(newNodeTypes.elementAt(i));
			}

			nodeType.setSelectedIndex(0);
		} else {	

			String[] types = {dadxNode.getTypeName()};

			if (types != null) {
				for (i = 0; i < types.length; i++)
					nodeType.addItem(types[i]);
			}
			nodeType.setSelectedItem(dadxNode.getTypeName());
		}
	}
	

	private void populateTableList()
	{
		populateTableList(false);
	}

	/**
	 * Builds the table list from the tree's table nodes, upper-cased, and then the database tables
	 * not already in the list. For example, a tree table named dept and database tables DEPT and
	 * EMP give the list DEPT, EMP.
	 */
	private void populateTableList(boolean populateColumnType)
	{
		Utilities.reset(tableName);
		DADXcollection_node tNode;

		// With no root element in the tree, only database tables are offered.
		if( tree.getXrootElement() != null ) {
			Vector tables = tree.getXrootElement().getTable_nodes();
			int tCount = tables.size();

			for(int i = 0; i < tCount; i++) {
				tNode = (DADXcollection_node) tables.elementAt(i);
				Utilities.TRACE("populateTableList(), Insert dad table: " + tNode.getName());
				tableName.addItem( tNode.getName().toUpperCase());
			}
		}

		Vector vt = getTables();
		boolean flag = false;
		for (int i = 0; i < vt.size(); i++)
		{
			flag = false;
			String tempName = vt.elementAt(i).toString().toUpperCase();
			// Each database name is checked against every entry added so far, so repeats within
			// the database list are dropped as well.
			for( int j = 0; j < tableName.getItemCount(); j++ ) {
				if (tempName.equals( tableName.getItemAt(j))) {
					flag = true;
					break;
				}
			}
			if(!flag) {
				Utilities.TRACE("populateTableList(), Insert database table" + tempName); 
				tableName.addItem(tempName);
			}
		}

		// The table list is placed on the node's name only while column editing is off.
		if (!colName.isEnabled()) {
			tableName.setSelectedItem(dadxNode.getName());
			if( tableName.getSelectedItem() != null )
			{
				// On a list that can't be edited, setSelectedItem ignores a name that is not in
				// it. So a node named dept leaves the first entry, DEPT, selected; that does not
				// equal dept, so the upper-case name is tried next. On an editable list the first
				// call already takes the name exactly as given.
				if( !tableName.getSelectedItem().equals(dadxNode.getName()) )
					tableName.setSelectedItem(dadxNode.getName().toUpperCase());
			}
		}

                System.out.println("before processTableSelectionChanged() ...");
		processTableSelectionChanged();
	}

	
	/**
	 * The column list follows the visibility of the column field, which enableFields keeps equal
	 * to its enabled state; the key list is always reloaded.
	 */
	private void processTableSelectionChanged()
	{
		Utilities.TRACE("tableSelectionChange");
		if (colName.isVisible())
                {
                        System.out.println("before populateColumnList() ...");
			populateColumnList();
                }

                System.out.println("before populateKeyList() ...");
		populateKeyList();
	}

	/**
	* This method populate the column name string for the selected table
	*/
	private void populateColumnList()
	{
		Utilities.reset(colName);
		
		TableObject tobj;
		DADXcollection_node tNode;
		
		DefaultMutableTreeNode parentTreeNode;
		// Needs dadxNode to hang under a parent tree node whose user object is a
		// DADXcollection_node.
		parentTreeNode = (DefaultMutableTreeNode) dadxNode.getTreenode().getParent();
		dadxParent = (DADXcollection_node) parentTreeNode.getUserObject();

		Utilities.TRACE("parentTreeNode is " + parentTreeNode.toString());
		
		if(dadxParent != null) {
			Utilities.TRACE("dadxParent = " + dadxParent.getName() + ", tablesize = " + dadxParent.getTable_nodes().size());
		}else{
			Utilities.TRACE("dadxParent = null");
		}
 
		tobj = null;
		
		if ((dadxParent.getTable_nodes() != null) && ( dadxParent.getTable_nodes().size() > 0))
		{
			// Only the first table node of the parent is used, even when there are several.
			tNode = (DADXcollection_node)dadxParent.getTable_nodes().elementAt(0);			
			Utilities.TRACE("tNode's name = " +tNode.getName());
			tobj = getGuide().getDbo().getTableObject( tNode.getName().toUpperCase() );
		}

		// When enabled, the node's stored name comes first and its stored value is shown as the
		// type; a database column found below replaces that type.
		if (colName.isEnabled()) {
			colName.addItem(dadxNode.getName());
			colType.setText(dadxNode.getValue());
		}

		Utilities.TRACE("populatecolumnlist(), tobj:" + tobj);

		// colTable is reset even when no table is found, so a column choice never uses a table
		// from an earlier node.
		colTable = tobj;
		if (tobj == null) return;

                System.out.println("table names: " + tobj.toString());
                System.out.println("number of columns in table: " + tobj.getColumns().size());

		ColumnObject cobj;
		for (int i = 0; i < tobj.getColumns().size(); i++)
		{
			cobj = (ColumnObject) tobj.getColumns().elementAt(i);
                        Utilities.TRACE("populatecolumnlist(), Insert " + cobj.toString() );
			colName.addItem(cobj.toString());
		}
		
		// As for tables, the stored column name is tried as given and then in upper case, e.g.
		// empno is tried and then EMPNO.
		if (dadxNode.getColumn() != null)	
		{
                        colName.setSelectedItem(dadxNode.getColumn());
                        Utilities.TRACE2("populateColumnList(), colName.getSelectedItem():" + colName.getSelectedItem());
                        Utilities.TRACE2("populateColumnList(), dadxNode.getColumn():" + dadxNode.getColumn());
			if( colName.getSelectedItem() != null )
			{
				if( !colName.getSelectedItem().equals(dadxNode.getColumn()))
					colName.setSelectedItem(dadxNode.getColumn().toUpperCase());
			}
                }

		// If the selection matches no column of the table, the type keeps the stored value set
		// above.
		cobj = tobj.getColumn((String) colName.getSelectedItem());
		if (cobj != null) {
			colType.setText(cobj.getTypeName());
		}
	 
	}

	/**
	 * Fills the key list from the database table named by the current table choice, exactly as
	 * shown, keeping only columns flagged as keys. The blank placeholder keeps the list from ever
	 * being empty.
	 */
	private void populateKeyList()
	{
		Utilities.reset(tableKey);
		tableKey.addItem(" ");

		TableObject tobj = getGuide().getDbo().getTableObject((String) tableName.getSelectedItem());

		Utilities.TRACE("populateKeyList(), tobj:" + tobj);

		if (tobj == null) return;

		ColumnObject cobj;

		for (int i = 0; i < tobj.getColumns().size(); i++)
		{
			cobj = (ColumnObject) tobj.getColumns().elementAt(i);
			if (cobj.getIsKey())
				tableKey.addItem(cobj.toString());
		}

		// The blank is always present, so it becomes the default selection.
		if (tableKey.getItemCount() > 0 )
			tableKey.setSelectedIndex(0);
	
		// A stored key such as deptno is tried as given and then as DEPTNO; if neither can be
		// selected, the blank stays.
		if (dadxNode.getValue() != null)
		{
			Utilities.TRACE("populateKeyList(), dadxNode.getValue = " + dadxNode.getValue());
			tableKey.setSelectedItem(dadxNode.getValue());
			if( tableKey.getSelectedItem() != null )
                        {
                                if( !tableKey.getSelectedItem().equals(dadxNode.getValue()))
                                        tableKey.setSelectedItem(dadxNode.getValue().toUpperCase());
                        }
		}
	}
		
	/**
	 * For any other node it returns the stored type; for a new node with the table type chosen it
	 * returns the table type.
	 */
	private int determineRealNodeType()
	{
		// a new node takes the type chosen in the node type list
		if( (dadxNode != null) && (dadxNode.getType() == DADXcollection_node.NEW_NODETYPE))
		{
			return DADXcollection_node.getNamedType((String) nodeType.getSelectedItem());
		}

		return dadxNode.getType();
	}
			

	/**
	 * Turns every detail field off, then turns on only those for the node's real type. Table gets
	 * name and key, column gets name and type, attribute and element get the node name, and
	 * condition gets the text; root and text get none. Labels, visibility and, for the combos,
	 * editability then follow each field's enabled state.
	 */
	private void enableFields()
	{
		if( dadxNode.getType() == DADXcollection_node.NEW_NODETYPE )
		{
			nodeType.setEnabled(true);
		}
		else
			nodeType.setEnabled(false);


		nodeName.setEnabled(false);
		colName.setEnabled(false);
		tableName.setEnabled(false);
		tableKey.setEnabled(false);
		colType.setEnabled(false);
		conditionText.setEnabled(false);

		int realNodeType = determineRealNodeType();
		if( realNodeType == DADXcollection_node.NEW_NODETYPE )
			realNodeType = DADXcollection_node.getNamedType((String) nodeType.getSelectedItem());

		switch( realNodeType )
		{ 

		case DADXcollection_node.ATTRIBUTE_NODETYPE:
		case DADXcollection_node.ELEMENT_NODETYPE:
			nodeName.setEnabled(true);
			break;

		case DADXcollection_node.COLUMN_NODETYPE:
			colName.setEnabled(true);
			colType.setEnabled(true);
			break;
		
		case DADXcollection_node.TABLE_NODETYPE:
			tableName.setEnabled(true);
			tableKey.setEnabled(true);
			break;

		case DADXcollection_node.CONDITION_NODETYPE:
			conditionText.setEnabled(true);
			break;

		}

		
		
		// The node type label is only greyed out; all other fields and labels are also hidden when
		// disabled.
		nodeTypeLabel.setEnabled(nodeType.isEnabled());
		nodeNameLabel.setEnabled(nodeName.isEnabled());
		tableNameLabel.setEnabled(tableName.isEnabled());
		tableKeyLabel.setEnabled(tableKey.isEnabled());
		colNameLabel.setEnabled(colName.isEnabled());
		colTypeLabel.setEnabled(colType.isEnabled());
		conditionTextLabel.setEnabled(conditionText.isEnabled());

		nodeNameLabel.setVisible(nodeName.isEnabled());
		nodeName.setVisible(nodeName.isEnabled());
		tableNameLabel.setVisible(tableName.isEnabled());
		tableName.setVisible(tableName.isEnabled());
		tableKeyLabel.setVisible(tableKey.isEnabled());
		tableKey.setVisible(tableKey.isEnabled());
		colNameLabel.setVisible(colName.isEnabled());
		colName.setVisible(colName.isEnabled());
		colTypeLabel.setVisible(colType.isEnabled());
		colType.setVisible(colType.isEnabled());
		conditionTextLabel.setVisible(conditionText.isEnabled());
		conditionText.setVisible(conditionText.isEnabled());

		// An enabled combo can be edited, so a table, key or column name that is not in the list
		// can be typed in.
		tableName.setEditable(tableName.isEnabled());
		tableKey.setEditable(tableKey.isEnabled());
		colName.setEditable(colName.isEnabled());
		
	}

	/**
	 * Any non-empty text counts, including the single space that populateFields writes.
	 */
	private boolean hasNodeName()
	{
		return !nodeName.getText().equals("");
	}

	/**
	 * A disabled table list never counts as having a name.
	 */
	private boolean hasTableName()
	{
		if( tableName.getSelectedItem() != null &&
				tableName.isEnabled() == true)
			return !tableName.getSelectedItem().equals("");
		else
			return false;
	}

	/**
	 * A disabled column list never counts as having a name, which is what makes the element rule
	 * pass for an element node, where this list is disabled.
	 */
	private boolean hasColName()
	{
		if( colName.getSelectedItem() != null &&
				colName.isEnabled() == true )
			return !colName.getSelectedItem().equals("");
		else
			return false;
	}

	private boolean hasConditionText()
	{
		return !conditionText.getText().equals("");
	}

	/**
	 * Rules: Add is on only for a new node; New is on for a selected existing root, element,
	 * attribute or text node; Remove is on for a selected existing node other than the root when
	 * nothing is changed. Change is on only when an existing node was changed and its fields pass
	 * the check for its type, which also sets a status message.
	 */
	private void enableButtons()
	{
		newButton.setEnabled(false);
		removeButton.setEnabled(false);
		changeButton.setEnabled(false);

		boolean isNewType;

		if( dadxNode != null && dadxNode.getType() == DADXcollection_node.NEW_NODETYPE )
			isNewType = true;
		else
			isNewType = false;

		if( isNewType )
			addButton.setEnabled(true);
		else
			addButton.setEnabled(false);

		// allow to create a new child for an existing root, attribute, element or text node
		if( treeNode != null &&
			(dadxNode.getType() == DADXcollection_node.ROOT_NODETYPE ||
			 dadxNode.getType() == DADXcollection_node.ELEMENT_NODETYPE ||
			 dadxNode.getType() == DADXcollection_node.ATTRIBUTE_NODETYPE ||
			 dadxNode.getType() == DADXcollection_node.TEXT_NODETYPE )
			&& isNewType  == false )
		{
			newButton.setEnabled(true);
		}

		// enable remove button for any unchanged existing node except the root.
		if( (treeNode != null) &&
			(dadxNode.getType() != DADXcollection_node.ROOT_NODETYPE) &&
			(isNewType == false)&&
			(isChanged == false))
			removeButton.setEnabled(true);

	
		if( isChanged && (isNewType == false) ) // a non-new node is selected, case (1)
		{
			// initialise flag to disable change button
			boolean valid = false;
			// A changed root node falls to the default branch, so valid stays false and Change
			// stays off. For an element named dept, hasNodeName is true and the disabled column
			// list gives hasColName false, so Change turns on.
			switch( determineRealNodeType() )
			{
			case DADXcollection_node.ATTRIBUTE_NODETYPE:
				if( hasNodeName() == true ) {
					valid = true;
				} else {
					setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_AttributeNeeds));
				}
				break;

			case DADXcollection_node.ELEMENT_NODETYPE:
				// An element node needs a name, and must not have an enabled, non-empty column
				// selection.
				if( hasNodeName() && !hasColName() ) 
				{	
					valid = true;
				} else {
					setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ElementNeeds));
				}
				break;

			case DADXcollection_node.COLUMN_NODETYPE:
				if( hasColName() )
				{
					valid = true;
				} else {
					setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ColumnNeeds));
				}
				break;

			case DADXcollection_node.TABLE_NODETYPE:
				if( hasTableName() ) 
				{
					valid = true;					
				} else {
					setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_TableNeeds));
				}
				break;

			case DADXcollection_node.CONDITION_NODETYPE:
				if( hasConditionText() ) 
				{
					valid = true;	
				} else {
					setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ConditionNeeds));
				}
				break;
			case DADXcollection_node.TEXT_NODETYPE:
				valid = true;
				break;
			default:
				break;
			}
	
			if( valid == true )
				setStatus(Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_ClickApply));

			changeButton.setEnabled(valid);
			
		} else 
		{  // either a new Node is selected or nothing has been changed.
		   // case (2)
			setStatus();
		}
	}
			
	
	/* 
	*  decide the possible new node forms based on current node Type
	*/
	private void addRDB_nodeType()
	{
		// if depth < 3 or there is no table node yet, offer a table node
		if( (dadxNode.getTreenode() != null && dadxNode.getTreenode().getDepth() < 3 ) ||
		    (dadxNode.getTable_nodes() != null && dadxNode.getTable_nodes().size() == 0 )){
			newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.TABLE_NODETYPE));
		}

		// if there are table nodes, offer a column node when there is no column node yet
		if( (dadxNode.getTable_nodes() != null) && (dadxNode.getTable_nodes().size() > 0)) 
		{
			// The column choice needs the column list to exist and be empty, so a node with a null
			// column list never offers a column.
			if( (dadxNode.getColumn_nodes() != null) && (dadxNode.getColumn_nodes().size() == 0))
			{
				newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.COLUMN_NODETYPE));
			}
			
		// and a condition node, only one condition node is allowed
			if( dadxNode.getCondition_node() == null ) 
			{
				newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.CONDITION_NODETYPE));
			}
		}


	}
		


	
	/*
	* This method creates a new node of the new-node type in the tree
	* and populates the nodeType list box with the valid types for it.
	*
	* The add button is enabled and change button and new button are disabled.
	*/

	private void processNewButton()
	{
		Utilities.TRACE2("processNewButton");
		Utilities.reset(nodeType);
		Utilities.reset(colName);

		// Each press starts a new list, so candidates from an earlier New are dropped.
		newNodeTypes = new Vector();

		switch (dadxNode.getType())
		{
			case DADXcollection_node.ROOT_NODETYPE:
				newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ELEMENT_NODETYPE));
				break;
			
			case DADXcollection_node.ATTRIBUTE_NODETYPE:
				addRDB_nodeType();
				break;
				
			case DADXcollection_node.ELEMENT_NODETYPE:
				newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ATTRIBUTE_NODETYPE));
				newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ELEMENT_NODETYPE));

				if( dadxNode.getText_node() == null )
				{
					newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.TEXT_NODETYPE));
				}
	
				// and if the tree depth = 2
						
				if( (dadxNode.getTreenode() != null ) && dadxNode.getTreenode().getDepth()==2)
				{
					addRDB_nodeType();
				}

				break;

			case DADXcollection_node.TEXT_NODETYPE:
				addRDB_nodeType();
				break;

			default:
				break;
		}

		// add the new node to the tree
		DADXcollection_node newNode = new DADXcollection_node(DADXcollection_node.NEW_NODETYPE);
		// The parent is taken from the node selected when New was pressed, before the selection
		// moves to the new child. processAddButton attaches the new child to this same parent.
		dadxParent = (DADXcollection_node) treeNode.getUserObject();
		Utilities.TRACE2("xparent = " + dadxParent.getName());
		newNode.setName("");
		dadxParent.add(newNode);

		// refresh the collection tree and put the new node in edit mode
		getTree().refresh();

		if( newNode.getTreenode() != null )
		{
			getTree().gotoNode(newNode.getTreenode());
			getTree().setSelectionPath( new TreePath(newNode.getTreenode().getPath()) );
		}else Utilities.TRACE2("getTreenode == null");

		// Replaces the blank that populateFields wrote while the new node was being selected, so
		// no stray space is taken as a name.
		nodeName.setText("");
		addButton.setEnabled(true);
		changeButton.setEnabled(false);
		newButton.setEnabled(false);
		isAdd = true;
		isNewNodeCommitted = false;

	}

	/*
	* when add button is pushed:
	*	1. update valid properties in the dadxcollection_node
	*	2. attach the new node to the parent dadxcollection_node
	*/
	
	private void processAddButton()
	{
		Utilities.TRACE("processAddButton, dadxNode =" + dadxNode.getName());

		// The fields must be copied while dadxNode is still a new node. determineRealNodeType reads
		// the chosen type from the nodeType list only for new nodes.
		setNodeDataFromDetailGroup();

		// From here on the node is no longer a new node, so determineRealNodeType returns this
		// stored type.
		dadxNode.setType(DADXcollection_node.getNamedType((String) nodeType.getSelectedItem()));

		// The parent is the one the selected new node hangs under, not that of the latest New
		dadxParent = (DADXcollection_node) ((DefaultMutableTreeNode) dadxNode.getTreenode().getParent()).getUserObject();
		// attach the new node to the parent dadxcollection_node
		if( dadxParent != null ) 
		{
			Utilities.TRACE("dadxParent("+dadxParent.getName()+") add "+ 
					dadxNode.getName()+" as child");

			dadxParent.add(dadxNode);
			dadxParent.setNew_node(null);
		} else {
			Utilities.TRACE("Oops... dadxParent is null?!");
		}

		addButton.setEnabled(false);
		changeButton.setEnabled(true);
		newButton.setEnabled(true);
		isChanged = false;
		isNewNodeCommitted = true;
		// dadxParent is also set by processNewButton and populateColumnList; it is cleared once the
		// node is attached.
		dadxParent = null;
		// Selecting the committed node runs valueChanged again, so the fields show it with its
		// real type.
		getTree().refresh();
		getTree().gotoNode(dadxNode.getTreenode());
		getTree().setSelectionPath(new TreePath(dadxNode.getTreenode().getPath()));
		Utilities.TRACE("Leaving processAddButton");
	}

	/**
	* populate the property fields of the attached dadxcollection_node according to nodeType.
	*
	* @return boolean 
	*/
	private boolean setNodeDataFromDetailGroup()
	{
		if( dadxNode == null ) return false;

		int type = determineRealNodeType();
		Utilities.TRACE("setNodeDataFromDetailGroup, type=" + DADXcollection_node.getTypeName(type));

		switch( determineRealNodeType())
		{
			// The trim turns the blank placeholder key into an empty value. A condition node keeps
			// its name; only its value is set.
			case DADXcollection_node.TABLE_NODETYPE:
				dadxNode.setName((String) tableName.getSelectedItem());
				// A key of " " is stored as an empty value, while a chosen key such as DEPTNO is
				// stored unchanged.
				dadxNode.setValue(((String) tableKey.getSelectedItem()).trim());
				break;

			case DADXcollection_node.COLUMN_NODETYPE:
				dadxNode.setName((String) colName.getSelectedItem());
				dadxNode.setValue(colType.getText());
				break;
	
			case DADXcollection_node.TEXT_NODETYPE:
				dadxNode.setName("");
				break;

			case DADXcollection_node.ATTRIBUTE_NODETYPE:
				dadxNode.setName(nodeName.getText());
				break;

			case DADXcollection_node.ELEMENT_NODETYPE:
				dadxNode.setName(nodeName.getText());
				break;
	
			case DADXcollection_node.CONDITION_NODETYPE:
				dadxNode.setValue(conditionText.getText());
				break;
		}

		return true;
	}

		

	/**
	* when change button is pushed:
	*	update valid properties in the dadxcollection_node and refresh the tree
	*/
	private void processChangeButton()
	{
		setNodeDataFromDetailGroup();

		getTree().refresh();
		getTree().gotoNode(dadxNode.getTreenode());
		getTree().setSelectionPath(new TreePath(dadxNode.getTreenode().getPath()));
		isAdd = false;
		isChanged = false;
	}

	/**
	 * The tree node is removed from the Swing model and the data node from its parent's collection
	 * node, and the parent is then shown. A node without a parent, such as the root, is left
	 * alone.
	 */
	private void processRemoveButton()
	{
		MutableTreeNode parent = (MutableTreeNode) treeNode.getParent();

		if (parent != null)
		{
			((DefaultTreeModel) getTree().getModel()).removeNodeFromParent(treeNode);
			((DADXcollection_node) ((DefaultMutableTreeNode) parent).getUserObject()).remove(dadxNode);
			getTree().refresh();
			getTree().gotoNode((DefaultMutableTreeNode) parent);
		}
	}

	/**
	 * Clears the status, then works out fields before buttons, because the button rules read
	 * enabled fields. The page always reports itself complete.
	 */
	private void checkPage()
	{
		setStatus();
		enableFields();
		enableButtons();
		setPageComplete(true);
	}

	/**
	 * Reloads the tree from the collection node of the DAD object's parser, then recomputes the
	 * page.
	 */
	public void refresh()
	{
		getTree().refresh(getDADObj().getParser().getXcollection_node());
		checkPage();
	}

	/**
	 * Database tables from the guide's database object; populateTableList upper-cases each entry's
	 * string form.
	 */
	public Vector getTables()
	{
		return getGuide().getDbo().getTables();
	}

	public String getPageTitle()
	{
		return Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_Title);
	}

	public String getPageShortTitle()
	{
		return Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_TabTitle);
	}

	/**
	 * The message is filled with the DAD object's DTD ID.
	 */
	public String getPageDescription()
	{
		return Utilities.getText(Resources.ADMIN_DAD_RDBMAPPING_Description,
			new Object[] { getDADObj().getDADDTDID() });
	}

	public String getPageInfo()
	{
		return Resources.getText(Resources.ADMIN_DAD_RDBMAPPING_Info);
	}

	public DADXcollectionTree getTree()
	{
		return tree;
	}

	public void setTree(DADXcollectionTree tree)
	{
		this.tree = tree;
	}
}
