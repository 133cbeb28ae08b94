/*
 * Stands in for Parser of the outside XML parser package com.ibm.xml.parser. A small working
 * replacement written from this program's callers: it hands the parsing on to Xerces.
 */
package com.ibm.xml.parser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses an XML document, or a DTD (a file of markup declarations only), into a TXDocument.
 * External DTDs of documents are not read.
 */
public class Parser implements ErrorHandler, EntityResolver {
	private String name;
	private byte[] dtdData;

	/**
	 * A parser for the named file; the name serves in messages and to resolve relative references.
	 */
	public Parser(String name) {
		this.name = name;
	}

	/**
	 * Kept for callers; this parser gives no warnings.
	 */
	public void setWarningNoXMLDecl(boolean warn) {
	}

	/**
	 * Parses the stream. A DTD is parsed as the external subset of an empty document, which is
	 * returned. Throws an IOException when the document or DTD is not well-formed.
	 */
	public TXDocument readStream(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		byte[] data = buf.toByteArray();
		String uri = new File(name).toURI().toString();
		boolean dtd = isDTD(data);
		dtdData = dtd ? data : null;
		InputSource src = dtd ? new InputSource(new StringReader("<!DOCTYPE dtd SYSTEM \"" + uri + "\"><dtd/>"))
				: new InputSource(new ByteArrayInputStream(data));
		src.setSystemId(uri);
		try {
			DOMParser p = new DOMParser();
			p.setProperty("http://apache.org/xml/properties/dom/document-class-name", TXDocument.class.getName());
			p.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			p.setFeature("http://xml.org/sax/features/namespaces", false);
			p.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
			p.setFeature("http://apache.org/xml/features/create-cdata-nodes", false);
			p.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", dtd);
			p.setErrorHandler(this);
			p.setEntityResolver(this);
			p.parse(src);
			return (TXDocument)p.getDocument();
		} catch (SAXParseException e) {
			throw new IOException(name + ":" + e.getLineNumber() + ":" + e.getColumnNumber() + ": " + e.getMessage(), e);
		} catch (SAXException e) {
			throw new IOException(name + ": " + e.getMessage(), e);
		}
	}

	/**
	 * True when the first thing after the XML or text declaration, comments and processing
	 * instructions is a markup declaration or a parameter entity reference, not a DOCTYPE or an
	 * element.
	 */
	private static boolean isDTD(byte[] data) {
		boolean utf16 = data.length > 1 && (data[0] & 0xFE) == 0xFE;
		String s = new String(data, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c) || c == '\uFEFF')
				i++;
			else if (s.startsWith("<?", i))
				i = skip(s, "?>", i);
			else if (s.startsWith("<!--", i))
				i = skip(s, "-->", i);
			else
				return c == '%' || s.startsWith("<!", i) && !s.startsWith("<!DOCTYPE", i);
		}
		return false;
	}

	private static int skip(String s, String end, int from) {
		int i = s.indexOf(end, from + 2);
		return i < 0 ? s.length() : i + end.length();
	}

	/**
	 * Serves a DTD being parsed as the first external entity asked for; others are read as usual.
	 */
	public InputSource resolveEntity(String publicId, String systemId) {
		if (dtdData == null)
			return null;
		InputSource s = new InputSource(new ByteArrayInputStream(dtdData));
		s.setSystemId(systemId);
		dtdData = null;
		return s;
	}

	/**
	 * Ignores warnings.
	 */
	public void warning(SAXParseException e) {
	}

	/**
	 * Ignores errors that are not fatal (validity errors).
	 */
	public void error(SAXParseException e) {
	}

	/**
	 * Stops at a well-formedness error.
	 */
	public void fatalError(SAXParseException e) throws SAXParseException {
		// The first well-formedness error ends the parse, and readStream rethrows it as an
		// IOException; XML4J's Parser instead reports errors to its error listener and keeps count
		// of them.
		throw e;
	}
}
