/*
 * Stands in for the cell panel of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.ivb.sguides;

/**
 * A MultiCellContainer used as a framed group of cells.
 */
public class MultiCellPanel extends MultiCellContainer {
}
