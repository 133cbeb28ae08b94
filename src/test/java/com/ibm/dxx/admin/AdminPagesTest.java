/*
 * Exercises the administration pages with JUnit by driving their Swing components directly. find
 * walks a page's component tree to the n-th component of an exact class, and the helpers type
 * text, press buttons and select tree nodes as a user would. One DatabaseObject, enabled once for
 * the class in a temporary folder with the ORDERS and PARTS tables and the DTD order.dtd, backs
 * every guide that guide() builds, so whatever one test creates there stays for the others. Guides
 * record their messages in the infos and errors vectors, and each test checks their counts to tell
 * success from refusal.
 */
package com.ibm.dxx.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.dxx.admin.common.AdminDADObject;
import com.ibm.dxx.admin.common.AdminDADPage;
import com.ibm.dxx.admin.common.DADXcollectionTree;
import com.ibm.dxx.admin.common.DADXcollection_node;
import com.ibm.dxx.common.DatabaseObject;
import com.ibm.dxx.common.Resources;
import com.ibm.dxx.common.TableComponent;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DAD, column and collection jobs through their pages, as the guides join them, against the
 * database stand-in.
 */
public class AdminPagesTest {
	/**
	 * This is the temporary folder shared by the class; every DAD and DTD file the tests write
	 * goes here.
	 */
	private static File dir;
	/**
	 * All guides from guide() share this object; a test that needs another database sets its own
	 * on its guide only.
	 */
	private static DatabaseObject dbo;
	private final Vector infos = new Vector();
	private final Vector errors = new Vector();

	/**
	 * This is an Xcolumn DAD with one side table, order_side, holding one side column, customer.
	 */
	private static final String XCOLUMN = "<?xml version=\"1.0\"?>\n<DAD>\n<validation>NO</validation>\n<Xcolumn>\n"
		+ "<table name=\"order_side\">\n<column name=\"customer\" type=\"varchar(30)\" path=\"/Order/Customer\" multi_occurrence=\"NO\"/>\n"
		+ "</table>\n</Xcolumn>\n</DAD>\n";
	/**
	 * This is an Xcollection DAD mapped by an SQL statement; its Order element has one attribute
	 * taken from column ID.
	 */
	private static final String SQL = "<?xml version=\"1.0\"?>\n<DAD>\n<validation>NO</validation>\n<Xcollection>\n"
		+ "<SQL_stmt>SELECT ID, CUSTOMER FROM ORDERS</SQL_stmt>\n<prolog>?xml version=\"1.0\"?</prolog>\n"
		+ "<doctype>!DOCTYPE Order SYSTEM \"order.dtd\"</doctype>\n<root_node>\n<element_node name=\"Order\">\n"
		+ "<attribute_node name=\"id\"><column name=\"ID\"/></attribute_node>\n</element_node>\n</root_node>\n</Xcollection>\n</DAD>\n";
	/**
	 * This is an Xcollection DAD mapped through RDB nodes: table ORDERS with key ID, a condition,
	 * and attribute id from an INTEGER column.
	 */
	private static final String RDB = "<?xml version=\"1.0\"?>\n<DAD>\n<validation>NO</validation>\n<Xcollection>\n"
		+ "<prolog>?xml version=\"1.0\"?</prolog>\n<doctype>!DOCTYPE Order SYSTEM \"order.dtd\"</doctype>\n<root_node>\n"
		+ "<element_node name=\"Order\">\n<RDB_node><table name=\"ORDERS\" key=\"ID\"/><condition>ORDERS.ID = 1</condition></RDB_node>\n"
		+ "<attribute_node name=\"id\"><RDB_node><table name=\"ORDERS\"/><column name=\"ID\" type=\"INTEGER\"/></RDB_node></attribute_node>\n"
		+ "</element_node>\n</root_node>\n</Xcollection>\n</DAD>\n";

	@BeforeClass
	public static void enableADatabaseWithATable() throws Exception {
		dir = Files.createTempDirectory("db2stub").toFile();
		// The folder property is set before the DatabaseObject below is made.
		System.setProperty("db2stub.dir", dir.getPath());
		dbo = new DatabaseObject("jdbc:db2:PAGES", "COM.ibm.db2.jdbc.app.DB2Driver", "tester", "secret");
		// The database is enabled and checked before the tables and DTD go in, so every guide
		// built later starts on an enabled database.
		dbo.enableDatabase();
		dbo.checkIsDatabaseEnabled();
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY, CUSTOMER VARCHAR(30))");
		dbo.execute("CREATE TABLE PARTS (PARTNO INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
		// order.dtd is the only DTD at this point, which the new-DAD test relies on when it
		// expects it as the first DTD.
		dbo.insertDTD("order.dtd", file("order.dtd", "<!ELEMENT Order (#PCDATA)>"), "tester");
		// the table list a logon reads, now with the table
		dbo.getAllTableObjects();
	}

	/** A guide on the test database that records its messages instead of showing them. */
	private AbstractAdminGuide guide() {
		AbstractAdminGuide g = new AbstractAdminGuide(null, null, null, null, "test") {
			public void displayInformationMessage(String msg) { infos.addElement(msg); }
			public void displayErrorMessage(String msg) { errors.addElement(msg); }
			public void handleException(Exception exc) { errors.addElement(exc.toString()); }
		};
		// Every guide shares the class's database object unless a test replaces it.
		g.setDbo(dbo);
		return g;
	}

	/** The index-th component of exactly the class inside c, depth first in the order they were added. */
	static Component find(Container c, Class type, int index) {
		// The exact-class match means a subclass is never counted under its parent class. The
		// index counts matches across the whole nested tree in component order, and an index past
		// the last match throws from elementAt.
		Vector found = new Vector();
		collect(c, type, found);
		return (Component)found.elementAt(index);
	}

	private static void collect(Container c, Class type, Vector found) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			// The comparison is == on the class, not instanceof, so it is the exact-class test
			// that find relies on.
			if (c.getComponent(i).getClass() == type) found.addElement(c.getComponent(i));
			// Every Swing component is a Container, so the walk descends into all of them and
			// counts matches at any depth.
			if (c.getComponent(i) instanceof Container) collect((Container)c.getComponent(i), type, found);
		}
	}

	private static String file(String name, String text) throws Exception {
		File f = new File(dir, name);
		// The file is written as UTF-8 and read back the same way by read, so saved texts compare
		// exactly.
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
	}

	/** Names a DAD file on the load page and presses Enter. */
	private static void open(AdminDADObject dad, String path) {
		JTextField tf = (JTextField)find(dad.getLoadPage().getMain(), JTextField.class, 0);
		tf.setText(path);
		// postActionEvent fires the field's action listeners as Enter would; that is what makes
		// the load page read the file.
		tf.postActionEvent();
	}

	/** Finish on the save page, which starts from the load page's name, into the file name. */
	private static String save(AdminDADObject dad, String name) {
		// The save page must be the guide's last page, and its name field must start from the name
		// the load page opened.
		assertSame(dad.getSavePage(), dad.getGuide().getPageAt(dad.getGuide().getPageCount() - 1));
		assertEquals(dad.getLoadPage().getFilename(), dad.getSavePage().getFilename());
		String path = new File(dir, name).getPath();
		((JTextField)find(dad.getSavePage().getMain(), JTextField.class, 0)).setText(path);
		// isdone writes the file; true means it was saved and the guide may finish.
		assertTrue(dad.getSavePage().isdone());
		return path;
	}

	@Test
	public void openAndSaveADADOfEachKindThenReopenIt() throws Exception {
		String[] texts = {XCOLUMN, SQL, RDB};
		// Indexes 0, 1 and 2 are the DAD kinds in getType's order, so texts, page counts and kept
		// fragments line up per kind. For example, kind 1, the SQL DAD, must make a guide of 6
		// pages and keep its statement in the saved file.
		int[] pages = {4, 6, 5};
		// The kept fragments show the attribute order the writer uses, which differs from the
		// input: path before type, and key before name.
		String[] kept = {"path=\"/Order/Customer\" type=\"varchar(30)\"", "SELECT ID, CUSTOMER FROM ORDERS", "<table key=\"ID\" name=\"ORDERS\"/>"};
		for (int kind = 0; kind < 3; kind++) {
			AdminDADObject dad = new AdminDADObject(guide());
			open(dad, file("open" + kind + ".dad", texts[kind]));
			assertTrue(dad.getLoadPage().isPageComplete());
			assertEquals(kind, dad.getType());
			assertEquals(pages[kind], dad.getGuide().getPageCount());
			if (kind == AdminDADObject.RDB) {
				// A table node chosen on the mapping page shows its key, so Change keeps it.
				DADXcollection_node order = (DADXcollection_node)dad.getParser().getXcollection_node().getElement_nodes().elementAt(0);
				DADXcollection_node table = (DADXcollection_node)order.getTable_nodes().elementAt(0);
				select(dad.getRDBMappingPage().getTree(), table);
				// JComboBox 2 on the mapping page is the key list; once the table node is selected
				// it shows the key ID, so a Change keeps it.
				assertEquals("ID", ((JComboBox)find(dad.getRDBMappingPage().getMain(), JComboBox.class, 2)).getSelectedItem());
			}
			String saved = save(dad, "saved" + kind + ".dad");
			assertTrue(read(saved), read(saved).indexOf(kept[kind]) >= 0);

			AdminDADObject again = new AdminDADObject(guide());
			open(again, saved);
			assertEquals(kind, again.getType());
			// Saving a reopened DAD gives the same text again, so what is written is stable across
			// a round trip.
			assertEquals(read(saved), read(save(again, "again" + kind + ".dad")));
		}
		// There are six info messages, one per save, with two saves for each of the three kinds.
		assertEquals(6, infos.size());
		assertEquals(0, errors.size());
	}

	@Test
	public void newDADOfEachKindIsSavedAsThatKind() throws Exception {
		for (int kind = 0; kind < 3; kind++) {
			AdminDADObject dad = new AdminDADObject(guide());
			((JRadioButton)find(dad.getLoadPage().getMain(), JRadioButton.class, kind)).doClick();
			assertTrue(dad.getLoadPage().isPageComplete());
			assertEquals(kind, dad.getType());
			if (kind == AdminDADObject.SQL) {
				// Typing enables Test SQL; the statement reaches the DAD once Test SQL ran it.
				testSQL(dad, "SELECT ID FROM ORDERS");
			}
			if (kind == AdminDADObject.RDB) {
				// The nodes the RDB mapping page adds.
				DADXcollection_node order = new DADXcollection_node(DADXcollection_node.ELEMENT_NODETYPE, "Order", null);
				order.add(new DADXcollection_node(DADXcollection_node.TABLE_NODETYPE, "ORDERS", "ID"));
				order.add(new DADXcollection_node(DADXcollection_node.CONDITION_NODETYPE, null, "ORDERS.ID = 1"));
				DADXcollection_node id = new DADXcollection_node(DADXcollection_node.ATTRIBUTE_NODETYPE, "id", null);
				id.add(new DADXcollection_node(DADXcollection_node.COLUMN_NODETYPE, "ID", "INTEGER"));
				order.add(id);
				dad.getParser().getXcollection_node().add(order);
			}
			String saved = save(dad, "new" + kind + ".dad");

			AdminDADObject again = new AdminDADObject(guide());
			open(again, saved);
			assertEquals(kind, again.getType());
			// A new DAD is validated with the first DTD of the repository.
			assertEquals("order.dtd", again.getParser().getDtdid());
			if (kind == AdminDADObject.SQL)
				assertEquals("SELECT ID FROM ORDERS", again.getParser().getSql_stmt());
			if (kind == AdminDADObject.RDB) {
				// The written text must carry the key, the column type and the condition given to
				// the nodes above.
				String text = read(saved);
				assertTrue(text, text.indexOf("key=\"ID\"") >= 0);
				assertTrue(text, text.indexOf("type=\"INTEGER\"") >= 0);
				assertTrue(text, text.indexOf("<condition>ORDERS.ID = 1</condition>") >= 0);
			}
		}
		assertEquals(0, errors.size());
	}

	/**
	 * Presses New on the mapping page's selected node and adds a child of the given type with the
	 * name typed, and the item chosen in the page's list of the given index.
	 */
	private static void addNode(AdminDADPage map, int type, String name, int list, String item) {
		// New opens a pending child under the selected node, and JComboBox 0 picks its type. The
		// list holding the column or table differs per page, so it is chosen by index: 1 on the
		// SQL page, and 1 for tables or 3 for columns on the RDB page.
		button(map.getMain(), Resources.COMMON_New).doClick();
		((JComboBox)find(map.getMain(), JComboBox.class, 0)).setSelectedItem(DADXcollection_node.getTypeName(type));
		enterName(map, name);
		if (item != null) ((JComboBox)find(map.getMain(), JComboBox.class, list)).setSelectedItem(item);
		// Add inserts the pending node and leaves it selected, which later calls rely on.
		button(map.getMain(), Resources.COMMON_Add).doClick();
	}

	/**
	 * Presses New on the first node, then on the second, selects the second and clears the
	 * selection, which turns New off. Returns the first node's pending node.
	 */
	private static DADXcollection_node newNodes(AdminDADPage map, DADXcollection_node first, DADXcollection_node second) {
		// The mapping tree is found by its own class, DADXcollectionTree.
		JTree tree = (JTree)find(map.getMain(), DADXcollectionTree.class, 0);
		select(tree, first);
		button(map.getMain(), Resources.COMMON_New).doClick();
		// The pending node is read from first right after its New, before the second New opens
		// another.
		DADXcollection_node pending = first.getNew_node();
		select(tree, second);
		button(map.getMain(), Resources.COMMON_New).doClick();
		// Reselecting second and then clearing the selection leaves no node selected, and the
		// assert shows New turns off.
		select(tree, second);
		tree.clearSelection();
		assertFalse(button(map.getMain(), Resources.COMMON_New).isEnabled());
		return pending;
	}

	/** Selects the pending node and chooses its type. */
	private static void choose(AdminDADPage map, JTree tree, DADXcollection_node pending, int type) {
		select(tree, pending);
		((JComboBox)find(map.getMain(), JComboBox.class, 0)).setSelectedItem(DADXcollection_node.getTypeName(type));
	}

	/** Types the name into the mapping page's name field. */
	private static void enterName(AdminDADPage map, String name) {
		JTextField nodeName = (JTextField)find(map.getMain(), JTextField.class, 0);
		// setText fires no key events, so the page, cast to KeyListener, is handed a KEY_RELEASED
		// event by hand to take the name.
		nodeName.setText(name);
		((KeyListener)map).keyReleased(new KeyEvent(nodeName, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
	}

	/** Selects the node; the root, which has no tree node of its own, is the first row. */
	private static void select(JTree tree, DADXcollection_node node) {
		// A node without a tree node of its own is taken as the root at row 0.
		tree.setSelectionPath(node.getTreenode() == null ? tree.getPathForRow(0) : new TreePath(node.getTreenode().getPath()));
	}

	private static JButton button(Container c, String key) {
		// The loop has no bound: when no button has the text, elementAt throws once i passes the
		// last button, failing the test.
		for (int i = 0; ; i++) {
			JButton b = (JButton)find(c, JButton.class, i);
			if (b.getText().equals(Resources.getText(key))) return b;
		}
	}

	/** Renames the node with Change; the changed node stays selected, so Remove at once removes it. */
	private static void changeThenRemove(AdminDADPage map, JTree tree, DADXcollection_node node, String name) {
		select(tree, node);
		enterName(map, name);
		button(map.getMain(), Resources.COMMON_Change).doClick();
		// Change must rename the node object itself before Remove acts on the still selected node.
		assertEquals(name, node.getName());
		button(map.getMain(), Resources.COMMON_Remove).doClick();
	}

	/** Types the statement on the SQL statement page and presses Test SQL. */
	private static void testSQL(AdminDADObject dad, String sql) {
		((JTextArea)find(dad.getSQLStatementPage().getMain(), JTextArea.class, 0)).setText(sql);
		// A null event here stands in for a key release and makes the page recheck the text, which
		// enables Test SQL as typing would; Test SQL is the page's first button.
		dad.getSQLStatementPage().keyReleased(null);
		((JButton)find(dad.getSQLStatementPage().getMain(), JButton.class, 0)).doClick();
	}

	@Test
	public void theSQLMappingTreeMapsTheStatementsColumnsToNewNodes() throws Exception {
		AdminDADObject dad = new AdminDADObject(guide());
		((JRadioButton)find(dad.getLoadPage().getMain(), JRadioButton.class, AdminDADObject.SQL)).doClick();
		// Each Test SQL offers the columns of its own statement only.
		testSQL(dad, "SELECT p.PARTNO, p.NAME FROM PARTS p");
		// The second Test SQL replaces the first one's columns: PARTNO and NAME are gone, and the
		// list is ID then CUSTOMER in select order.
		testSQL(dad, "SELECT ID, CUSTOMER FROM ORDERS");
		assertEquals(Arrays.asList("ID", "CUSTOMER"), Arrays.asList(dad.getSQLStatementPage().getAllColumnsArray()));

		AdminDADSQLMappingPage map = dad.getSQLMappingPage();
		// Next shows the page; New waits for a selected node.
		map.pageSelected();
		assertFalse(button(map.getMain(), Resources.COMMON_New).isEnabled());
		DADXcollection_node root = dad.getParser().getXcollection_node();
		// Row 0 is the root.
		map.getTree().setSelectionRow(0);
		addNode(map, DADXcollection_node.ELEMENT_NODETYPE, "Order", 1, null);
		DADXcollection_node order = (DADXcollection_node)root.getElement_nodes().elementAt(0);
		// The added node stays selected, so New at once adds under it.
		addNode(map, DADXcollection_node.TEXT_NODETYPE, "", 1, "CUSTOMER");
		// The text node was added with an empty name, and its column CUSTOMER came from list 1.
		assertEquals("CUSTOMER", order.getText_node().getColumn());
		// The tree shows the added nodes as they are.
		assertEquals(order.getTreenode().toString(), map.getTree().getPathForRow(1).getLastPathComponent().toString());
		select(map.getTree(), order);
		addNode(map, DADXcollection_node.ATTRIBUTE_NODETYPE, "key", 1, "ID");
		changeThenRemove(map, map.getTree(), (DADXcollection_node)order.getAttribute_nodes().elementAt(0), "id");
		// Removing the only attribute leaves the list null, not empty.
		assertNull(order.getAttribute_nodes());

		// A pending node leaves the page incomplete, and is added under its own parent even after
		// a later New elsewhere.
		DADXcollection_node pending = newNodes(map, order, root);
		choose(map, map.getTree(), pending, DADXcollection_node.ELEMENT_NODETYPE);
		map.getTree().clearSelection();
		// With no node selected, Add is off.
		assertFalse(button(map.getMain(), Resources.COMMON_Add).isEnabled());
		choose(map, map.getTree(), pending, DADXcollection_node.ELEMENT_NODETYPE);
		// A pending node without a name keeps the page incomplete.
		assertFalse(map.isPageComplete());
		enterName(map, "Item");
		button(map.getMain(), Resources.COMMON_Add).doClick();
		assertEquals("Item", ((DADXcollection_node)order.getElement_nodes().elementAt(0)).getName());
		// The new element landed under order only; the root still has its single element.
		assertEquals(1, root.getElement_nodes().size());
		assertTrue(map.isPageComplete());

		AdminDADObject again = new AdminDADObject(guide());
		// save checks the last page and writes the file; the reopened parser must give back the
		// element and its text column.
		open(again, save(dad, "mapped.dad"));
		DADXcollection_node reread = (DADXcollection_node)again.getParser().getXcollection_node().getElement_nodes().elementAt(0);
		assertEquals("Order", reread.getName());
		assertEquals("CUSTOMER", reread.getText_node().getColumn());
		assertEquals(0, errors.size());
	}

	@Test
	public void theRDBMappingTreeMapsColumnsOfEachTableWithTheirTypes() throws Exception {
		AdminDADObject dad = new AdminDADObject(guide());
		open(dad, file("rdb.dad", RDB));
		AdminDADRDBMappingPage map = dad.getRDBMappingPage();
		map.pageSelected();
		assertFalse(button(map.getMain(), Resources.COMMON_New).isEnabled());
		DADXcollection_node order = (DADXcollection_node)dad.getParser().getXcollection_node().getElement_nodes().elementAt(0);
		select(map.getTree(), order);
		// Only order is selected, so the new element Part goes under it.
		addNode(map, DADXcollection_node.ELEMENT_NODETYPE, "Part", 1, null);
		DADXcollection_node part = (DADXcollection_node)order.getElement_nodes().elementAt(0);
		// New at once adds under the added node.
		addNode(map, DADXcollection_node.ATTRIBUTE_NODETYPE, "no", 1, null);
		DADXcollection_node no = (DADXcollection_node)part.getAttribute_nodes().elementAt(0);
		// A table node naming PARTS, from list 1, is added under attribute no, which stays
		// selected after the previous Add.
		addNode(map, DADXcollection_node.TABLE_NODETYPE, "", 1, "PARTS");
		select(map.getTree(), no);
		// The column's type comes from its own table, not from the first table listed.
		addNode(map, DADXcollection_node.COLUMN_NODETYPE, "", 3, "PARTNO");
		// The column type INTEGER comes from PARTS, the table under no, while ORDERS is the first
		// table the DAD lists.
		String text = read(save(dad, "rdb-mapped.dad"));
		assertTrue(text, text.indexOf("<column name=\"PARTNO\" type=\"INTEGER\"/>") >= 0);

		// A pending node is added under its own parent even after a later New elsewhere.
		choose(map, map.getTree(), newNodes(map, order, no), DADXcollection_node.CONDITION_NODETYPE);
		((JTextField)find(map.getMain(), JTextField.class, 2)).setText("ORDERS.ID > 1");
		// The pending node from New on order became a condition, with its text typed in field 2.
		button(map.getMain(), Resources.COMMON_Add).doClick();
		assertEquals("ORDERS.ID > 1", order.getCondition_node().getValue());
		// The condition went to order, where New was pressed first, and not to no, where New was
		// pressed last.
		assertNull(no.getCondition_node());

		changeThenRemove(map, map.getTree(), part, "Item");
		// Removing Part, its only element, after renaming it to Item leaves order's element list
		// null.
		assertNull(order.getElement_nodes());
		assertEquals(0, errors.size());
	}

	@Test
	public void theSideTablePageLoadsTheChosenRowAfterARefusedAddAndRemovesEveryChosenRow() throws Exception {
		AdminDADObject dad = new AdminDADObject(guide());
		// The DAD gets a second column, odate, in order_side, and a second table, part_side, with
		// multi-occurring column price. That gives three rows, one per side column.
		open(dad, file("sides.dad", XCOLUMN.replace("</table>", "<column name=\"odate\" type=\"date\" path=\"/Order/@date\" multi_occurrence=\"NO\"/>\n"
			+ "</table>\n<table name=\"part_side\">\n<column name=\"price\" type=\"double\" path=\"/Order/Price\" multi_occurrence=\"YES\"/>\n</table>")));
		AdminDADSubtablePage page = dad.getSubtablePage();
		TableComponent table = (TableComponent)find(page.getMain(), TableComponent.class, 0);
		JTextField tableTF = (JTextField)find(page.getMain(), JTextField.class, 0);
		// A multi-occurring side column in a table that holds others is refused.
		tableTF.setText("order_side");
		((JTextField)find(page.getMain(), JTextField.class, 1)).setText("total");
		((JTextField)find(page.getMain(), JTextField.class, 3)).setText("/Order/Total");
		((JComboBox)find(page.getMain(), JComboBox.class, 1)).setSelectedItem("YES");
		// setText fires no key events, so keyTyped is called by hand to let the page take the
		// typed values.
		page.keyTyped(new KeyEvent(tableTF, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'e'));
		button(page.getMain(), Resources.COMMON_Add).doClick();
		// The refused Add is recorded as the one error.
		assertEquals(1, errors.size());
		table.setRowSelectionInterval(2, 2);
		// After the refusal, selecting row 2 still loads that row into the fields: text field 1
		// shows its column 1 value.
		assertEquals(table.getRow(2)[1], ((JTextField)find(page.getMain(), JTextField.class, 1)).getText());

		table.setRowSelectionInterval(0, 1);
		// Remove takes both selected rows at once, leaving one row and one side table.
		button(page.getMain(), Resources.COMMON_Remove).doClick();
		assertEquals(1, table.getRowCount());
		assertEquals(1, dad.getParser().getSubtables().size());
	}

	@Test
	public void aMissingOrBrokenDADFileIsReportedAndTheLoadPageStaysIncomplete() throws Exception {
		AdminDADObject dad = new AdminDADObject(guide());
		open(dad, new File(dir, "none.dad").getPath());
		assertEquals(1, errors.size());
		// The error names the missing file.
		assertTrue((String)errors.elementAt(0), ((String)errors.elementAt(0)).indexOf("none.dad") >= 0);
		assertFalse(dad.getLoadPage().isPageComplete());

		open(dad, file("broken.dad", "<DAD><Xcolumn></DAD>"));
		assertEquals(2, errors.size());
		// The malformed DAD is a second error, and the load page stays incomplete.
		assertFalse(dad.getLoadPage().isPageComplete());

		// A file that cannot be written keeps the guide open.
		((JTextField)find(dad.getSavePage().getMain(), JTextField.class, 0)).setText(new File(dir, "no/such.dad").getPath());
		// The folder no does not exist, so the write fails, isdone returns false and the guide
		// stays open.
		assertFalse(dad.getSavePage().isdone());
		assertEquals(3, errors.size());
		// No info messages were given, since nothing was loaded or saved.
		assertEquals(0, infos.size());
	}

	@Test
	public void addAColumnThenEnableAndDisableIt() throws Exception {
		AbstractAdminGuide g = guide();
		AdminColumnAddPage add = new AdminColumnAddPage(g);
		add.getTableCB().setSelectedItem("TESTER.ORDERS");
		// A table alone leaves the page incomplete; a column name and a type from list 1 are also
		// needed.
		assertFalse(add.isPageComplete());
		((JTextField)find(add.getMain(), JTextField.class, 0)).setText("DOC");
		((JComboBox)find(add.getMain(), JComboBox.class, 1)).setSelectedItem("XMLVARCHAR");
		// checkPage is called by hand after the fields are set, so completeness reflects them.
		add.checkPage();
		assertTrue(add.isPageComplete());
		assertTrue(add.isdone());

		AdminColumnEnablePage enable = new AdminColumnEnablePage(g);
		// The enable page picks up the table and column just added, without the test handing them
		// over.
		assertEquals("TESTER.ORDERS", enable.getTable());
		assertEquals("DOC", enable.getColumn());
		JTextField dadTF = (JTextField)find(enable.getMain(), JTextField.class, 0);
		// The stand-in refuses a collection DAD: its code and message are shown.
		dadTF.setText(file("collection.dad", SQL));
		// An Xcollection DAD is refused for a column, and the error text carries the refusal's
		// message.
		enable.checkPage();
		assertFalse(enable.isdone());
		assertTrue((String)errors.elementAt(0), ((String)errors.elementAt(0)).indexOf("not an Xcolumn DAD") >= 0);
		dadTF.setText(file("column.dad", XCOLUMN));
		assertTrue(enable.isdone());

		AdminColumnDisablePage disable = new AdminColumnDisablePage(g);
		// The disable page shows the table without the prefix the add page used.
		assertEquals("ORDERS", disable.getTable());
		assertEquals("DOC", disable.getColumn());
		assertTrue(disable.isdone());
		// After the disable no enabled column remains, so a new disable page cannot complete.
		assertFalse(new AdminColumnDisablePage(g).isPageComplete());
		// Add, enable and disable give one info each; the single error is the refused enable.
		assertEquals(3, infos.size());
		assertEquals(1, errors.size());
	}

	@Test
	public void theColumnTasksFollowTheDatabase() throws Exception {
		AbstractAdminGuide g = guide();
		// A database of its own, not yet enabled, leaves the shared one untouched.
		g.setDbo(new DatabaseObject("jdbc:db2:TASKCOLUMN", "COM.ibm.db2.jdbc.app.DB2Driver", "tester", ""));
		AdminTaskColumnPage task = new AdminTaskColumnPage(g);
		// Row 0 is before enabling, with all three choices off; row 1 is after, with only the
		// first on, since no column is enabled yet.
		boolean[][] enabled = {{false, false, false}, {true, false, false}};
		for (int state = 0; state < 2; state++) {
			task.pageSelected();
			for (int i = 0; i < 3; i++)
				assertEquals(enabled[state][i], find(task.getMain(), JRadioButton.class, i).isEnabled());
			// Once enabled, a column can be added; none is there to enable yet.
			g.getDbo().enableDatabase();
			// The enable at the end of each pass makes the second pass see an enabled database.
			g.getDbo().checkIsDatabaseEnabled();
		}
	}

	@Test
	public void enableAndDisableACollection() throws Exception {
		AbstractAdminGuide g = guide();
		AdminCollectionEnablePage enable = new AdminCollectionEnablePage(g);
		((JTextField)find(enable.getMain(), JTextField.class, 0)).setText("orders");
		((JTextField)find(enable.getMain(), JTextField.class, 1)).setText(file("orders.dad", SQL));
		assertTrue(enable.isPageComplete());
		// isdone enables collection orders from the SQL DAD.
		assertTrue(enable.isdone());

		AdminCollectionDisablePage disable = new AdminCollectionDisablePage(g);
		((JTextField)find(disable.getMain(), JTextField.class, 0)).setText("orders");
		// The first disable succeeds; the same disable run again is refused.
		assertTrue(disable.isdone());
		// A refusal shows the procedure's code and message.
		assertFalse(disable.isdone());
		assertEquals(1, errors.size());
		// There are two infos, for the enable and the first disable.
		assertEquals(2, infos.size());
	}

	@Test
	public void theTaskPagesDatabaseButtonEnablesThenDisablesTheDatabase() throws Exception {
		AbstractAdminGuide g = guide();
		// A database of its own keeps the shared one enabled for the other tests.
		g.setDbo(new DatabaseObject("jdbc:db2:TASK", "COM.ibm.db2.jdbc.app.DB2Driver", "tester", ""));
		AdminTaskPage task = new AdminTaskPage(g);
		button(task.getMain(), Resources.ADMIN_ENABLEDATABASE_Title).doClick();
		assertTrue(g.isDatabaseEnabled());
		button(task.getMain(), Resources.ADMIN_DISABLEDATABASE_Title).doClick();
		assertFalse(g.isDatabaseEnabled());
		// The toggle is button 1 on the page, and after disabling its text is back to the enable
		// title.
		assertEquals(Resources.getText(Resources.ADMIN_ENABLEDATABASE_Title), ((JButton)find(task.getMain(), JButton.class, 1)).getText());
		assertEquals(2, infos.size());
		// Enabling and disabling each give one info.
		assertEquals(0, errors.size());
	}

	@Test
	public void importADTDOnlyOnceItParses() throws Exception {
		AdminImportDTDPage page = new AdminImportDTDPage(guide());
		JTextField dtdTF = (JTextField)find(page.getMain(), JTextField.class, 0);
		((JTextField)find(page.getMain(), JTextField.class, 1)).setText("part.dtd");
		// Field 1 holds the DTD ID and field 0 the file path; the unbalanced parenthesis fails
		// parsing, so nothing is imported.
		dtdTF.setText(file("bad.dtd", "<!ELEMENT Part (Name>"));
		assertFalse(page.isdone());
		dtdTF.setText(file("part.dtd", "<!ELEMENT Part (Name)>\n<!ELEMENT Name (#PCDATA)>\n"));
		assertTrue(page.isdone());
		// The imported ID is now listed by the shared database, where the other tests also see it.
		assertTrue(Arrays.asList(dbo.retrieveDTDIDs()).contains("part.dtd"));
	}

	@Test
	public void theEnableServerPageGivesTheEnableItsValues() throws Exception {
		AbstractAdminGuide g = guide();
		// This page works on a jdbc:db2os390 URL, set on a database object of this guide only.
		g.setDbo(new DatabaseObject("jdbc:db2os390:HOST", "COM.ibm.db2.jdbc.app.DB2Driver", "tester", ""));
		AdminEnableDb390Page page = new AdminEnableDb390Page(g);
		String[] values = {"XMLSPACE", "WLMENV", "ADMIN"};
		for (int i = 0; i < 3; i++)
			((JTextField)find(page.getMain(), JTextField.class, i)).setText(values[i]);
		// Fields 0 to 2 take the three values in page order before isdone.
		assertTrue(page.isdone());
		// The enable run afterwards succeeds with the values the page passed on.
		assertTrue(g.getDbo().enableDatabase().isSuccessful());
	}
}
