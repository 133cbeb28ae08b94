/*
 * Stands in for FormatPrintVisitor of the outside XML parser package com.ibm.xml.parser. A small
 * working replacement written from this program's callers.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Writes the nodes a NonRecursivePreorderTreeTraversal visits as indented XML: the XML declaration,
 * then one element per line. An element holding text keeps its content on its
 * line exactly; whitespace between elements is replaced by the indentation. Characters beyond ASCII
 * are written as character references, so the output reads back in any encoding. The writer is
 * flushed at the end of the document.
 */
public class FormatPrintVisitor {
	private Writer out;
	private int level;
	/** Depth inside an element printed on one line, 0 outside. */
	private int inline;

	/**
	 * A visitor writing to the writer.
	 */
	public FormatPrintVisitor(Writer out) {
		this.out = out;
	}

	void visitPre(Node n) throws IOException {
		switch (n.getNodeType()) {
			case Node.DOCUMENT_NODE :
				String v = n instanceof TXDocument ? ((TXDocument)n).getVersion() : null;
				out.write("<?xml version=\"" + (v == null ? "1.0" : v) + "\"?>\n");
				break;
			case Node.ELEMENT_NODE :
				if (inline == 0)
					indent();
				out.write("<" + n.getNodeName());
				NamedNodeMap atts = n.getAttributes();
				for (int i = 0; i < atts.getLength(); i++) {
					Attr a = (Attr)atts.item(i);
					if (a.getSpecified())
						out.write(" " + a.getName() + "=\"" + escape(a.getValue(), true) + "\"");
				}
				if (n.getFirstChild() == null)
					out.write(inline == 0 ? "/>\n" : "/>");
				else if (inline > 0 || !isBlock(n)) {
					out.write(">");
					inline++;
				} else {
					out.write(">\n");
					level++;
				}
				break;
			case Node.TEXT_NODE :
				if (inline > 0)
					out.write(escape(n.getNodeValue(), false));
				break;
		}
	}

	void visitPost(Node n) throws IOException {
		if (n instanceof Document)
			out.flush();
		if (!(n instanceof Element) || n.getFirstChild() == null)
			return;
		if (inline > 0) {
			out.write("</" + n.getNodeName() + ">");
			if (--inline == 0)
				out.write("\n");
		} else {
			level--;
			indent();
			out.write("</" + n.getNodeName() + ">\n");
		}
	}

	/**
	 * True when the element has children other than text and all its text is whitespace.
	 */
	private static boolean isBlock(Node n) {
		boolean other = false;
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (!(c instanceof Text))
				other = true;
			else if (c.getNodeValue().trim().length() > 0)
				return false;
		}
		return other;
	}

	private void indent() throws IOException {
		for (int i = 0; i < level; i++)
			out.write("  ");
	}

	private static String escape(String s, boolean attribute) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1)) {
			int c = s.codePointAt(i);
			if (c == '&')
				b.append("&amp;");
			else if (c == '<')
				b.append("&lt;");
			else if (c == '>' && !attribute)
				b.append("&gt;");
			else if (c == '"' && attribute)
				b.append("&quot;");
			else if (c > 126 || c == '\r' || attribute && c < ' ')
				b.append("&#" + c + ";");
			else
				b.append((char)c);
		}
		return b.toString();
	}
}
