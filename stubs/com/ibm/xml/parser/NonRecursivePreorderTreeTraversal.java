/*
 * Stands in for NonRecursivePreorderTreeTraversal of the outside XML parser package
 * com.ibm.xml.parser. A small working replacement written from this program's callers.
 */
package com.ibm.xml.parser;

import java.io.IOException;

import org.w3c.dom.Node;

/**
 * Walks a tree in document order without recursion, telling the visitor when it enters and when it
 * leaves each node.
 */
public class NonRecursivePreorderTreeTraversal {
	/**
	 * Only a FormatPrintVisitor is accepted here, while XML4J's traversal works with any
	 * implementation of its Visitor interface.
	 */
	private FormatPrintVisitor visitor;

	/**
	 * A traversal that reports to the visitor.
	 */
	public NonRecursivePreorderTreeTraversal(FormatPrintVisitor visitor) {
		this.visitor = visitor;
	}

	/**
	 * Visits the node and everything below it.
	 */
	public void traverse(Node top) throws IOException {
		Node n = top;
		while (n != null) {
			visitor.visitPre(n);
			if (n.getFirstChild() != null) {
				n = n.getFirstChild();
				continue;
			}
			while (n != null) {
				visitor.visitPost(n);
				if (n == top)
					n = null;
				else if (n.getNextSibling() != null) {
					n = n.getNextSibling();
					break;
				} else
					n = n.getParentNode();
			}
		}
	}
}
