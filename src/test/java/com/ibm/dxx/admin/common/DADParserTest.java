package com.ibm.dxx.admin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.dxx.common.Utilities;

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
		p.buildXML(type);
		File f = tmp.newFile();
		OutputStream out = new FileOutputStream(f);
		p.print(out);
		out.close();
		DADParser q = new DADParser(0);
		q.parse(f.getPath());
		return q;
	}

	private static DADXcollection_node node(int type, String name, String value) {
		return new DADXcollection_node(type, name, value);
	}

	private static DADXcollection_node at(Vector v, int i) {
		return (DADXcollection_node)v.elementAt(i);
	}

	@Test
	public void xcolumnSideTablesComeBack() throws IOException {
		DADParser p = new DADParser(0);
		p.setDtdid("order.dtd");
		p.setValidation(true);
		Vector v = new Vector();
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
		assertEquals("varchar(30)", s.getType());
		assertFalse(s.getMultiOccur());
		assertEquals("/Order/@date", q.getDADSubtable("order_side", "odate").getPath());
	}

	@Test
	public void sqlMappingComesBack() throws IOException {
		DADParser p = new DADParser(AdminDADObject.SQL);
		p.setDtdid("order.dtd");
		p.setValidation(false);
		String sql = "SELECT o.id, c.name FROM orders o, customers c WHERE o.total < 100 AND c.name <> 'A&B'";
		p.setSql_stmt(sql);
		p.setProlog("?xml version=\"1.0\"?");
		p.setDoctype("!DOCTYPE Order SYSTEM \"order.dtd\"");
		DADXcollection_node order = node(DADXcollection_node.ELEMENT_NODETYPE, "Order", null);
		DADXcollection_node key = node(DADXcollection_node.ATTRIBUTE_NODETYPE, "key", null);
		key.setColumn("id");
		order.add(key);
		DADXcollection_node customer = node(DADXcollection_node.ELEMENT_NODETYPE, "Customer", null);
		DADXcollection_node text = node(DADXcollection_node.TEXT_NODETYPE, null, null);
		text.setColumn("name");
		customer.add(text);
		order.add(customer);
		p.getXcollection_node().add(order);

		DADParser q = saveAndReload(p, AdminDADObject.SQL);
		assertEquals(AdminDADObject.SQL, q.getType());
		assertEquals("order.dtd", q.getDtdid());
		assertFalse(q.getValidation());
		assertEquals(sql, q.getSql_stmt());
		assertEquals("?xml version=\"1.0\"?", q.getProlog());
		assertEquals("!DOCTYPE Order SYSTEM \"order.dtd\"", q.getDoctype());
		Vector top = q.getXcollection_node().getElement_nodes();
		assertEquals(1, top.size());
		DADXcollection_node o = at(top, 0);
		assertEquals("Order", o.getName());
		assertEquals("key", at(o.getAttribute_nodes(), 0).getName());
		assertEquals("id", at(o.getAttribute_nodes(), 0).getColumn());
		assertEquals("Customer", at(o.getElement_nodes(), 0).getName());
		assertEquals("name", at(o.getElement_nodes(), 0).getText_node().getColumn());
	}

	@Test
	public void rdbMappingComesBack() throws IOException {
		// A new RDB mapping: the load page gives the parser the chosen kind.
		DADParser p = new DADParser(AdminDADObject.RDB);
		p.setValidation(false);
		p.setProlog("?xml version=\"1.0\"?");
		p.setDoctype("!DOCTYPE Order SYSTEM \"order.dtd\"");
		DADXcollection_node order = node(DADXcollection_node.ELEMENT_NODETYPE, "Order", null);
		order.add(node(DADXcollection_node.TABLE_NODETYPE, "orders", "id"));
		order.add(node(DADXcollection_node.TABLE_NODETYPE, "customers", "cid"));
		order.add(node(DADXcollection_node.CONDITION_NODETYPE, null, "orders.cid = customers.cid"));
		DADXcollection_node key = node(DADXcollection_node.ATTRIBUTE_NODETYPE, "key", null);
		key.add(node(DADXcollection_node.TABLE_NODETYPE, "orders", null));
		key.add(node(DADXcollection_node.COLUMN_NODETYPE, "id", "INTEGER"));
		order.add(key);
		p.getXcollection_node().add(order);

		DADParser q = saveAndReload(p, AdminDADObject.RDB);
		assertEquals(AdminDADObject.RDB, q.getType());
		assertEquals("", q.getDtdid());
		assertEquals("", q.getSql_stmt());
		assertEquals("!DOCTYPE Order SYSTEM \"order.dtd\"", q.getDoctype());
		DADXcollection_node o = at(q.getXcollection_node().getElement_nodes(), 0);
		assertEquals("Order", o.getName());
		assertEquals(2, o.getTable_nodes().size());
		assertEquals("orders", at(o.getTable_nodes(), 0).getName());
		assertEquals("id", at(o.getTable_nodes(), 0).getValue());
		assertEquals("cid", at(o.getTable_nodes(), 1).getValue());
		assertEquals("orders.cid = customers.cid", o.getCondition_node().getValue());
		DADXcollection_node k = at(o.getAttribute_nodes(), 0);
		assertEquals("orders", at(k.getTable_nodes(), 0).getName());
		assertEquals("id", at(k.getColumn_nodes(), 0).getName());
		assertEquals("INTEGER", at(k.getColumn_nodes(), 0).getValue());
	}

	/**
	 * A DAD as written by hand: it names dad.dtd, which is not there and is not read, has no XML
	 * declaration, and puts its SQL statement after the mapping; the kind is still SQL mapping.
	 */
	@Test
	public void handWrittenDadIsRead() throws IOException {
		File f = write("order.dad", "<!DOCTYPE DAD SYSTEM \"dad.dtd\">\n<DAD><validation>no</validation>\n"
				+ "<Xcollection><root_node><element_node name=\"Order\"/></root_node>\n"
				+ "<SQL_stmt>\n  SELECT id FROM orders\n</SQL_stmt></Xcollection></DAD>\n");
		DADParser q = new DADParser(0);
		q.parse(f.getPath());
		assertEquals(AdminDADObject.SQL, q.getType());
		assertNull(q.getXml_version());
		assertFalse(q.getValidation());
		assertEquals("SELECT id FROM orders", q.getSql_stmt());
		assertEquals("Order", at(q.getXcollection_node().getElement_nodes(), 0).getName());
	}

	/** A malformed DAD is refused when opened; Import DTD parses the DTD first and refuses a malformed one. */
	@Test
	public void malformedFilesAreRefused() throws Exception {
		File dad = write("bad.dad", "<?xml version=\"1.0\"?>\n<DAD><dtdid>order.dtd</DAD>\n");
		try {
			new DADParser(0).parse(dad.getPath());
			fail("malformed DAD parsed");
		} catch (IOException expected) {
		}
		Utilities.parseXML(write("good.dtd", "<!ELEMENT Order (Customer)>\n<!ATTLIST Order key CDATA #REQUIRED>\n"
				+ "<!ELEMENT Customer (#PCDATA)>\n").getPath());
		try {
			Utilities.parseXML(write("bad.dtd", "<!ELEMENT Order (Customer>\n").getPath());
			fail("malformed DTD parsed");
		} catch (Exception expected) {
		}
	}
}
