/*
 * Stands in for Parent of the outside XML parser package com.ibm.xml.parser. A small working
 * replacement written from this program's callers: the type documents and elements are cast to.
 */
package com.ibm.xml.parser;

import org.w3c.dom.Node;

/**
 * A node that holds children: TXDocument or TXElement. Callers use its getChildNodes and
 * appendChild, and append one Parent to another.
 */
public interface Parent extends Node {
	/**
	 * Returns the text of all descendant text nodes, joined in document order.
	 */
	String getText();
}
