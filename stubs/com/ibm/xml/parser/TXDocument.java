/*
 * Stands in for TXDocument of the outside XML parser package com.ibm.xml.parser. A small working
 * replacement written from this program's callers, built on the Xerces DOM.
 */
package com.ibm.xml.parser;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

/**
 * A document whose elements and text nodes are TXElement and TXText. Parser has Xerces build its
 * trees with this class.
 */
public class TXDocument extends DocumentImpl implements Parent {
	/**
	 * An empty document without XML declaration.
	 */
	public TXDocument() {
		super();
	}

	/**
	 * Creates a TXElement of this document.
	 */
	public TXElement createElement(String name) {
		return new TXElement(this, name);
	}

	/**
	 * Creates a TXText of this document.
	 */
	public TXText createTextNode(String data) {
		return new TXText(this, data);
	}

	/**
	 * Returns the version of the XML declaration, null when there is none.
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the XML version, and records it as declared even when it is the default.
	 */
	public void setXmlVersion(String v) {
		super.setXmlVersion(v);
		version = v;
	}

	/**
	 * Returns the text of the document element.
	 */
	public String getText() {
		Element root = getDocumentElement();
		return root == null ? "" : root.getTextContent();
	}
}
