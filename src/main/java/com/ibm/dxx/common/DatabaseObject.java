/*
 * Wraps a JDBC connection to a database that holds XML-extender stored procedures, catalogs and
 * reference tables. The constructor connects, registers the enable and disable database procedures
 * if they are missing, records whether the database is enabled, and caches the list of tables.
 * Enable and disable calls build a CALL string whose shape depends on the server type detected at
 * connect time, pass inout error parameters, and return the code and message. Queries go through
 * execute, which keeps one shared Statement and commits after each call, because auto-commit is
 * turned off when connecting.
 */
package com.ibm.dxx.common;

import java.io.FileReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class DatabaseObject
{
	/**
	 * A constant false, so each isDebug branch below returns a canned value without touching the
	 * database only if this constant is changed.
	 */
	public static final boolean debug = false;
	private String          name          = "";
	private String          url           = null;
	private String          userid        = null;
	private String          password      = null;
	private String          driver        = "COM.ibm.db2.jdbc.app.DB2Driver";
	private Connection      connection    = null;
	private Statement       statement     = null;
	/**
	 * Lazily filled cache of TableObject entries for the user's schema; an empty vector means it
	 * has not loaded yet, so the next getAllTableObjects call queries again.
	 */
	private Vector          tables        = new Vector();
	private String tblspc="";
	private String wlm="";
	private String auth="";

	/**
	 * Set by checkIsDatabaseEnabled; only refreshed when that method is called again.
	 */
	private boolean isDatabaseEnabled          = false;
	/**
	 * True only when registerStoredProcedures ran to completion during this object's construction.
	 */
	private boolean isFirstTimeRegistered      = false;

	/**
	 * Cache for retrieveDTDIDs; insertDTD sets it to null so the next read reloads it.
	 */
	private String dtdids[];

    /**
     * Set by setServerType during connect; before that it holds 0, which equals
     * SERVER_TYPE_UNKNOWN and falls into the non-UDB, non-390 branches below.
     */
    private int ServerType;

    public static final int SERVER_TYPE_UNKNOWN = 0;
    public static final int SERVER_TYPE_UDB     = 1;
    public static final int SERVER_TYPE_400     = 2;
    public static final int SERVER_TYPE_390     = 3;

	/**
	 * Procedure names; the UDB call form uses them as written, while the other forms and the
	 * registration check use their upper-case spelling.
	 */
	public static final String ENABLE_DB = "dxxEnableDB";
	public static final String DISABLE_DB = "dxxDisableDB";
	public static final String ENABLE_COLUMN = "dxxEnableColumn";
	public static final String DISABLE_COLUMN = "dxxDisableColumn";
	public static final String ENABLE_COLLECTION = "dxxEnableCollection";
	public static final String DISABLE_COLLECTION = "dxxDisableCollection";
	//User Defined Types ...
	public static final String XML_DATATYPES[]  = {"XMLCLOB", "XMLFILE", "XMLVARCHAR"};

	private static final String copyright = "Licensed Materials -- Property of Examplesoft\n" +
	"(c) Copyright Examplesoft Incorporated, " +
	"1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\nGSA ADP Schedule " +
	"Contract with Examplesoft Inc.";
		
	/**
	 * Order matters: the connection must exist before procedure registration, the enabled check
	 * and the table scan, since each of them uses it.
	 */
	public DatabaseObject(String aURL, String aDriver, String aUserid, String aPassword)
		throws Exception
	{
		if (isDebug()) Utilities.TRACE("DatabaseObject is running in DEBUG MODE!!!");

		setUrl(aURL);
		setDriver(aDriver);
		setUserid(aUserid);
		setPassword(aPassword);

		// With no URL the object stays unconnected and its name stays empty.
		if (url == null) return;

		// the database name is the last part of the URL
		aURL = aURL.replace(':',' ');
		aURL = aURL.replace('/',' ');
		aURL = aURL.trim();
		// The name is the text after the last colon or slash, e.g. "jdbc:db2:sample" becomes "jdbc
		// db2 sample" and then "SAMPLE"; a URL with neither separator leaves the name empty.
		if (aURL.lastIndexOf(" ") >= 0)
			setName(aURL.substring(aURL.lastIndexOf(" ")).toUpperCase().trim());

		connect();
		// A failure while creating the procedures propagates out of the constructor.
		if (!checkIsStoredProceduresRegistered()) registerStoredProcedures();
		checkIsDatabaseEnabled();
		getAllTableObjects();
	}

	/**
	 * The statement is run through execute, which commits it, so the column is added at once.
	 */
	public boolean addColumn(String table, String column, String type)
		throws Exception
	{
		if (isDebug()) return true;

		// The type is appended to the schema prefix, e.g. type "XMLCLOB" on UDB gives "ALTER TABLE
		// T ADD C db2xml.XMLCLOB NOT LOGGED".
		String sql = "ALTER TABLE " + table + " ADD " + column + " db2xml." + type;
		if (type.equalsIgnoreCase("XMLCLOB") && ServerType == this.SERVER_TYPE_UDB)
			sql += " NOT LOGGED";

		execute(sql);
		return true;
	}

	public void checkIsDatabaseEnabled()
	{
		if (isDebug()) return;

		// Reset first so a failing query never leaves an earlier true value.
		isDatabaseEnabled = false;
		try
		{
			ResultSet rs = execute("SELECT COUNT(*) FROM DB2XML.DTD_REF");
			// The flag becomes true when the count query against DB2XML.DTD_REF runs without an
			// exception; any failure, such as the table not existing, lands in the catch and
			// leaves it false.
			if (rs.getMetaData().getColumnCount() >= 0) isDatabaseEnabled = true;
			else isDatabaseEnabled = false;
			rs.close();
		}
		catch (Exception e)
		{
			isDatabaseEnabled = false;
		}
	}

	/**
	 * Both procedures must be found; if either is missing, the constructor drops and recreates
	 * both.
	 */
	private boolean checkIsStoredProceduresRegistered()
	{
		if (isDebug()) return true;

		// Unquoted names in CREATE PROCEDURE are stored in upper case, so the lookup uses the
		// upper-case spelling.
		if (isStoredProcedureRegistered(ENABLE_DB.toUpperCase()) && isStoredProcedureRegistered(DISABLE_DB.toUpperCase()))
			return true;
		return false;
	}

	/**
	 * Errors while closing are ignored and the field is cleared either way, so connect and
	 * getNewConnection can call this on a connection that is already closed or null.
	 */
	public void close()
	{
		try
		{
			if (getConnection() != null) getConnection().close();
		}
		catch (SQLException e)
		{
		}
		setConnection(null);
	}
	
	public void connect() throws ClassNotFoundException, SQLException
	{
		if (isDebug()) return;

		close();
		// Loading the driver class makes it available to DriverManager before the connection is
		// requested.
		Class.forName(getDriver());
		getNewConnection();

		// Must follow the new connection, because the server type is read from that connection's
		// metadata and every CALL form below depends on it.
		setServerType();
	}

	/**
	 * The UDB form passes the database name first and reads the outputs from parameters 3 and 4;
	 * the other forms omit the name and read them from 2 and 3.
	 */
	public CallableStatementResult disableCollection(String collection)
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";
		CallableStatement stmt = null;

		if( ServerType == this.SERVER_TYPE_UDB )
		{
			stmt = getConnection().prepareCall("call db2xml!" + DISABLE_COLLECTION + " (?, ?, ?, ?) ");
			stmt.setString(1, getName());
			stmt.setString(2, collection);
			stmt.registerOutParameter(3, Types.INTEGER);
			// Error parameters are inout, so each is registered as an output and also given an
			// initial value before execute.
			stmt.setInt(3, error_code);
			stmt.registerOutParameter(4, Types.VARCHAR);
			stmt.setString(4, error_msg);
			stmt.execute();
			error_code = stmt.getInt(3);
			error_msg  = stmt.getString(4);
		}
		else
		{
			stmt = getConnection().prepareCall("CALL DB2XML." + DISABLE_COLLECTION.toUpperCase() + " (?, ?, ?) ");
			stmt.setString(1, collection);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setInt(2, error_code);
			stmt.registerOutParameter(3, Types.VARCHAR);
			stmt.setString(3, error_msg);
			stmt.execute();
			error_code = stmt.getInt(2);
			error_msg  = stmt.getString(3);
		}

		stmt.close();
		 
		return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
	}

	/**
	 * Same layout as disableCollection with table and column in place of the collection: UDB adds
	 * the database name, shifting the outputs to parameters 4 and 5.
	 */
	public CallableStatementResult disableColumn(String table, String column)
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";
		CallableStatement stmt = null;

		if( ServerType == this.SERVER_TYPE_UDB )
		{
			stmt = getConnection().prepareCall("call db2xml!" + DISABLE_COLUMN + " (?, ?, ?, ?, ?) ");
			stmt.setString(1, getName());
			stmt.setString(2, table);
			stmt.setString(3, column);
			stmt.registerOutParameter(4, Types.INTEGER);
			stmt.setInt(4, error_code);
			stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.setString(5, error_msg);
			stmt.execute();
			error_code = stmt.getInt(4);
			error_msg  = stmt.getString(5);
		}
		else
		{
			stmt = getConnection().prepareCall("CALL DB2XML." + DISABLE_COLUMN.toUpperCase() + " (?, ?, ?, ?) ");
			stmt.setString(1, table);
			stmt.setString(2, column);
			stmt.registerOutParameter(3, Types.INTEGER);
			stmt.setInt(3, error_code);
			stmt.registerOutParameter(4, Types.VARCHAR);
			stmt.setString(4, error_msg);
			stmt.execute();
			error_code = stmt.getInt(3);
			error_msg  = stmt.getString(4);
		}

		stmt.close();
		 
		return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
	}

	/**
	 * Non-UDB servers call the upper-cased DB2XML procedure with only the two inout error
	 * parameters.
	 */
	public CallableStatementResult disableDatabase()
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";
		CallableStatement stmt = null;

		if( ServerType == this.SERVER_TYPE_UDB )
		{
			stmt = getConnection().prepareCall("call db2xml!" + DISABLE_DB + " (?, ?, ?) ");
			stmt.setString(1, getName());
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setInt(2, error_code);
			stmt.registerOutParameter(3, Types.VARCHAR);
			stmt.setString(3, error_msg);
			stmt.execute();
			error_code = stmt.getInt(2);
			error_msg  = stmt.getString(3);
		}
		else
		{
			stmt = getConnection().prepareCall("CALL DB2XML." + DISABLE_DB.toUpperCase() + " (?, ?) ");
			stmt.registerOutParameter(1, Types.INTEGER);
			stmt.setInt(1, error_code);
			stmt.registerOutParameter(2, Types.VARCHAR);
			stmt.setString(2, error_msg);
			stmt.execute();
			error_code = stmt.getInt(1);
			error_msg  = stmt.getString(2);
		}
		stmt.close();
		 
		return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
	}

	/**
	 * The whole DAD file is read into memory and passed as a string argument to the procedure.
	 */
	public CallableStatementResult enableCollection(String collection, String dad_filename, String tablespace)
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";
		CallableStatement stmt = null;

		int bufSize= 4*1024;
		char[] buffer = new char[bufSize];
		StringBuffer StringDAD = new StringBuffer("");

		FileReader in = new FileReader(dad_filename);

		// read returns -1 at end of file, so the loop stops there; an empty file yields an empty
		// DAD string.
		int nRead = -1;
		while ( ( nRead = in.read(buffer)) >= 0)
		   StringDAD.append(buffer,0,nRead);
		in.close();

		// UDB passes the database name first, putting the outputs at 5 and 6; other servers read
		// them from 4 and 5.
		if( ServerType == this.SERVER_TYPE_UDB )
		{
			stmt = getConnection().prepareCall("call db2xml!" + ENABLE_COLLECTION + " (?, ?, ?, ?, ?, ?) ");
			stmt.setString(1, getName());
			stmt.setString(2, collection);
			stmt.setString(3, StringDAD.toString());
			stmt.setString(4, tablespace);
			stmt.registerOutParameter(5, Types.INTEGER);
			stmt.setInt(5, error_code);
			stmt.registerOutParameter(6, Types.VARCHAR);
			stmt.setString(6, error_msg);
			stmt.execute();
			error_code = stmt.getInt(5);
			error_msg  = stmt.getString(6);
		}
		else
		{
			stmt = getConnection().prepareCall("CALL DB2XML." + ENABLE_COLLECTION.toUpperCase() + " (?, ?, ?, ?, ?) ");
			stmt.setString(1, collection);
			stmt.setString(2, StringDAD.toString());
			stmt.setString(3, tablespace);
			stmt.registerOutParameter(4, Types.INTEGER);
			stmt.setInt(4, error_code);
			stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.setString(5, error_msg);
			stmt.execute();
			error_code = stmt.getInt(4);
			error_msg  = stmt.getString(5);
		}

		stmt.close(); 
		return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
	}

	/**
	 * Reads the DAD file in 4096-character chunks like enableCollection, then passes table,
	 * column, DAD text, tablespace, default view and root ID, with the two error outputs last.
	 */
	public CallableStatementResult enableColumn(String table, String column, String dad_filename, String tablespace, String defaultView, String rootID)
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";
		CallableStatement stmt = null;

		int bufSize= 4*1024;
		char[] buffer = new char[bufSize];
		StringBuffer StringDAD = new StringBuffer("");

		FileReader in = new FileReader(dad_filename);

		int nRead = -1;
		while ( ( nRead = in.read(buffer)) >= 0)
		   StringDAD.append(buffer,0,nRead);
		in.close();

		if( ServerType == this.SERVER_TYPE_UDB )
		{
			stmt = getConnection().prepareCall("call db2xml!" + ENABLE_COLUMN + " (?, ?, ?, ?, ?, ?, ?, ?, ?) ");
			stmt.setString(1, getName());
			stmt.setString(2, table);
			stmt.setString(3, column);
			stmt.setString(4, StringDAD.toString());
			stmt.setString(5, tablespace);
			stmt.setString(6, defaultView);
			stmt.setString(7, rootID);
			stmt.registerOutParameter(8, Types.INTEGER);
			stmt.setInt(8, error_code);
			stmt.registerOutParameter(9, Types.VARCHAR);
			stmt.setString(9, error_msg);
			stmt.execute();
			error_code = stmt.getInt(8);
			error_msg  = stmt.getString(9);
		}
		else
		{
				System.out.println("enableColumn:StringDAD="+StringDAD.toString());
				stmt = getConnection().prepareCall("CALL DB2XML." + ENABLE_COLUMN.toUpperCase() + " (?, ?, ?, ?, ?, ?, ?, ?) ");
				stmt.setString(1, table);
				stmt.setString(2, column);
				stmt.setString(3, StringDAD.toString());
				stmt.setString(4, tablespace);
				stmt.setString(5, defaultView);
				stmt.setString(6, rootID);
				stmt.registerOutParameter(7, Types.INTEGER);
				stmt.setInt(7, error_code);
				stmt.registerOutParameter(8, Types.VARCHAR);
				stmt.setString(8, error_msg);
				stmt.execute();
				error_code = stmt.getInt(7);
				error_msg  = stmt.getString(8);
		}

		stmt.close();
		 
		return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
	}

	public CallableStatementResult enableDatabase()
		throws Exception
	{
		if (isDebug()) return new CallableStatementResult(getConnection(), null, 0, "foo");

		int     error_code = 0;
		String  error_msg  = "";

		// Only the 390 form takes tablespace, WLM environment and authority, taken from the
		// setters rather than from arguments.
		if( ServerType == this.SERVER_TYPE_390 )
		{
			CallableStatement stmt = getConnection().prepareCall("CALL DB2XML." + ENABLE_DB.toUpperCase() + " (?, ?, ?, ?, ?) ");
			stmt.setString(1, tblspc);
			stmt.setString(2, wlm);
			stmt.setString(3, auth);
			stmt.registerOutParameter(4, Types.INTEGER);
			stmt.setInt(4, error_code);
			stmt.registerOutParameter(5, Types.VARCHAR);
			stmt.setString(5, error_msg);
			stmt.execute();
			error_code = stmt.getInt(4);
			error_msg  = stmt.getString(5);

			stmt.close();

			return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
		}
		else
		{
			CallableStatement stmt = null;
			// AS/400 uses a dotted, upper-cased procedure name and the UDB form uses the "db2xml!"
			// name; both pass the database name followed by the two inout error parameters.
			if( ServerType == this.SERVER_TYPE_400 )
				stmt = getConnection().prepareCall("call db2xml." + ENABLE_DB.toUpperCase() + " (?, ?, ?) ");
			else
				stmt = getConnection().prepareCall("call db2xml!" + ENABLE_DB + " (?, ?, ?) ");


			stmt.setString(1, getName());
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.setInt(2, error_code);
			stmt.registerOutParameter(3, Types.VARCHAR);
			stmt.setString(3, error_msg);
			stmt.execute();
			error_code = stmt.getInt(2);
			error_msg  = stmt.getString(3);

			stmt.close();

			return new CallableStatementResult(getConnection(), stmt, error_code, error_msg);
		}
	}

	/**
	 * Each call closes and replaces the shared Statement, so a ResultSet from an earlier call is
	 * no longer usable after the next call.
	 */
	public ResultSet execute(String aSQLStatement)
		throws SQLException
	{
		if (isDebug()) return null;

		ResultSet rs = null;
		try
		{
			// Each call closes and replaces the stored statement, and the returned ResultSet belongs
			// to that statement. It must be read before execute is called again.
			if (getStatement() != null) getStatement().close();
			setStatement(getConnection().createStatement());
			// Any text containing SELECT anywhere, in any case, runs as a query; everything else
			// runs as an update and the method returns null.
			if (aSQLStatement.toUpperCase().indexOf("SELECT") >= 0)
				rs = getStatement().executeQuery(aSQLStatement);
			else getStatement().executeUpdate(aSQLStatement);
			// Commit is needed because auto-commit is turned off in getNewConnection.
			getConnection().commit();
		}
		catch (SQLException exc)
		{
			throw exc;
		}
		return rs;
	}
	
	/**
	 * Fills a table's columns and primary-key flags from JDBC metadata once; later calls return at
	 * once because columns are already present.
	 */
	private TableObject getAllColumnObjects(TableObject tobj)
	{
		if (tobj.getColumns().size() > 0) return tobj;
		try
		{
			// Standard getColumns result positions: 4 is the column name, 5 the SQL type code, 6
			// the type name and 7 the column size.
			ResultSet rs = getConnection().getMetaData().getColumns(null, tobj.getSchema(), tobj.getName(), null);
			while (rs.next()) tobj.addColumn(new ColumnObject(rs.getString(4).trim(), rs.getInt(5), rs.getString(6), rs.getInt(7)));
			rs.close();
		}
		catch (Exception e) {}

		// Without columns there is nothing to mark as a key, so the primary-key lookup is skipped.
		if (tobj.getColumns().size() == 0) return tobj;
		try
		{
			ResultSet rs = getConnection().getMetaData().getPrimaryKeys(null, tobj.getSchema(), tobj.getName());
			while (rs.next())
			{
				// Position 4 of getPrimaryKeys is the column name; key columns not found in the
				// table are ignored.
				ColumnObject cobj = tobj.getColumn(rs.getString(4));
				if (cobj != null) cobj.setIsKey(true);
			}
			rs.close();
		}
		catch (Exception e) {}
		return tobj;
	}
	
	public Vector getAllTableObjects()
	{
		// Returns the cache when it already has entries, so repeated calls hit the database only
		// while the list is empty.
		if (getTables().size() > 0) return getTables();

		// The upper-cased user ID is the schema filter; a null user ID means no schema filter at
		// all.
		String schema = getUserid();
		if (schema != null) schema = schema.toUpperCase();
		setTables(getAllTableObjects(schema));
		return getTables();
	}

	private Vector getAllTableObjects(String schemaPattern)
	{
		if (schemaPattern != null) schemaPattern = schemaPattern.trim();

		Vector v = new Vector();
		try
		{
			ResultSet rs = getConnection().getMetaData().getTables(null, schemaPattern, null, null);
			while (rs.next())
			{
				// Positions 2 and 3 of the getTables result are schema and table name.
				String schema = rs.getString(2).trim();
				String tablename = rs.getString(3).trim();
				TableObject tobj = new TableObject(schema, tablename);
				v.addElement(tobj);
			}
			rs.close();
		}
		catch (Exception e) {}
		return v;
	}

	public String[] getAllTables()
	{
		String schema = getUserid();
		if (schema != null) schema = schema.toUpperCase();

		return getAllTables(schema);
	}

	/**
	 * Same scan as getAllTableObjects, but returns qualified "SCHEMA.TABLE" strings; metadata
	 * errors yield whatever was collected before the failure.
	 */
	private String[] getAllTables(String schemaPattern)
	{
		if (isDebug()) return new String[]{"sample"};

		if (schemaPattern != null) schemaPattern = schemaPattern.trim();

		Vector v = new Vector();
		try
		{
			ResultSet rs = getConnection().getMetaData().getTables(null, schemaPattern, null, null);
			while (rs.next())
			{
				String schema = rs.getString(2).trim();
				String tablename = rs.getString(3).trim();
				if (schema != null) tablename = schema + "." + tablename;
				v.addElement(tablename);
			}
			rs.close();
		}
		catch (Exception e) {}
		return Utilities.vectorToStringArray(v);
	}

	public String getAuthority() {return auth;}

	public Connection getConnection() {return connection;}

	public String getDriver() {return driver;}

	/**
	 * Lists column names registered in DB2XML.XML_USAGE for one table; null input returns null and
	 * errors return the columns gathered so far.
	 */
	public String[] getEnabledColumns(String table)
	{
		if (isDebug()) return new String[]{"foobar"};

		if (table == null) return null;

		String schema = null;
		// Splits on the first dot, e.g. "ADMIN.ORDERS" becomes table "ORDERS"; the query matches
		// only on that bare table name.
		if (table.indexOf(".") > -1)
		{
			schema = table.substring(0, table.indexOf("."));
			table  = table.substring(table.indexOf(".")+1);
		}

		Vector v = new Vector();
		try
		{
			// A prepared statement is used here instead of execute, so the shared Statement and
			// its open results are left untouched.
			PreparedStatement stmt = getConnection().prepareStatement("SELECT DISTINCT COL_NAME FROM DB2XML.XML_USAGE WHERE (TABLE_NAME = ?) ORDER BY COL_NAME");
			stmt.setString(1, table);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) v.addElement(rs.getString(1).trim());
			rs.close();
			stmt.close();
			getConnection().commit();
		}
		catch (Exception exc) { System.out.println("exc:"+exc);}
		return Utilities.vectorToStringArray(v);
	}

	/**
	 * Uses execute, so this closes any ResultSet still open from an earlier execute call.
	 */
	public String[] getEnabledTables()
	{
		if (isDebug()) return new String[]{"sample"};

		Vector v = new Vector();
		try
		{
			ResultSet rs = execute("SELECT DISTINCT TABLE_NAME FROM DB2XML.XML_USAGE ORDER BY TABLE_NAME");
			while (rs.next()) v.addElement(rs.getString(1).trim());
			rs.close();
		}
		catch (Exception e) {}
		return Utilities.vectorToStringArray(v);
	}

	public String getName() {return name;}

	/**
	 * Closes any previous connection before opening a new one with the stored URL, user ID and
	 * password.
	 */
	private Connection getNewConnection() throws SQLException
	{
		close();
		setConnection(DriverManager.getConnection(getUrl(),getUserid(),getPassword()));
		// Auto-commit is turned off, which is why execute and the metadata readers commit
		// explicitly.
		getConnection().setAutoCommit(false);
		return getConnection();
	}

	public String getPassword() {return password;}

	public int getServerType() {return ServerType;}

	public Statement getStatement() {return statement;}

	/**
	 * Linear search comparing each TableObject's toString with the given name; on the first match
	 * its columns and keys are loaded before it is returned.
	 */
	public TableObject getTableObject(String name)
	{
		for (int i = 0; i < tables.size(); i++)
		{
			TableObject tobj = (TableObject) tables.elementAt(i);
			if (tobj.toString().equals(name))
			{
				getAllColumnObjects(tobj);
				return tobj;
			}
		}
		return null;
	}

	public String getTableSpace() {return tblspc;}

	public Vector getTables() {return tables;}

	public String getUrl() {return url;}

	public String getUserid() {return userid;}

	public String getWlm() {return wlm;}

	/**
	 * Finds columns of one table whose type is one of XML_DATATYPES, using the catalog of the
	 * detected server type.
	 */
	public String[] getXMLifiedColumns(String table)
	{
		if (isDebug()) return new String[]{"foobar"};

		String schema = null;
		if (table.indexOf(".") > -1)
		{
			schema = table.substring(0, table.indexOf("."));
			table  = table.substring(table.indexOf(".")+1);
		}

		Vector v = new Vector();
		PreparedStatement stmt = null;
		try
		{
			String sql;
			// UDB reads SYSCAT.COLUMNS, 390 reads SYSIBM.SYSCOLUMNS, and every other value,
			// including unknown, reads QSYS2.SYSCOLUMNS.
			if (ServerType == this.SERVER_TYPE_UDB)
			{
				sql = "SELECT COLNAME FROM SYSCAT.COLUMNS WHERE (TABSCHEMA = ? AND TABNAME = ? AND TYPENAME IN (";
	      }
			else if (ServerType == this.SERVER_TYPE_390)
			{
				sql = "SELECT NAME FROM SYSIBM.SYSCOLUMNS WHERE TBCREATOR = ? AND TBNAME = ? AND COLTYPE='DISTINCT' AND TYPESCHEMA='DB2XML' AND (TYPENAME IN (";
			}
			else
			{
				sql = "SELECT NAME FROM QSYS2.SYSCOLUMNS WHERE TBCREATOR = ? AND TBNAME = ? AND COLTYPE='DISTINCT' AND TYPESCHEMA='DB2XML' AND (TYPENAME IN (";
			}

			// Builds the quoted list "'XMLCLOB', 'XMLFILE', 'XMLVARCHAR'"; the closing "))" ends
			// the IN list and the parenthesis opened in the prefix.
			for (int i = 0; i < XML_DATATYPES.length; i++)
			{
				sql += "'" + XML_DATATYPES[i] + "'";
				if (i < XML_DATATYPES.length - 1) sql += ", ";
			}
			sql += "))";
			stmt = getConnection().prepareStatement(sql);
			stmt.setString(1, String.valueOf(schema));
			stmt.setString(2, table);
			ResultSet rs = stmt.executeQuery();
			while (rs.next())
			{
				String columnname = rs.getString(1).trim();
				v.addElement(columnname);
			}
			rs.close();
			stmt.close();
			getConnection().commit();
		}
		catch (Exception e)
		{
			// a statement whose query or binding failed is closed too
			try { if (stmt != null) stmt.close(); } catch (SQLException exc) {}
		}
		return Utilities.vectorToStringArray(v);
	}

	/**
	 * Same catalog choice and type list as getXMLifiedColumns, but returns each distinct
	 * "SCHEMA.TABLE" holding at least one such column.
	 */
	public String[] getXMLifiedTables()
	{
		if (isDebug()) return new String[]{"sample"};

		Vector v = new Vector();
		try
		{
			String sql;
			if (ServerType == this.SERVER_TYPE_UDB)
				sql = "SELECT DISTINCT TABSCHEMA, TABNAME FROM SYSCAT.COLUMNS WHERE (TYPENAME IN (";
			else if (ServerType == this.SERVER_TYPE_390)
				sql = "SELECT DISTINCT TBCREATOR, TBNAME FROM SYSIBM.SYSCOLUMNS WHERE COLTYPE='DISTINCT' AND TYPESCHEMA='DB2XML' AND (TYPENAME IN (";
			else
				sql = "SELECT DISTINCT TBCREATOR, TBNAME FROM QSYS2.SYSCOLUMNS WHERE COLTYPE='DISTINCT' AND TYPESCHEMA='DB2XML' AND (TYPENAME IN (";

			for (int i = 0; i < XML_DATATYPES.length; i++)
			{
				sql += "'" + XML_DATATYPES[i] + "'";
				if (i < XML_DATATYPES.length-1) sql += ", ";
			}
			sql += "))";

			ResultSet rs = execute(sql);
			while (rs.next())
			{
				String schema = rs.getString(1).trim();
				String tablename = rs.getString(2).trim();
				if (schema != null) tablename = schema + "." + tablename;
				v.addElement(tablename);
			}
			rs.close();
		}
		catch (Exception e) {}
		return Utilities.vectorToStringArray(v);
	}

	/**
	 * Stores a DTD file's contents under the given ID with a usage count of 0, then commits.
	 */
	public boolean insertDTD(String dtdid, String filename, String author)
		throws Exception
	{
		if (isDebug()) return true;

		String aUserid = getUserid();
		// A missing user ID is stored as an empty creator.
		if (aUserid == null) aUserid = "";
		PreparedStatement stmt = getConnection().prepareStatement("INSERT INTO db2xml.DTD_REF ( DTDID, CONTENT, USAGE_COUNT, AUTHOR, CREATOR, UPDATOR ) VALUES ( ?, ?, 0, ?, ?, '' )");
		stmt.setString(1, String.valueOf(dtdid));
		stmt.setObject(2, Utilities.readFile(filename));
		stmt.setString(3, String.valueOf(author));
		stmt.setString(4, aUserid);
		stmt.execute();
		stmt.close();
		getConnection().commit();
		// Clearing the cache makes retrieveDTDIDs query again, so the new ID appears in the
		// returned list.
		dtdids = null;
		retrieveDTDIDs();
		return true;
	}

	public boolean isDatabaseEnabled()
	{
		if (isDebug()) return true;

		return isDatabaseEnabled;
	}

	public static boolean isDebug() {return debug;}

	public boolean isFirstTimeRegistered()
	{
		return isFirstTimeRegistered;
	}

	/**
	 * Returns true when the metadata lookup returns at least one procedure row for the name; any
	 * exception counts as not registered.
	 */
	private boolean isStoredProcedureRegistered(String name)
	{
		if (isDebug()) return true;
		try
		{
			ResultSet rs = getConnection().getMetaData().getProcedures(null, null, name);
			ResultSetMetaData metaData = rs.getMetaData();
			System.out.println("procedure "+name+" registered? count:"+metaData.getColumnCount());
			boolean registered = rs.next();
			rs.close();
			if (registered) return true;
		}
		catch (Exception exc) { System.out.println("isStoredprocedureregistered(), exc:"+exc);}
		return false;
	}

	/**
	 * Drops both procedures, ignoring errors such as their absence, then creates both as external
	 * C routines with three parameters each.
	 */
	private void registerStoredProcedures() throws Exception
	{
		isFirstTimeRegistered = false;
		
		try { execute("DROP PROCEDURE " + ENABLE_DB); } catch (Exception e) {}
		try { execute("DROP PROCEDURE " + DISABLE_DB); } catch (Exception e) {}

		try
		{
			String parameterList = "(in     dbname        varchar(18), " +
			     "inout  errCode       int, " +
			     "inout  errMsg        varchar(1024))";
			// A failed create is printed and rethrown, which leaves isFirstTimeRegistered false.
			execute("CREATE PROCEDURE " + ENABLE_DB + parameterList + " LANGUAGE C" + " PARAMETER STYLE DB2DARI not fenced" + " EXTERNAL NAME 'db2xml!" + ENABLE_DB + "'");
		}
		catch (Exception exc)
		{
			System.out.println("exc:"+exc);
			throw exc;
		}
		try
		{
			String parameterList = "(in     dbname        varchar(18), " +
			     "inout  errCode       int, " +
			     "inout  errMsg        varchar(1024))";
			execute("CREATE PROCEDURE " + DISABLE_DB + parameterList + " LANGUAGE C" + " PARAMETER STYLE DB2DARI not fenced" + " EXTERNAL NAME 'db2xml!" + DISABLE_DB + "'");
		}
		catch (Exception exc)
		{
			System.out.println("exc:"+exc);
			throw exc;
		}

		isFirstTimeRegistered = true;
	}

	/**
	 * Returns the cached IDs when present; otherwise it queries DB2XML.DTD_REF.
	 */
	public String[] retrieveDTDIDs()
	{
		if (isDebug()) return new String[]{"foobar", "sample", "test"};

		if (dtdids != null) return dtdids;
		try
		{
			Vector v = new Vector();
			ResultSet rs = execute("SELECT DISTINCT DTDID FROM DB2XML.DTD_REF ORDER BY DTDID");
			while (rs.next()) v.addElement(rs.getString(1).trim());
			rs.close();
			dtdids = Utilities.vectorToStringArray(v);
		}
		catch (Exception e) {}
		// On a failed query this is whatever was cached before, which is null if nothing was ever
		// loaded.
		return dtdids;
	}

	public void setAuthority(String param) { auth = param; }

	public void setConnection(Connection param) {connection = param;}

	public void setDriver(String param) {driver = param;}

	public void setName(String param) {name = param;}

	public void setPassword(String param) {password = param;}

	/**
	 * Matches the product name exactly: "DB2" selects 390, "DB2 UDB for AS/400" selects 400, and
	 * any other name, including other DB2 spellings, selects UDB.
	 */
	public void setServerType() throws SQLException
	{
		//retrieve server type from the database product name
		DatabaseMetaData dbMeta = getConnection().getMetaData();
		String dbProd = dbMeta.getDatabaseProductName();
		System.out.println("getDatabaseProductName:"+dbProd+".");

		if (dbProd.equals("DB2"))
		{
			ServerType = this.SERVER_TYPE_390;
			System.out.println("ServerType: 390 : "+ServerType);
		}
		else if( dbProd.equals("DB2 UDB for AS/400") )
		{
			ServerType = this.SERVER_TYPE_400;
			System.out.println("ServerType: 400 : "+ServerType);
		}
		else
		{
			ServerType = this.SERVER_TYPE_UDB;
			System.out.println("ServerType: UDB : "+ServerType);
		}
	}

	public void setStatement(Statement param) {statement = param;}

	public void setTableSpace(String param) {tblspc = param;}

	public void setTables(Vector param) {tables = param;}

	public void setUrl(String param) {url = param;}

	public void setUserid(String param) {userid = param;}

	public void setWlm(String param) {wlm = param;}

}
