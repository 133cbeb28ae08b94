/*
 * Round-trips DAD documents through DADParser. A parser is filled through its setters, then
 * buildXML and print write it to a temporary file. A second parser's parse reads that file back so
 * its getters can be compared with what was set. Other tests read hand-written DAD text and check
 * that malformed XML makes parse throw IOException. TemporaryFolder gives each test fresh files,
 * which JUnit removes after the test.
 */
package com.ibm.dxx.admin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves each kind of DAD as the DAD guide does (build, then DADParser.print to the file) and reads
 * the file back with a new DADParser, as opening a DAD does.
 */
public class DADParserTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String name, String text) throws IOException {
		File f = tmp.newFile(name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}

	/** Builds the DAD of the given kind, saves it and parses the file with a new parser. */
	private DADParser saveAndReload(DADParser p, int type) throws IOException {
		// The document is built from the setters first, so print writes what was set rather than
		// an empty DAD.
		p.buildXML(type);
		File f = tmp.newFile();
		OutputStream out = new FileOutputStream(f);
		p.print(out);
		// The stream is closed before parsing so that all written bytes are in the file the second
		// parser opens.
		out.close();
		// The reloading parser is always created as COLUMN whatever type was saved. The kind it
		// reports comes from the parsed file, as handWrittenDadIsRead shows with an SQL DAD.
		DADParser q = new DADParser(AdminDADObject.COLUMN);
		q.parse(f.getPath());
		return q;
	}

	/**
	 * Element nodes come back in a raw Vector, so each item is cast; an index past the end makes
	 * elementAt throw ArrayIndexOutOfBoundsException.
	 */
	private static DADXcollection_node at(Vector v, int i) {
		return (DADXcollection_node)v.elementAt(i);
	}

	@Test
	public void xcolumnSideTablesComeBack() throws IOException {
		DADParser p = new DADParser(AdminDADObject.COLUMN);
		p.setDtdid("order.dtd");
		p.setValidation(true);
		Vector v = new Vector();
		// These are three columns in two side tables: order_side holds customer and odate,
		// part_side holds price.
		v.addElement(new DADSubtable("order_side", "customer", "VARCHAR(30)", "/Order/Customer", false));
		v.addElement(new DADSubtable("part_side", "price", "decimal(10,2)", "/Order/Part/Price", true));
		v.addElement(new DADSubtable("order_side", "odate", "date", "/Order/@date", false));
		p.setSubtables(v);

		DADParser q = saveAndReload(p, AdminDADObject.COLUMN);
		// The columns of one side table share its table element.
		assertEquals(2, p.getDoc().getElementsByTagName(DADSubtable.TABLE).getLength());
		assertEquals(AdminDADObject.COLUMN, q.getType());
		assertEquals("order.dtd", q.getDtdid());
		assertTrue(q.getValidation());
		assertEquals(3, q.getSubtables().size());
		DADSubtable s = q.getDADSubtable("part_side", "price");
		assertEquals("decimal(10,2)", s.getType());
		assertEquals("/Order/Part/Price", s.getPath());
		assertTrue(s.getMultiOccur());
		s = q.getDADSubtable("order_side", "customer");
		// The type comes back lower-cased: VARCHAR(30) was set but varchar(30) is read.
		assertEquals("varchar(30)", s.getType());
		assertFalse(s.getMultiOccur());
		assertEquals("/Order/@date", q.getDADSubtable("order_side", "odate").getPath());
	}

	/**
	 * A DAD as written by hand: it puts its SQL statement after the mapping; the kind is still SQL
	 * mapping.
	 */
	@Test
	public void handWrittenDadIsRead() throws IOException {
		File f = write("order.dad", "<DAD><validation>no</validation>\n"
				+ "<Xcollection><root_node><element_node name=\"Order\"/></root_node>\n"
				+ "<SQL_stmt>\n  SELECT id FROM orders\n</SQL_stmt></Xcollection></DAD>\n");
		DADParser q = new DADParser(AdminDADObject.COLUMN);
		q.parse(f.getPath());
		assertEquals(AdminDADObject.SQL, q.getType());
		assertFalse(q.getValidation());
		// The statement is read without the line breaks and indentation around it in the file.
		assertEquals("SELECT id FROM orders", q.getSql_stmt());
		assertEquals("Order", at(q.getXcollection_node().getElement_nodes(), 0).getName());
	}

	/** A malformed DAD is refused when opened. */
	@Test
	public void aMalformedDADIsRefused() throws Exception {
		// The dtdid element is never closed before the end DAD tag, so the XML is not well formed.
		// Any exception other than IOException makes the test error rather than pass.
		File dad = write("bad.dad", "<?xml version=\"1.0\"?>\n<DAD><dtdid>order.dtd</DAD>\n");
		try {
			new DADParser(AdminDADObject.COLUMN).parse(dad.getPath());
			fail("malformed DAD parsed");
		} catch (IOException expected) {
		}
	}
}
