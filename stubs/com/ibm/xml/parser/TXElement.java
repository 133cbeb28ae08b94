/*
 * Stands in for TXElement of the outside XML parser package com.ibm.xml.parser. A small working
 * replacement written from this program's callers, built on the Xerces DOM.
 */
package com.ibm.xml.parser;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;

/**
 * An element; TXDocument creates these, also when it is the parser's document.
 */
public class TXElement extends ElementImpl implements Parent {
	/**
	 * An element not in any document yet.
	 */
	public TXElement(String name) {
		this(new TXDocument(), name);
	}

	/**
	 * An element of the given document.
	 */
	public TXElement(CoreDocumentImpl owner, String name) {
		super(owner, name);
	}

	/**
	 * Appends the text as a text node of this element's document.
	 */
	public void addTextElement(TXText text) {
		appendChild(getOwnerDocument().createTextNode(text.getData()));
	}

	/**
	 * Returns the text of all descendant text nodes, joined in document order.
	 */
	public String getText() {
		return getTextContent();
	}
}
