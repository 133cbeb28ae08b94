/*
 * Stands in for TXText of the outside XML parser package com.ibm.xml.parser. A small working
 * replacement written from this program's callers, built on the Xerces DOM.
 */
package com.ibm.xml.parser;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.TextImpl;

/**
 * A text node.
 */
public class TXText extends TextImpl {
	/**
	 * A text node not yet in a document; TXElement.addTextElement copies it into its own.
	 */
	public TXText(String data) {
		this(new TXDocument(), data);
	}

	/**
	 * A text node of the given document.
	 */
	public TXText(CoreDocumentImpl owner, String data) {
		super(owner, data);
	}
}
