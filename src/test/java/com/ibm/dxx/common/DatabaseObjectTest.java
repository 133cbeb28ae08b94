package com.ibm.dxx.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database jobs through DatabaseObject as the pages call it, against the DB2 stand-in.
 */
public class DatabaseObjectTest
{
	private static final String DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";
	private static File dir;

	@BeforeClass
	public static void useTemporaryDatabaseFolder() throws Exception
	{
		dir = Files.createTempDirectory("db2stub").toFile();
		System.setProperty("db2stub.dir", dir.getPath());
	}

	private static DatabaseObject logon(String url) throws Exception
	{
		return new DatabaseObject(url, DRIVER, "tester", "secret");
	}

	private static String file(String name, String text) throws Exception
	{
		File f = new File(dir, name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getPath();
	}

	private static String xcolumnDAD() throws Exception
	{
		return file("column.dad", "<?xml version=\"1.0\"?>\n<!DOCTYPE DAD SYSTEM \"dad.dtd\">\n<DAD>\n<validation>NO</validation>\n<Xcolumn>\n"
			+ "<table name=\"order_side\">\n<column name=\"customer\" type=\"varchar(30)\" path=\"/Order/Customer\" multi_occurrence=\"NO\"/>\n</table>\n"
			+ "</Xcolumn>\n</DAD>\n");
	}

	private static String xcollectionDAD() throws Exception
	{
		return file("collection.dad", "<?xml version=\"1.0\"?>\n<!DOCTYPE DAD SYSTEM \"dad.dtd\">\n<DAD>\n<validation>NO</validation>\n<Xcollection>\n"
			+ "<SQL_stmt>SELECT ID FROM ORDERS</SQL_stmt>\n<prolog>?xml version=\"1.0\"?</prolog>\n<doctype>!DOCTYPE Order SYSTEM \"order.dtd\"</doctype>\n"
			+ "<root_node><element_node name=\"Order\"/></root_node>\n</Xcollection>\n</DAD>\n");
	}

	private static void refused(CallableStatementResult result, String why)
	{
		assertFalse(result.isSuccessful());
		assertTrue(result.getError_code() != 0);
		assertTrue(result.getError_msg(), result.getError_msg().indexOf(why) >= 0);
	}

	@Test
	public void logonRegistersTheProceduresTheFirstTimeOnly() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:FIRST");
		assertTrue(dbo.isFirstTimeRegistered());
		assertEquals(DatabaseObject.SERVER_TYPE_UDB, dbo.getServerType());
		assertFalse(dbo.isDatabaseEnabled());
		dbo.close();
		dbo = logon("jdbc:db2:first");
		assertFalse(dbo.isFirstTimeRegistered());
		dbo.close();
	}

	@Test
	public void enableAndDisableTheDatabase() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:ENDB");
		assertTrue(dbo.enableDatabase().isSuccessful());
		dbo.checkIsDatabaseEnabled();
		assertTrue(dbo.isDatabaseEnabled());
		refused(dbo.enableDatabase(), "already enabled");

		assertTrue(dbo.disableDatabase().isSuccessful());
		dbo.checkIsDatabaseEnabled();
		assertFalse(dbo.isDatabaseEnabled());
		refused(dbo.disableDatabase(), "not enabled");
		refused(dbo.enableCollection("orders", xcollectionDAD(), ""), "not enabled");
		dbo.close();
	}

	@Test
	public void importADTDAndListIt() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:DTD");
		dbo.enableDatabase();
		assertTrue(dbo.insertDTD("order.dtd", file("order.dtd", "<!ELEMENT Order (#PCDATA)>\n"), "me"));
		assertArrayEquals(new String[] {"order.dtd"}, dbo.retrieveDTDIDs());
		dbo.close();
	}

	@Test
	public void addXMLColumnsAndListThem() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:ADDCOL");
		dbo.enableDatabase();
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
		// XMLCLOB on UDB is added NOT LOGGED; XMLVARCHAR is not.
		assertTrue(dbo.addColumn("TESTER.ORDERS", "DOC", "XMLCLOB"));
		assertTrue(dbo.addColumn("TESTER.ORDERS", "NOTE", "XMLVARCHAR"));
		assertArrayEquals(new String[] {"TESTER.ORDERS"}, dbo.getXMLifiedTables());
		assertArrayEquals(new String[] {"DOC", "NOTE"}, sorted(dbo.getXMLifiedColumns("TESTER.ORDERS")));
		dbo.close();
	}

	private static String[] sorted(String[] a)
	{
		Arrays.sort(a);
		return a;
	}

	@Test
	public void enableAndDisableAColumn() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:COLUMN");
		refused(dbo.enableColumn("TESTER.ORDERS", "DOC", xcolumnDAD(), "", "", ""), "not enabled");
		dbo.enableDatabase();
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
		dbo.addColumn("TESTER.ORDERS", "DOC", "XMLVARCHAR");
		refused(dbo.enableColumn("TESTER.ORDERS", "NAME", xcolumnDAD(), "", "", ""), "not of an XML type");
		refused(dbo.enableColumn("TESTER.ORDERS", "NONE", xcolumnDAD(), "", "", ""), "does not exist");
		refused(dbo.enableColumn("TESTER.ORDERS", "DOC", xcollectionDAD(), "", "", ""), "not an Xcolumn DAD");
		refused(dbo.enableColumn("TESTER.ORDERS", "DOC", xcolumnDAD(), "", "ORDERS_VIEW", ""), "root ID");

		assertTrue(dbo.enableColumn("TESTER.ORDERS", "DOC", xcolumnDAD(), "", "ORDERS_VIEW", "ID").isSuccessful());
		assertTrue(Arrays.asList(dbo.getAllTables()).contains("TESTER.ORDER_SIDE"));
		dbo.execute("INSERT INTO ORDERS (ID, NAME) VALUES (1, 'one')");
		dbo.execute("INSERT INTO ORDER_SIDE (ID, CUSTOMER) VALUES (1, 'Smith')");
		ResultSet rs = dbo.execute("SELECT NAME, CUSTOMER FROM ORDERS_VIEW");
		assertTrue(rs.next());
		assertEquals("Smith", rs.getString(2));
		assertArrayEquals(new String[] {"ORDERS"}, dbo.getEnabledTables());
		assertArrayEquals(new String[] {"DOC"}, dbo.getEnabledColumns("ORDERS"));
		refused(dbo.enableColumn("TESTER.ORDERS", "DOC", xcolumnDAD(), "", "", ""), "already enabled");
		refused(dbo.disableDatabase(), "XML columns");

		// The disable page passes the names the enabled lists return.
		assertTrue(dbo.disableColumn("ORDERS", "DOC").isSuccessful());
		assertFalse(Arrays.asList(dbo.getAllTables()).contains("TESTER.ORDER_SIDE"));
		assertFalse(Arrays.asList(dbo.getAllTables()).contains("TESTER.ORDERS_VIEW"));
		assertNull(dbo.getEnabledTables());
		refused(dbo.disableColumn("ORDERS", "DOC"), "not enabled");
		assertTrue(dbo.disableDatabase().isSuccessful());
		dbo.close();
	}

	@Test
	public void enableAndDisableACollection() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:COLLECT");
		dbo.enableDatabase();
		refused(dbo.enableCollection("", xcollectionDAD(), ""), "name");
		refused(dbo.enableCollection("orders", xcolumnDAD(), ""), "not an Xcollection DAD");
		assertTrue(dbo.enableCollection("orders", xcollectionDAD(), "").isSuccessful());
		refused(dbo.enableCollection("orders", xcollectionDAD(), ""), "already enabled");
		assertNull(dbo.getEnabledTables());
		refused(dbo.disableDatabase(), "XML collections");

		refused(dbo.disableCollection("unknown"), "not enabled");
		assertTrue(dbo.disableCollection("orders").isSuccessful());
		refused(dbo.disableCollection("orders"), "not enabled");
		assertTrue(dbo.disableDatabase().isSuccessful());
		dbo.close();
	}

	@Test
	public void enableAnOS390ServerAndReadItsCatalog() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2os390:HOST");
		assertEquals(DatabaseObject.SERVER_TYPE_390, dbo.getServerType());
		refused(dbo.enableDatabase(), "required");
		dbo.setTableSpace("XMLSPACE");
		dbo.setWlm("WLMENV");
		dbo.setAuthority("ADMIN");
		assertTrue(dbo.enableDatabase().isSuccessful());
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY)");
		assertTrue(dbo.addColumn("TESTER.ORDERS", "DOC", "XMLCLOB"));
		assertArrayEquals(new String[] {"TESTER.ORDERS"}, dbo.getXMLifiedTables());
		assertArrayEquals(new String[] {"DOC"}, dbo.getXMLifiedColumns("TESTER.ORDERS"));
		dbo.close();
	}

	@Test
	public void enableAnAS400ServerAndReadItsCatalog() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:as400:SYSTEM");
		assertEquals(DatabaseObject.SERVER_TYPE_400, dbo.getServerType());
		assertTrue(dbo.enableDatabase().isSuccessful());
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY)");
		dbo.addColumn("TESTER.ORDERS", "DOC", "XMLFILE");
		assertArrayEquals(new String[] {"DOC"}, dbo.getXMLifiedColumns("TESTER.ORDERS"));
		dbo.close();
	}
}
