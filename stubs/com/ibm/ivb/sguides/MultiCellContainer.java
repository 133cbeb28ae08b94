/*
 * Stands in for the cell container of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.ivb.sguides;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel laying out its components in grid cells (GridBagLayout). The fill, anchor, weight and
 * padding set apply to the cells added after them.
 */
public class MultiCellContainer extends JPanel {
	private GridBagConstraints constraints = new GridBagConstraints();

/**
 * Creates an empty container.
 */
public MultiCellContainer() {
	super(new GridBagLayout());
}
/**
 * Adds a component to the cell at column x, row y.
 */
public void addToCell(Component c, int x, int y) {
	addToCell(c, x, y, 1, 1);
}
/**
 * Adds a component spanning w columns and h rows from column x, row y.
 */
public void addToCell(Component c, int x, int y, int w, int h) {
	GridBagConstraints gbc = (GridBagConstraints) constraints.clone();
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = w;
	gbc.gridheight = h;
	add(c, gbc);
}
/**
 * @param anchor a GridBagConstraints anchor, e.g. GridBagConstraints.NORTHWEST
 */
public void setAnchor(int anchor) {
	constraints.anchor = anchor;
}
/**
 * @param fill a GridBagConstraints fill, e.g. GridBagConstraints.HORIZONTAL
 */
public void setFill(int fill) {
	constraints.fill = fill;
}
/**
 * Sets the space around a cell: x on the left and right, y above and below.
 */
public void setPadding(int x, int y) {
	constraints.insets = new Insets(y, x, y, x);
}
/**
 * Sets how the extra space is shared among the cells.
 */
public void setWeight(double x, double y) {
	constraints.weightx = x;
	constraints.weighty = y;
}
}
