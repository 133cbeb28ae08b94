/*
 * Stands in for the db2xml stored procedures of the DB2 server (dxxEnableDB, dxxDisableDB,
 * dxxEnableColumn, dxxDisableColumn, dxxEnableCollection, dxxDisableCollection). A small working
 * replacement written from this program's callers: the procedures do their work on the H2
 * database behind DB2Driver.
 */
package COM.ibm.db2.jdbc.app;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The db2xml procedures. Each returns null when done, or the reason it refused.
 */
public class DB2Procedures
{
	private static final String NOT_ENABLED = "The database is not enabled for XML.";
	private static final String[] CATALOG_VIEWS = {"SYSIBM.SYSCOLUMNS", "QSYS2.SYSCOLUMNS"};
	private static final String CATALOG_SELECT = " AS SELECT TABLE_SCHEMA TBCREATOR, TABLE_NAME TBNAME, COLUMN_NAME NAME, CASE WHEN DOMAIN_NAME IS NULL THEN DATA_TYPE ELSE 'DISTINCT' END COLTYPE, COALESCE(DOMAIN_SCHEMA, 'SYSIBM') TYPESCHEMA, COALESCE(DOMAIN_NAME, DATA_TYPE) TYPENAME FROM INFORMATION_SCHEMA.COLUMNS";

	/**
	 * Runs the procedure named (any case) with the input parameters; when databaseFirst, the
	 * first is the database name, which the connection already selects. Returns the error code
	 * (0 when done) and the message.
	 */
	static Object[] call(Connection conn, String procedure, boolean databaseFirst, String[] in)
	{
		if (databaseFirst)
		{
			String[] rest = new String[in.length - 1];
			System.arraycopy(in, 1, rest, 0, rest.length);
			in = rest;
		}
		String refusal;
		try
		{
			if (procedure.equalsIgnoreCase("dxxEnableDB")) refusal = enableDB(conn, in);
			else if (procedure.equalsIgnoreCase("dxxDisableDB")) refusal = disableDB(conn);
			else if (procedure.equalsIgnoreCase("dxxEnableColumn")) refusal = enableColumn(conn, in[0], in[1], in[2], in[4], in[5]);
			else if (procedure.equalsIgnoreCase("dxxDisableColumn")) refusal = disableColumn(conn, in[0], in[1]);
			else if (procedure.equalsIgnoreCase("dxxEnableCollection")) refusal = enableCollection(conn, in[0], in[1]);
			else if (procedure.equalsIgnoreCase("dxxDisableCollection")) refusal = disableCollection(conn, in[0]);
			else refusal = "Unknown procedure " + procedure + ".";
		}
		catch (Exception e)
		{
			refusal = String.valueOf(e.getMessage());
		}
		if (refusal == null) return new Object[] {Integer.valueOf(0), ""};
		return new Object[] {Integer.valueOf(-1), refusal};
	}

	/**
	 * Target of the alias that registering dxxEnableDB creates.
	 */
	public static void dxxEnableDB(Connection conn, String dbName) throws SQLException
	{
		run(conn, "dxxEnableDB", dbName);
	}

	/**
	 * Target of the alias that registering dxxDisableDB creates.
	 */
	public static void dxxDisableDB(Connection conn, String dbName) throws SQLException
	{
		run(conn, "dxxDisableDB", dbName);
	}

	private static void run(Connection conn, String procedure, String dbName) throws SQLException
	{
		Object[] result = call(conn, procedure, true, new String[] {dbName});
		if (((Integer) result[0]).intValue() != 0) throw new SQLException((String) result[1]);
	}

	/**
	 * Creates schema DB2XML with the XML types, DTD_REF, XML_USAGE, XML_COLLECTION, and the
	 * catalog views. The OS/390 form passes table space, WLM environment and authority.
	 */
	private static String enableDB(Connection conn, String[] in) throws Exception
	{
		if (isEnabled(conn)) return "The database is already enabled for XML.";
		if (in.length == 3 && (empty(in[0]) || empty(in[1]) || empty(in[2])))
			return "The table space, WLM environment and authority are all required.";
		execute(conn, "CREATE SCHEMA DB2XML");
		execute(conn, "CREATE DOMAIN DB2XML.XMLVARCHAR AS VARCHAR(3000)");
		execute(conn, "CREATE DOMAIN DB2XML.XMLCLOB AS CLOB");
		execute(conn, "CREATE DOMAIN DB2XML.XMLFILE AS VARCHAR(512)");
		execute(conn, "CREATE TABLE DB2XML.DTD_REF (DTDID VARCHAR(128) NOT NULL PRIMARY KEY, CONTENT CLOB, USAGE_COUNT INTEGER, AUTHOR VARCHAR(128), CREATOR VARCHAR(128), UPDATOR VARCHAR(128))");
		execute(conn, "CREATE TABLE DB2XML.XML_USAGE (TABLE_SCHEMA VARCHAR(128) NOT NULL, TABLE_NAME VARCHAR(128) NOT NULL, COL_NAME VARCHAR(128) NOT NULL, DAD CLOB, DEFAULT_VIEW VARCHAR(128))");
		execute(conn, "CREATE TABLE DB2XML.XML_COLLECTION (COLLECTION_NAME VARCHAR(128) NOT NULL PRIMARY KEY, DAD CLOB)");
		execute(conn, "CREATE SCHEMA IF NOT EXISTS SYSCAT");
		execute(conn, "CREATE VIEW SYSCAT.COLUMNS AS SELECT TABLE_SCHEMA TABSCHEMA, TABLE_NAME TABNAME, COLUMN_NAME COLNAME, COALESCE(DOMAIN_SCHEMA, 'SYSIBM') TYPESCHEMA, COALESCE(DOMAIN_NAME, DATA_TYPE) TYPENAME FROM INFORMATION_SCHEMA.COLUMNS");
		for (int i = 0; i < CATALOG_VIEWS.length; i++)
		{
			execute(conn, "CREATE SCHEMA IF NOT EXISTS " + CATALOG_VIEWS[i].substring(0, CATALOG_VIEWS[i].indexOf('.')));
			execute(conn, "CREATE VIEW " + CATALOG_VIEWS[i] + CATALOG_SELECT);
		}
		return null;
	}

	/**
	 * Drops what enableDB created; columns of the XML types keep their base types.
	 */
	private static String disableDB(Connection conn) throws Exception
	{
		if (!isEnabled(conn)) return NOT_ENABLED;
		if (exists(conn, "SELECT 1 FROM DB2XML.XML_USAGE", new String[0])) return "The database has enabled XML columns; disable them first.";
		if (exists(conn, "SELECT 1 FROM DB2XML.XML_COLLECTION", new String[0])) return "The database has enabled XML collections; disable them first.";
		execute(conn, "DROP VIEW SYSCAT.COLUMNS");
		for (int i = 0; i < CATALOG_VIEWS.length; i++) execute(conn, "DROP VIEW " + CATALOG_VIEWS[i]);
		execute(conn, "DROP DOMAIN DB2XML.XMLVARCHAR CASCADE");
		execute(conn, "DROP DOMAIN DB2XML.XMLCLOB CASCADE");
		execute(conn, "DROP DOMAIN DB2XML.XMLFILE CASCADE");
		execute(conn, "DROP SCHEMA DB2XML CASCADE");
		return null;
	}

	/**
	 * Enables an XML column: creates the side tables of the Xcolumn DAD (with the root ID column
	 * first when one is named) and the default view that joins them on it, and records the column.
	 */
	private static String enableColumn(Connection conn, String table, String column, String dad, String view, String rootID) throws Exception
	{
		if (!isEnabled(conn)) return NOT_ENABLED;
		String[] t = split(conn, table, null);
		String[] c = new String[] {t[0], t[1], column};
		String columnQuery = "SELECT DOMAIN_SCHEMA, DOMAIN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?";
		if (!exists(conn, columnQuery, c)) return "Column " + column + " of table " + table + " does not exist.";
		if (!exists(conn, columnQuery + " AND DOMAIN_SCHEMA = 'DB2XML' AND DOMAIN_NAME IN ('XMLVARCHAR', 'XMLCLOB', 'XMLFILE')", c))
			return "Column " + column + " of table " + table + " is not of an XML type.";
		if (exists(conn, "SELECT 1 FROM DB2XML.XML_USAGE WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COL_NAME = ?", c))
			return "Column " + column + " of table " + table + " is already enabled.";
		Element xcolumn = dadPart(dad, "Xcolumn");
		if (xcolumn == null) return "The DAD is not an Xcolumn DAD.";
		String root = empty(rootID) ? null : quote(rootID.trim().toUpperCase());
		if (root != null && !exists(conn, columnQuery, new String[] {t[0], t[1], rootID.trim().toUpperCase()}))
			return "The root ID column " + rootID + " does not exist in table " + table + ".";
		if (!empty(view) && root == null) return "A default view needs a root ID to join the side tables.";

		String app = quote(t[0]) + "." + quote(t[1]);
		String viewName = null;
		String select = "SELECT A.*";
		String from = " FROM " + app + " A";
		NodeList tables = xcolumn.getElementsByTagName("table");
		String created = "";
		try
		{
			for (int i = 0; i < tables.getLength(); i++)
			{
				String side = sideTable(conn, (Element) tables.item(i), t[0]);
				String columns = root == null ? "" : root;
				NodeList cols = ((Element) tables.item(i)).getElementsByTagName("column");
				for (int j = 0; j < cols.getLength(); j++)
				{
					Element col = (Element) cols.item(j);
					String name = quote(col.getAttribute("name").toUpperCase());
					columns += (columns.length() > 0 ? ", " : "") + "CAST(NULL AS " + col.getAttribute("type") + ") AS " + name;
					select += ", S" + i + "." + name;
				}
				execute(conn, "CREATE TABLE " + side + " AS SELECT " + columns + " FROM " + app + " WHERE 1 = 0");
				created += (created.length() > 0 ? ", " : "") + side;
				from += " LEFT JOIN " + side + " S" + i + " ON A." + root + " = S" + i + "." + root;
			}
			if (!empty(view))
			{
				String[] v = split(conn, view.trim().toUpperCase(), t[0]);
				viewName = quote(v[0]) + "." + quote(v[1]);
				execute(conn, "CREATE VIEW " + viewName + " AS " + select + from);
			}
		}
		catch (SQLException e)
		{
			// A refused enable leaves the database as it was: DDL commits at once, so the side
			// tables already made are dropped again.
			if (created.length() > 0) execute(conn, "DROP TABLE " + created);
			throw e;
		}
		update(conn, "INSERT INTO DB2XML.XML_USAGE (TABLE_SCHEMA, TABLE_NAME, COL_NAME, DAD, DEFAULT_VIEW) VALUES (?, ?, ?, ?, ?)", new String[] {t[0], t[1], column, dad, viewName});
		return null;
	}

	/**
	 * Drops the default view and side tables of an enabled column and forgets the column.
	 */
	private static String disableColumn(Connection conn, String table, String column) throws Exception
	{
		if (!isEnabled(conn)) return NOT_ENABLED;
		// A bare table name, as the enabled tables are listed, matches any schema, the current first.
		int dot = table.indexOf('.');
		String schema = dot < 0 ? null : table.substring(0, dot);
		ResultSet rs = query(conn, "SELECT TABLE_SCHEMA, DAD, DEFAULT_VIEW FROM DB2XML.XML_USAGE WHERE (TABLE_SCHEMA = ? OR CAST(? AS VARCHAR) IS NULL) AND TABLE_NAME = ? AND COL_NAME = ? ORDER BY TABLE_SCHEMA <> CURRENT_SCHEMA", new String[] {schema, schema, table.substring(dot + 1), column});
		if (!rs.next())
		{
			rs.close();
			return "Column " + column + " of table " + table + " is not enabled.";
		}
		String[] c = new String[] {rs.getString(1), table.substring(dot + 1), column};
		String dad = rs.getString(2);
		String view = rs.getString(3);
		rs.close();
		if (view != null) execute(conn, "DROP VIEW IF EXISTS " + view);
		NodeList tables = dadPart(dad, "Xcolumn").getElementsByTagName("table");
		for (int i = 0; i < tables.getLength(); i++)
			execute(conn, "DROP TABLE IF EXISTS " + sideTable(conn, (Element) tables.item(i), c[0]));
		update(conn, "DELETE FROM DB2XML.XML_USAGE WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COL_NAME = ?", c);
		return null;
	}

	/**
	 * Records a collection with its Xcollection DAD.
	 */
	private static String enableCollection(Connection conn, String name, String dad) throws Exception
	{
		if (!isEnabled(conn)) return NOT_ENABLED;
		if (empty(name)) return "The collection needs a name.";
		if (exists(conn, "SELECT 1 FROM DB2XML.XML_COLLECTION WHERE COLLECTION_NAME = ?", new String[] {name.trim()}))
			return "Collection " + name.trim() + " is already enabled.";
		if (dadPart(dad, "Xcollection") == null) return "The DAD is not an Xcollection DAD.";
		update(conn, "INSERT INTO DB2XML.XML_COLLECTION (COLLECTION_NAME, DAD) VALUES (?, ?)", new String[] {name.trim(), dad});
		return null;
	}

	/**
	 * Forgets an enabled collection.
	 */
	private static String disableCollection(Connection conn, String name) throws Exception
	{
		if (!isEnabled(conn)) return NOT_ENABLED;
		String n = name == null ? "" : name.trim();
		if (update(conn, "DELETE FROM DB2XML.XML_COLLECTION WHERE COLLECTION_NAME = ?", new String[] {n}) == 0)
			return "Collection " + n + " is not enabled.";
		return null;
	}

	private static boolean isEnabled(Connection conn) throws SQLException
	{
		return exists(conn, "SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'DB2XML' AND TABLE_NAME = 'DTD_REF'", new String[0]);
	}

	/**
	 * Returns the child element of the DAD root named part, or null; the DAD's DTD is not read.
	 */
	private static Element dadPart(String dad, String part) throws Exception
	{
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		Element root = builder.parse(new InputSource(new StringReader(dad))).getDocumentElement();
		if (!root.getTagName().equals("DAD")) return null;
		NodeList nodes = root.getElementsByTagName(part);
		return nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	/**
	 * Returns the quoted, qualified name of the side table a DAD table element names.
	 */
	private static String sideTable(Connection conn, Element table, String schema) throws SQLException
	{
		String[] s = split(conn, table.getAttribute("name").toUpperCase(), schema);
		return quote(s[0]) + "." + quote(s[1]);
	}

	/**
	 * Splits "SCHEMA.NAME"; a bare name gets the schema given or, when null, the current one.
	 */
	private static String[] split(Connection conn, String name, String schema) throws SQLException
	{
		int dot = name.indexOf('.');
		if (dot >= 0) return new String[] {name.substring(0, dot), name.substring(dot + 1)};
		return new String[] {schema == null ? conn.getSchema() : schema, name};
	}

	private static String quote(String identifier)
	{
		return DB2Driver.quote(identifier);
	}

	private static boolean empty(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	private static void execute(Connection conn, String sql) throws SQLException
	{
		Statement stmt = conn.createStatement();
		stmt.execute(sql);
		stmt.close();
	}

	private static ResultSet query(Connection conn, String sql, String[] values) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) stmt.setString(i + 1, values[i]);
		stmt.closeOnCompletion();
		return stmt.executeQuery();
	}

	private static boolean exists(Connection conn, String sql, String[] values) throws SQLException
	{
		ResultSet rs = query(conn, sql, values);
		boolean found = rs.next();
		rs.close();
		return found;
	}

	private static int update(Connection conn, String sql, String[] values) throws SQLException
	{
		PreparedStatement stmt = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) stmt.setString(i + 1, values[i]);
		int count = stmt.executeUpdate();
		stmt.close();
		return count;
	}
}
