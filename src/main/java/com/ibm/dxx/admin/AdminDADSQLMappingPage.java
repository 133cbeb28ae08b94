package com.ibm.dxx.admin;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.admin.common.DADXcollectionTree;
import com.ibm.dxx.admin.common.DADXcollection_node;
import com.ibm.dxx.common.Resources;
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
 * Admin Wizard 'SQL Mapping' page
 */

public class AdminDADSQLMappingPage extends AdminDADPage
				    implements ActionListener,
					       KeyListener,
					       TreeSelectionListener
{
    private DADXcollectionTree	tree = new DADXcollectionTree();
    private JComboBox		nodeType = new JComboBox();
    private JTextField		nodeName = new JTextField();
    private JComboBox		colName = new JComboBox();
    private DefaultMutableTreeNode treeNode;
    private DADXcollection_node dadxNode = new DADXcollection_node();
    private DADXcollection_node dadxParent = null;
    private JButton		newButton = new JButton(Resources.getText(Resources.COMMON_New));
    private JButton		addButton = new JButton(Resources.getText(Resources.COMMON_Add));
    private JButton		changeButton = new JButton(Resources.getText(Resources.COMMON_Change));
    private JButton		removeButton = new JButton(Resources.getText(Resources.COMMON_Remove));
    private Vector		newNodeTypes;

    //tracks create/edit/delete/etc
    private boolean		isAdd = false;
    private boolean		isChanged = false;
    private boolean		isNewNodeCommitted = false;

    private static final String copyright =
	"Licensed Materials -- Property of Acme\n" +
        "(c) Copyright Acme Software, 1999.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights -\n" +
        "Use, duplication or disclosure restricted by\n" +
        "GSA ADP Schedule Contract with Acme.";

    /**
     * Constructor.
     *
     * @param object	obj used by this wizard
     */
    public AdminDADSQLMappingPage(AdminDADObject object)
    {
	super(object);
	
	getGuide().putClientProperty("StepText", this.getStepText());

	int mainRow = 0;
	
	Container gridPanel = new JPanel();
	// One row, two equal columns: the tree on the left, the details and buttons on the right.
	gridPanel.setLayout(new GridLayout(1, 2, 5, 5));
	JComponent treeScroll = new JScrollPane(getTree()); 
	treeScroll.setPreferredSize(new Dimension(100,225));
	gridPanel.add(treeScroll);

	Container detailsPanel = new JPanel();
	detailsPanel.setLayout(new BorderLayout());

	MultiCellContainer detailsCells = new MultiCellContainer();
	detailsCells.setFill(GridBagConstraints.HORIZONTAL);
	detailsCells.setPadding(5, 5);
	detailsCells.setBorder(new TitledBorder(new EtchedBorder(), Resources.getText(Resources.COMMON_Details)));

	int detailRow=0;

	detailsCells.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_NodeType)), 0, detailRow);
	Container nodeTypePanel = new JPanel();
	nodeTypePanel.setLayout(new BorderLayout());
	nodeTypePanel.add("Center", nodeType);
	detailsCells.addToCell(nodeTypePanel, 1, detailRow);

	detailRow++;
	detailsCells.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_NodeName)), 0, detailRow);
	Container nodeNamePanel = new JPanel();
	nodeNamePanel.setLayout(new BorderLayout());
	nodeNamePanel.add("Center", nodeName);
	detailsCells.addToCell(nodeName, 1, detailRow);

	detailRow++;
	detailsCells.addToCell(new JLabel(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_ColumnName)), 0, detailRow);
	Container colNamePanel = new JPanel();
	colNamePanel.setLayout(new BorderLayout());
	colNamePanel.add("Center", colName);
	detailsCells.addToCell(colNamePanel, 1, detailRow);

	detailsPanel.add("North", detailsCells);

	mainRow++;
	Container buttonPanel = new JPanel();
	buttonPanel.setLayout(new BorderLayout());

	Container buttonGrid = new JPanel();
	buttonGrid.setLayout(new GridLayout(1, 3, 10, 10));
	buttonGrid.add(addButton);
	buttonGrid.add(changeButton);
	buttonGrid.add(removeButton);

	buttonPanel.add("West", new JLabel(" "));
	buttonPanel.add("Center", buttonGrid);

	detailsPanel.add("South", buttonPanel);

	Container wrapPanel = new JPanel();
	wrapPanel.setLayout(new BorderLayout());
	wrapPanel.add("North", detailsPanel);
	gridPanel.add(wrapPanel);
	getMain().addToCell(gridPanel, 0, mainRow);
	
	mainRow++;	
	// The empty label with weight (1, 1) takes up spare space so the New button stays at the
	// bottom.
	getMain().setWeight(1, 1);
	getMain().addToCell(new JLabel(), 1, mainRow);
	mainRow++;

	Container newPanel = new JPanel();
	newPanel.setLayout(new BorderLayout());
	newPanel.add("West", newButton);
	getMain().addToCell(newPanel, 0, mainRow);


	// Nothing is pending at start, so Add begins disabled.
	addButton.setEnabled(false);

	build(mainRow);

	//////////////////
	//add listeners //
	//////////////////
	getTree().addTreeSelectionListener(this);
	nodeType.addActionListener(this);
	nodeName.addKeyListener(this);
	colName.addActionListener(this);
	newButton.addActionListener(this);
	addButton.addActionListener(this);
	removeButton.addActionListener(this);
	changeButton.addActionListener(this);

    }

    /**
     * Value Change listener.
     * Invoked when the target of the listener has changed its selection.
     *
     * @param event The event
     * @return void
     */  
    public void valueChanged(TreeSelectionEvent event)
    {
	// The selection is null when it is cleared; the previous dadxNode and field values then stay
	// as they were, and the buttons that need a selected node are turned off.
	treeNode = (DefaultMutableTreeNode) getTree().getLastSelectedPathComponent();

	if (treeNode == null)
	{
	    setButtonStatus();
	    return;
	}

	dadxNode = (DADXcollection_node) treeNode.getUserObject();
	populateFields();

    }
    

    /**
     * ActionListener.
     * Invoked when the user has selected an action
     *
     * @param event The event
     * @return void
     */  
    public void actionPerformed(ActionEvent event)
    {
	// Any change in either combo box counts as an unapplied edit. Every branch falls through to
	// checkPage so fields and buttons are re-evaluated after each action.
	if (event.getSource().equals(nodeType) ||
	    event.getSource().equals(colName))
	{
	    isChanged = true;
	} 
	else if (event.getSource().equals(newButton))
	{
	    processNewButton();
	}
	else if (event.getSource().equals(addButton))
	{
	    processAddButton();
	}
	else if (event.getSource().equals(removeButton))
	{
	    processRemoveButton();
	}
	else if (event.getSource().equals(changeButton))
	{
	    processChangeButton();
	}

	checkPage();
	
    }

    /**
     * implemented abstract method.
     */
    public void keyReleased(KeyEvent event)
    {
	if (event.getSource().equals(nodeName))
	{
	    isChanged = true;
	    checkPage();
	    // checkPage may disable and re-enable the detail fields, so focus is returned to the name
	    // field to let typing continue.
	    nodeName.requestFocus();
	}
    }

    public void keyTyped(KeyEvent event) {}
    public void keyPressed(KeyEvent event) {}


    /**
     * populate the fields
     *
     * @return void
     */  
    private void populateFields() 
    {
	//populate Node Type List
	populateNodeTypeList();

	// Root nodes always show an empty name, whatever getName returns.
	if (dadxNode.getType() == DADXcollection_node.ROOT_NODETYPE)
	{
	    nodeName.setText("");
	}
	else
	{
	    nodeName.setText(dadxNode.getName());
	}

	populateColumnList();
	
	// a new node is not yet added
	if (dadxNode.getType() != DADXcollection_node.NEW_NODETYPE)
	{
	    setPageComplete(true);
	} 
	else
	{
	    setPageComplete(false);
	}


	// Selecting a node leaves add mode. processNewButton sets isAdd again only after its own
	// selection change has run this method. The combo boxes filled above fire ActionEvents that
	// set isChanged, so it is cleared here and a freshly selected node starts out unchanged.
	isAdd = false;
	isChanged = false;

	enableFields();
	setButtonStatus();
    }

    /**
     * Populate the Nody Type List
     *
     * @return void
     */  
    private void populateNodeTypeList()
    {
	Utilities.reset(nodeType);

	String types[] = null;

	// A pending new node offers the child types collected by processNewButton, so
	// newNodeTypes must be filled before such a node is selected. Any other node gets a single
	// entry, so its type cannot be switched here.
	if (dadxNode.getType() == DADXcollection_node.NEW_NODETYPE)
	{
	    types = new String[newNodeTypes.size()];
	    for (int i=0; i< newNodeTypes.size(); i++)
	    {
		types[i] = (String) newNodeTypes.elementAt(i);
	    }
	}
	else
	{
	    types = new String[1];
	    types[0] = dadxNode.getTypeName();
	}

	if (types != null)
	{
	    for (int i=0; i<types.length; i++)
	    {
		nodeType.addItem(types[i]);
	    }
	}

	nodeType.setSelectedItem(dadxNode.getTypeName());

    }

    /**
     * populate the Column List
     *
     * @return void
     */  
    private void populateColumnList() 
    {
	//populate Column Name List (ALL available)
	Utilities.reset(colName);

	String columns[] = getDADObj().getSQLStatementPage().getAllColumnsArray();

	if (columns != null)
	{
	    for (int i=0; i<columns.length; i++)
	    {
		colName.addItem(columns[i]);
	    }
	}

	colName.setSelectedItem(dadxNode.getColumn());
    }

    /**
     * Determine the real node type
     *
     * @return the node type
     */  
    private int determineRealNodeType()
    {
	// While adding, the node is still a new node, so the type chosen in the combo box decides which
	// fields apply.
	if (isAdd == true)
	{
	    return DADXcollection_node.getNamedType( (String) nodeType.getSelectedItem() );
	}
	return dadxNode.getType();

    }

    /**
     * Enable the detail fields according to the node type
     *
     * @return void
     */  
    private void enableFields()
    {

	// Everything is enabled first and then narrowed, so no field stays disabled from the
	// previously selected node. A root node locks all three fields; a text node takes no name.
	nodeName.setEnabled(true);
	colName.setEnabled(true);
	nodeType.setEnabled(true);
		
	if (determineRealNodeType() == DADXcollection_node.ROOT_NODETYPE) {
	    nodeType.setEnabled(false);
	    colName.setEnabled(false);
	    nodeName.setEnabled(false);
	} 
	else if (determineRealNodeType() == DADXcollection_node.TEXT_NODETYPE) {
	    nodeName.setEnabled(false);
	}
    }

    /**
     * Node Name exist ?
     *
     * @return boolean The node name field
     */  
    private boolean hasNodeName()
    {
	// Only an empty string counts as missing; blanks count as a name.
	return !(nodeName.getText().equals(""));
    }

    /**
     * Node Type exist ?
     *
     * @return boolean The nodetype field
     */  
    private boolean hasNodeType()
    {
	if (nodeType.getSelectedItem() == null) return false;
	return !(nodeType.getSelectedItem().equals(""));
    }
    /**
     * Column exists ?
     *
     * @return boolean The column name field
     */  
    private boolean hasColName()
    {
	if (colName.getSelectedItem() == null) return false;
	return !(colName.getSelectedItem().equals(""));
    }

    /**
     * Set button status based on the actions
     *
     * @return void
     */  
    private void setButtonStatus()
    {
	newButton.setEnabled(false);
	removeButton.setEnabled(false);
	changeButton.setEnabled(false);

	// NEW_NODETYPE marks a node created by New but not yet added; Add is offered only for such a node.
	boolean newNode = (dadxNode != null && 
			   dadxNode.getType() == DADXcollection_node.NEW_NODETYPE ? true : false);

	////////////////////////////////////////////////
	//add button. func of selection and type      //
	////////////////////////////////////////////////
	if (newNode && treeNode != null) 
	{
	    addButton.setEnabled(true);
	}
	else 
	{
	    addButton.setEnabled(false);
	}
	
	////////////////////////////////////////////
	//'new' button. func of type.             //
	//enable for static/element types only    //
	//assume static can have element children //
	////////////////////////////////////////////
	if ( treeNode != null &&
	     (dadxNode.getType() == DADXcollection_node.ROOT_NODETYPE ||
	      dadxNode.getType() == DADXcollection_node.ELEMENT_NODETYPE) &&
	     !newNode)
	{
	    newButton.setEnabled(true);
	}

	///////////////////////////////////////////////////
	//remove button. func of selection               //
	//disabled only if we know we can't remove.      //
	//enabled for attribute, element, text.          //
	///////////////////////////////////////////////////
	if (treeNode != null &&
	    dadxNode.getType() != DADXcollection_node.ROOT_NODETYPE && 
	    !newNode &&
	    !isChanged )
	{
	    removeButton.setEnabled(true);
	}

	///////////////////////////////////////////////////
	//change button. func of selection & modes.      //
	//disabled only if we know we can't change.      //
	///////////////////////////////////////////////////
	if (isChanged &&
	    !newNode
	    ) 
	{
	    // Set to true when the node has a name or a column. Only then is Change enabled and the
	    // apply hint shown; otherwise the type-specific message is shown. Types without a case
	    // leave Change disabled.
	    boolean validNode = false; 
	    switch(determineRealNodeType()){
	    case DADXcollection_node.ATTRIBUTE_NODETYPE:
		if (!(hasNodeName() || hasColName()))
		{
		    setStatus(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_AttributeNeeds));
		} 
		else 
		{
		    validNode = true;
		}			
		break;
	    case DADXcollection_node.ELEMENT_NODETYPE:
		if (!(hasNodeName() || hasColName()))
		{
		    setStatus(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_ElementNeeds));
		} 
		else 
		{
		    validNode = true;
		}	
		break;
	    case DADXcollection_node.TEXT_NODETYPE:
		if (!(hasNodeName() || hasColName()))
		{
		    setStatus(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_TextNeeds));
		} 
		else 
		{
		    validNode = true;
		}	
		break;
	    default:
		break;
	    }

	    if (validNode) 
	    {
		setStatus(Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_ClickApply));
	    }
	    changeButton.setEnabled(validNode);
	} 
	else 
	{
	    setStatus();
	}
    }

    /**
     * 'Change' button action.
     *
     * @return void
     */  
    private void processChangeButton()
    {
	Utilities.TRACE2("processChangeButton: dadxNode.name = " + dadxNode.getName() );
	// Only enabled, non-empty fields are written, so clearing a field keeps the node's old value.
	if (nodeType.isEnabled() && hasNodeType())
	{
	    Utilities.TRACE2("node.setType("+nodeType.getSelectedItem()+")");
	    dadxNode.setType(DADXcollection_node.getNamedType((String) nodeType.getSelectedItem()));
	}	
	if (nodeName.isEnabled() && hasNodeName())
	{
	    Utilities.TRACE2("node.setType("+nodeName.getText()+")");
	    dadxNode.setName(nodeName.getText());
	}	
	if (colName.isEnabled() && hasColName())
	{
	    Utilities.TRACE2("node.setType("+colName.getSelectedItem()+")");
	    dadxNode.setColumn( (String) colName.getSelectedItem());
	}	
	getTree().refresh();
	getTree().gotoNode(dadxNode.getTreenode());
	getTree().setSelectionPath(new TreePath(dadxNode.getTreenode().getPath()));
	isAdd = false;
	// Clearing isChanged lets setButtonStatus enable Remove again.
	isChanged = false;
    }

    /**
     * 'New' button action
     *
     * @return void
     */  
    private void processNewButton()
    {
	Utilities.TRACE2("processNewButton");

	//reset the node and column name fields;
	Utilities.reset(nodeType);
	Utilities.reset(colName);
	newNodeTypes = new Vector();
	// Child types offered: the root may hold element children; an element may hold attributes and
	// elements, and a text node only while it has none, so it gets at most one. Other types get
	// an empty list.
	switch(dadxNode.getType())
	{
	case DADXcollection_node.ROOT_NODETYPE:
	    newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ELEMENT_NODETYPE));
	    break;
	case DADXcollection_node.ELEMENT_NODETYPE:
	    newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ATTRIBUTE_NODETYPE));
	    newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.ELEMENT_NODETYPE));
	    if (dadxNode.getText_node() == null)
	    {
		newNodeTypes.addElement(DADXcollection_node.getTypeName(DADXcollection_node.TEXT_NODETYPE));
	    }
	    break;
	default:
	    break;
	}

	// Requires a selected tree node, since treeNode is read directly below.
	DADXcollection_node newNode = new DADXcollection_node(DADXcollection_node.NEW_NODETYPE);

	dadxParent = (DADXcollection_node) treeNode.getUserObject();
	Utilities.TRACE2("xparent = " + dadxParent.getName() );
	newNode.setName("NewElement");
	dadxParent.add(newNode);
	getTree().refresh();

	if (newNode.getTreenode() != null)
	{
	    // Selecting the new node fires valueChanged, which fills the type list from newNodeTypes
	    // and makes treeNode point at the new node. processAddButton relies on that.
	    getTree().gotoNode(newNode.getTreenode());
	    getTree().setSelectionPath(new TreePath(newNode.getTreenode().getPath()) );
	}
	else
	{
	    Utilities.TRACE2("getTreenode == null");
	}

	nodeName.setText("");
	addButton.setEnabled(true);
	changeButton.setEnabled( false);
	newButton.setEnabled(false);

	// Set after the selection change because populateFields clears it.
	isAdd=true;
	isNewNodeCommitted = false;

	setPageComplete( false );
    }

    /**
     * 'Add' button action
     *
     * @return void
     */  
    private void processAddButton()
    {
	Utilities.TRACE2("processAddButton");
	// treeNode is the pending node selected by processNewButton; its NEW_NODETYPE is replaced by the
	// chosen type here.
	dadxNode = (DADXcollection_node) treeNode.getUserObject();
	dadxNode.setName(nodeName.getText());
	dadxNode.setType(DADXcollection_node.getNamedType((String) nodeType.getSelectedItem()));
	if (colName.isEnabled() && hasColName())
	    dadxNode.setColumn((String) colName.getSelectedItem());

	// The parent is the one the pending node hangs under, not that of the latest New.
	dadxParent = (DADXcollection_node) ((DefaultMutableTreeNode) treeNode.getParent()).getUserObject();
	if (dadxParent != null)
	{
	    dadxParent.add(dadxNode);
	    dadxParent.setNew_node(null);
	} 
	else
	{
	    Utilities.TRACE2("Oops... dadxParent is null?!");
	}

	addButton.setEnabled(false);
	changeButton.setEnabled(true);
	newButton.setEnabled( true );
	
	isChanged = false;
	isNewNodeCommitted = true;

	dadxParent = null;
	getTree().refresh();
	getTree().gotoNode(dadxNode.getTreenode());
	getTree().setSelectionPath(new TreePath(dadxNode.getTreenode().getPath()));

	setPageComplete( false );
    }

    /**
     * 'Remove' button action
     *
     * @return void
     */  
    private void processRemoveButton()
    {
	// The root has no parent and is never removed. The node is taken out of both the Swing model
	// and the parent's collection node so the two stay in step.
	MutableTreeNode parent = (MutableTreeNode) treeNode.getParent();
	if (parent != null)
	{
	    ( (DefaultTreeModel) getTree().getModel()).removeNodeFromParent(treeNode);
	    ((DADXcollection_node) ((DefaultMutableTreeNode) parent).getUserObject()).remove(dadxNode);
	    getTree().refresh();
	    getTree().gotoNode((DefaultMutableTreeNode) parent);
	}
    }

    /**
     * Checks Page
     *
     * @return void
     */  
    private void checkPage() 
    {
	setStatus();
	enableFields();
	setButtonStatus();

	// A selected new node that is not yet added leaves the page incomplete, as populateFields does.
	setPageComplete(dadxNode.getType() != DADXcollection_node.NEW_NODETYPE);
    }

    /**
     * Rebuild the tree from the parser's xcollection node
     *
     * @return void
     */  
    public void refresh() 
    {
	Utilities.TRACE2("MappingPage::refresh()");
	// Rebuilds the tree from the parser's xcollection node, dropping any tree state not stored
	// there.
	getTree().refresh( getDADObj().getParser().getXcollection_node() );
	checkPage();
    }

    /**
     * get Page Title
     *
     * @return String  
     */
    public String getPageTitle()
    { 
	return Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_Title); 
    }

    /**
     * get Page Short Title
     *
     * @return String  
     */
    public String getPageShortTitle()
    { 
	return Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_TabTitle); 
    }        

    /**
     * get Page desctiption (gui)
     *
     * @return String  
     */
    public String getPageDescription()
    { 
	return Utilities.getText(Resources.ADMIN_DAD_SQLMAPPING_Description, new Object[] {getDADObj().getDADDTDID()} ) ; 
    }

    /**
     * get Page info text (description tab text)
     *
     * @return String  
     */
    public String getPageInfo()
    {
	return Resources.getText(Resources.ADMIN_DAD_SQLMAPPING_Info); 
    }

    ////////////////////////
    //setters and getters //
    ////////////////////////
    public DADXcollectionTree getTree()
    {
	return tree;
    }

    public void setTree(DADXcollectionTree tree)
    {
	this.tree = tree;
    }

}
