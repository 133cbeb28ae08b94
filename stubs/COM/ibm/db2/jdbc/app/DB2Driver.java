/*
 * Stands in for the DB2 JDBC application driver and the DB2 server behind it. A small working
 * replacement written from this program's callers: it hands the SQL to an embedded H2 database
 * and runs the db2xml stored procedures through DB2Procedures.
 */
package COM.ibm.db2.jdbc.app;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JDBC driver for the URLs jdbc:db2:NAME (a UDB server), jdbc:db2os390:NAME (an OS/390 server)
 * and jdbc:as400:NAME (an AS/400 server). NAME selects the H2 database file NAME in the folder
 * named by the system property db2stub.dir (default "db2stub" in the working directory). The user
 * ID becomes the current schema; passwords are not checked.
 */
public class DB2Driver implements Driver
{
	private static final Pattern URL = Pattern.compile("jdbc:(db2|db2os390|as400):(\\w+)");
	private static final Pattern CALL = Pattern.compile("(?is)\\s*call\\s+db2xml\\s*([!.])\\s*(dxx\\w+)\\s*\\(.*\\)\\s*");
	private static final Pattern CREATE_PROCEDURE = Pattern.compile("(?is)\\s*create\\s+procedure\\s+(\\w+).*external\\s+name\\s+'db2xml!(\\w+)'\\s*");
	private static final Pattern DROP_PROCEDURE = Pattern.compile("(?is)\\s*drop\\s+procedure\\s+(\\w+)\\s*");
	private static final Pattern NOT_LOGGED = Pattern.compile("(?is)(\\s*alter\\s+table\\s.*\\sadd\\s.*?)\\s+not\\s+logged\\s*");

	static
	{
		try
		{
			DriverManager.registerDriver(new DB2Driver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Accepts only the three URL forms named in the class comment.
	 */
	public boolean acceptsURL(String url)
	{
		return url != null && URL.matcher(url).matches();
	}

	/**
	 * Opens the H2 database that the URL names, makes the user ID the current schema and returns
	 * the connection wrapped; null for a URL of another driver.
	 */
	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url)) return null;
		Matcher m = URL.matcher(url);
		m.matches();
		File file = new File(System.getProperty("db2stub.dir", "db2stub"), m.group(2).toUpperCase());
		Properties h2info = new Properties();
		h2info.setProperty("user", "SA");
		h2info.setProperty("password", "");
		Connection h2 = org.h2.Driver.load().connect("jdbc:h2:" + file.getAbsolutePath() + ";MODE=DB2", h2info);
		String user = info.getProperty("user");
		if (user != null && user.trim().length() > 0)
		{
			Statement stmt = h2.createStatement();
			stmt.execute("CREATE SCHEMA IF NOT EXISTS " + quote(user.trim().toUpperCase()));
			stmt.execute("SET SCHEMA " + quote(user.trim().toUpperCase()));
			stmt.close();
		}
		String product = "DB2/LINUX";
		if (m.group(1).equals("db2os390")) product = "DB2";
		else if (m.group(1).equals("as400")) product = "DB2 UDB for AS/400";
		return (Connection) wrap(Connection.class, new Handler(h2, null, product));
	}

	/**
	 * Returns the identifier in double quotes, inner quotes doubled.
	 */
	public static String quote(String identifier)
	{
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Rewrites the DB2 statements H2 lacks: the program's procedure registration becomes an H2
	 * alias of the matching DB2Procedures method, and NOT LOGGED leaves ALTER TABLE ... ADD.
	 */
	static String translate(String sql)
	{
		Matcher m = CREATE_PROCEDURE.matcher(sql);
		if (m.matches()) return "CREATE ALIAS " + m.group(1) + " FOR '" + DB2Procedures.class.getName() + "." + m.group(2) + "'";
		m = DROP_PROCEDURE.matcher(sql);
		if (m.matches()) return "DROP ALIAS IF EXISTS " + m.group(1);
		m = NOT_LOGGED.matcher(sql);
		if (m.matches()) return m.group(1);
		return sql;
	}

	private static Object wrap(Class type, InvocationHandler handler)
	{
		return Proxy.newProxyInstance(DB2Driver.class.getClassLoader(), new Class[] {type}, handler);
	}

	/**
	 * Passes every call to the H2 object, translating SQL, wrapping statements and metadata, and
	 * answering the procedure calls with a Call.
	 */
	private static class Handler implements InvocationHandler
	{
		private Object target;
		private Object connection;
		private String product;

		Handler(Object aTarget, Object aConnection, String aProduct)
		{
			target = aTarget;
			connection = aConnection;
			product = aProduct;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			String name = method.getName();
			if (connection == null) connection = proxy;
			if (args != null && args.length > 0 && args[0] instanceof String && method.getDeclaringClass() != Object.class)
			{
				String sql = (String) args[0];
				Matcher m = CALL.matcher(sql);
				if (name.equals("prepareCall") && m.matches())
					return wrap(CallableStatement.class, new Call((Connection) target, connection, m.group(2), m.group(1).equals("!")));
				args[0] = translate(sql);
			}
			if (name.equals("getDatabaseProductName")) return product;
			if (name.equals("getConnection") && args == null) return connection;
			Object result;
			try
			{
				result = method.invoke(target, args);
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause();
			}
			if (name.equals("createStatement")) return wrap(Statement.class, new Handler(result, connection, product));
			if (result instanceof DatabaseMetaData) return wrap(DatabaseMetaData.class, new Handler(result, connection, product));
			return result;
		}
	}

	/**
	 * A prepared call of a db2xml procedure: collects the parameters, runs the procedure on
	 * execute and puts its error code and message into the last two parameters.
	 */
	private static class Call implements InvocationHandler
	{
		private Connection h2;
		private Object connection;
		private String procedure;
		private boolean databaseFirst;
		private HashMap parameters = new HashMap();

		Call(Connection aH2, Object aConnection, String aProcedure, boolean aDatabaseFirst)
		{
			h2 = aH2;
			connection = aConnection;
			procedure = aProcedure;
			databaseFirst = aDatabaseFirst;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			String name = method.getName();
			if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
			if (name.startsWith("set") && args.length == 2 && args[0] instanceof Integer)
				parameters.put(args[0], args[1]);
			else if (name.equals("getInt")) return Integer.valueOf(((Number) parameters.get(args[0])).intValue());
			else if (name.equals("getString")) return parameters.get(args[0]);
			else if (name.equals("getConnection")) return connection;
			else if (name.equals("execute"))
			{
				// execute treats the last two set parameters as the outputs. With five values set,
				// parameters 1 to 3 go to the procedure, and the error code and message land in 4
				// and 5. The outputs must therefore have been set too, because count only counts
				// set values. A JDBC CallableStatement instead learns its outputs from
				// registerOutParameter, which this stub ignores. It would also throw from
				// getString on a parameter not registered as output, whereas here it returns
				// whatever value was set.
				int count = parameters.size();
				String[] in = new String[count - 2];
				for (int i = 0; i < in.length; i++)
					in[i] = (String) parameters.get(Integer.valueOf(i + 1));
				Object[] result = DB2Procedures.call(h2, procedure, databaseFirst, in);
				parameters.put(Integer.valueOf(count - 1), result[0]);
				parameters.put(Integer.valueOf(count), result[1]);
				return Boolean.FALSE;
			}
			else if (!name.equals("registerOutParameter") && !name.equals("close"))
				throw new SQLFeatureNotSupportedException(name);
			return null;
		}
	}

	/**
	 * Not used: properties are the user ID and password.
	 */
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	/**
	 * Returns 1.
	 */
	public int getMajorVersion()
	{
		return 1;
	}

	/**
	 * Returns 0.
	 */
	public int getMinorVersion()
	{
		return 0;
	}

	/**
	 * Returns false.
	 */
	public boolean jdbcCompliant()
	{
		return false;
	}

	/**
	 * Not supported.
	 */
	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
