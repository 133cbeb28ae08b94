/*
 * Shows a DADXcollection_node hierarchy in a Swing tree. refresh builds a new model whose root
 * wraps the xroot, lets xroot fill that root through toTree, and then opens every node. The public
 * expand and collapse methods take row numbers, turn each into a path, and act on the whole
 * subtree under it. Calling setXroot alone does not change the display until refresh runs. Key
 * presses on the tree go through SymKey to a handler that does nothing.
 */
package com.ibm.dxx.admin.common;

import com.ibm.dxx.common.Utilities;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DADXcollectionTree extends JTree {
   
  private DADXcollection_node xroot = new DADXcollection_node();

  private static final String copyright = "Licensed Materials -- Property of Example Vendor\n"
      + "(c) Copyright Example Vendor Ltd, 1997.\n"
      + "All Rights Reserved.\n"
      + "US Government Users Restricted Rights -\n"
      + "Use, duplication or disclosure restricted by\n"
      + "GSA ADP Schedule Contract with Example Vendor Ltd.";

public DADXcollectionTree() {
	super();
	
	refresh();

	SymKey aSymKey = new SymKey(this);	
	addKeyListener(aSymKey);
}
void DADXcollectionTree_keyPressed(KeyEvent event) {
}
public void clear() {
	// clear tree.
	Utilities.TRACE2("DADXcollectionTree::clear()");
	// The string argument is not used; a new model is built whose root holds the current xroot, so
	// any earlier nodes are dropped and selection is limited to one node.
	setModel(getXroot().getName());
	setShowsRootHandles(true);
	// A height of zero or less makes the tree ask the cell renderer for each row's height.
	setRowHeight(-1);
	getRoot().removeAllChildren();
}

/**
 * Walks the pre-order list from the end, so descendants close before their ancestors; nodes
 * without children are skipped.
 */
private void collapse(Vector nodes) {
	// only collapse those which have children...

	for (int i= nodes.size() - 1; i >= 0; --i) {
		DefaultMutableTreeNode childNode= (DefaultMutableTreeNode)nodes.elementAt(i);

		if (childNode.getChildCount() > 0) {
			TreePath path= new TreePath(childNode.getPath());

			if (!isCollapsed(path))
				collapsePath(path);
		}
	}
}
public void collapse(int[] array) {
	expandCollapse(array, false);
}
/**
 * Walks the pre-order list from the front, so each parent opens before its children.
 */
private void expand(Vector nodes) {
	// expand only those which have children

	for (int i= 0; i < nodes.size(); ++i) {
		DefaultMutableTreeNode childNode= (DefaultMutableTreeNode)nodes.elementAt(i);

		if (childNode.getChildCount() > 0) {
			TreePath path= new TreePath(childNode.getPath());

			if (!isExpanded(path))
				expandPath(path);
		}
	}
}
public void expand(int[] array) {
	expandCollapse(array, true);
}
private void expandCollapse(TreePath path, boolean expandCollapseSw) {
	Object[] array= path.getPath();
	int len= array.length;

	if (len == 0)
		return;

	// Only the last element of the path, the node shown at that row, is used; its whole subtree is
	// gathered.
	Object obj= array[len - 1];
	if (obj instanceof DefaultMutableTreeNode) {
		if (expandCollapseSw)
			expand(getNodes((DefaultMutableTreeNode)obj));
		else
			collapse(getNodes((DefaultMutableTreeNode)obj));
	}
}
/**
 * A null array does nothing, and rows outside the visible range give a null path and are skipped.
 * For example, row 0 is the root while the root is shown, so passing it acts on every node.
 */
private void expandCollapse(int[] array, boolean expandCollapseSw) {
	if (array == null) return;

	for (int i= 0; i < array.length; ++i) {
		TreePath path= getPathForRow(array[i]);

		if (path != null)
			expandCollapse(path, expandCollapseSw);
	}
}
/**
 * Pre-order: the node itself, then each child's subtree in turn. For a root with children A (which
 * has child A1) and B, the result is root, A, A1, B.
 */
private Vector getNodes(DefaultMutableTreeNode rootNode) {
	Vector nodes= new Vector();

	nodes.addElement(rootNode);

	Enumeration e= rootNode.children();
	while (e.hasMoreElements()) {
		Vector childNodes= getNodes((DefaultMutableTreeNode)e.nextElement());
		for (int i= 0; i < childNodes.size(); ++i)
			nodes.addElement(childNodes.elementAt(i));
	}

	return nodes;
}
private DefaultMutableTreeNode getRoot() {
	return (DefaultMutableTreeNode)getModel().getRoot();
}
public DADXcollection_node getXroot() {
	return xroot;
}

// return first xcollection_node.element_nodes...

public DADXcollection_node getXrootElement() {
	// Returns null when xroot is null or has no element nodes.
	DADXcollection_node rootElement = null;

	if (xroot != null) {
		Vector v = xroot.getElement_nodes();

		if (v.size() > 0)
			rootElement = (DADXcollection_node) v.elementAt(0);
	}

	return rootElement;
}

public void gotoNode(DefaultMutableTreeNode node) {
	TreePath path= new TreePath(node.getPath());
	// A node under a collapsed ancestor, or not in this tree, gives row -1, and then nothing
	// scrolls.
	int row = getRowForPath(path);
	Utilities.TRACE2("gotoNode: getRowForPath = " + row);
	scrollRowToVisible(row);
}

/**
 * refresh current tree
 */
public void refresh() {
	// refresh.
	Utilities.TRACE2("DADXcollectionTree::refresh()");
	clear();
	toTree();
	// Every node with children is opened, so the whole tree is expanded after each refresh.
	expand(getNodes(getRoot()));
}

/**
 * Replace the current xroot property with node and refresh.
 */
public void refresh(DADXcollection_node aRoot) {
	Utilities.TRACE2("DADXcollectionTree::refresh(DADXcollection_node)");
	setXroot(aRoot);
	refresh();
}
private void setModel(String aRootString) {
	setModel(new DefaultTreeModel(new DefaultMutableTreeNode(getXroot())));

	// init code for selection model
	TreeSelectionModel selectionModel= getSelectionModel();

	selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
}
public void setXroot(DADXcollection_node param) {
	xroot = param;
}
public void toTree() {
	Utilities.TRACE2("DADXcollectionTree::toTree()");
	getXroot().toTree(getRoot(), getXroot());
}
//--------------------------
// inner class SymKey
//--------------------------
static class SymKey extends KeyAdapter
{
	private DADXcollectionTree tree;
	
	SymKey(DADXcollectionTree tree)
	{
		this.tree = tree;
	}
	
	public void keyPressed(KeyEvent event)
	{
		Object object = event.getSource();
		// Events from any other source are ignored.
		if (object == tree)
			tree.DADXcollectionTree_keyPressed(event);
	}
}
}
