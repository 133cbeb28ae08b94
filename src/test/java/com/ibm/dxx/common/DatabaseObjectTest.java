/*
 * Exercises DatabaseObject through the JDBC driver class named by DRIVER. The tests cover logging
 * on, first-time procedure registration, statement reuse, enabling a database, and adding and
 * listing XML columns. The URL prefix chooses the server type: jdbc:db2 for UDB, jdbc:db2os390 for
 * OS/390 and jdbc:as400 for AS/400. Each test opens its own database name, so tables never collide
 * between tests.
 */
package com.ibm.dxx.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The database rules of DatabaseObject that the pages rest on, against the DB2 stand-in.
 */
public class DatabaseObjectTest
{
	private static final String DRIVER = "COM.ibm.db2.jdbc.app.DB2Driver";

	@BeforeClass
	public static void useTemporaryDatabaseFolder() throws Exception
	{
		// This runs before any logon, so the driver opens its database files in a fresh temporary
		// folder. Without it, databases left by earlier runs would make isFirstTimeRegistered
		// false and CREATE TABLE fail.
		System.setProperty("db2stub.dir", Files.createTempDirectory("db2stub").toString());
	}

	private static DatabaseObject logon(String url) throws Exception
	{
		// The user name becomes the current schema, which is why the tables are named
		// TESTER.ORDERS.
		return new DatabaseObject(url, DRIVER, "tester", "secret");
	}

	@Test
	public void logonRegistersTheProceduresTheFirstTimeOnly() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:FIRST");
		assertTrue(dbo.isFirstTimeRegistered());
		assertEquals(DatabaseObject.SERVER_TYPE_UDB, dbo.getServerType());
		assertFalse(dbo.isDatabaseEnabled());
		dbo.close();
		// The driver upper-cases the database name, so first opens the same database as FIRST and
		// its procedures are already registered.
		dbo = logon("jdbc:db2:first");
		assertFalse(dbo.isFirstTimeRegistered());
		dbo.close();
	}

	@Test
	public void eachStatementIsClosedByTheNext() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:STATEMENTS");
		dbo.execute("CREATE TABLE T (ID INT)");
		Statement first = dbo.getStatement();
		// getStatement returns the statement of the last execute; the next execute closes it.
		dbo.execute("SELECT ID FROM T");
		assertTrue(first.isClosed());
		dbo.close();
	}

	/** Adds the XML column DOC of the type to a new table ORDERS; the catalog lists both. */
	private static void addAnXMLColumnAndListIt(DatabaseObject dbo, String type) throws Exception
	{
		dbo.execute("CREATE TABLE ORDERS (ID INT NOT NULL PRIMARY KEY)");
		assertTrue(dbo.addColumn("TESTER.ORDERS", "DOC", type));
		assertArrayEquals(new String[] {"TESTER.ORDERS"}, dbo.getXMLifiedTables());
		assertArrayEquals(new String[] {"DOC"}, dbo.getXMLifiedColumns("TESTER.ORDERS"));
		// The connection is closed here, so calling this helper must be the last use of dbo.
		dbo.close();
	}

	@Test
	public void addXMLColumnsAndListThem() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2:ADDCOL");
		// The database is enabled before the column is added; unlike the OS/390 and AS/400 tests,
		// the result is not checked.
		dbo.enableDatabase();
		// XMLCLOB on UDB is added NOT LOGGED.
		addAnXMLColumnAndListIt(dbo, "XMLCLOB");
	}

	@Test
	public void enableAnOS390ServerAndReadItsCatalog() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:db2os390:HOST");
		assertEquals(DatabaseObject.SERVER_TYPE_390, dbo.getServerType());
		// Table space, WLM environment and authority are set before enableDatabase, which is
		// expected to succeed with them.
		dbo.setTableSpace("XMLSPACE");
		dbo.setWlm("WLMENV");
		dbo.setAuthority("ADMIN");
		assertTrue(dbo.enableDatabase().isSuccessful());
		addAnXMLColumnAndListIt(dbo, "XMLCLOB");
	}

	@Test
	public void enableAnAS400ServerAndReadItsCatalog() throws Exception
	{
		DatabaseObject dbo = logon("jdbc:as400:SYSTEM");
		assertEquals(DatabaseObject.SERVER_TYPE_400, dbo.getServerType());
		assertTrue(dbo.enableDatabase().isSuccessful());
		// AS/400 is given the XMLFILE type where the other servers use XMLCLOB.
		addAnXMLColumnAndListIt(dbo, "XMLFILE");
	}
}
