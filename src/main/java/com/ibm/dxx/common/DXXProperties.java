package com.ibm.dxx.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class DXXProperties extends Properties
{
	private String   filename = "";

	public static final String DATASOURCE = "datasource";
	public static final String DATASOURCE_URL = "datasource_url";
	public static final String DATASOURCE_DRIVER = "datasource_driver";
	public static final String DATASOURCE_USERID = "datasource_userid";
	public static final String DATASOURCE_PASSWORD = "datasource_password";
	public static final String LOCATION_X = "location_x";
	public static final String LOCATION_Y = "location_y";
	public static final String SIZE_W = "size_w";
	public static final String SIZE_H = "size_h";

	private static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n(c) Copyright Sample Vendor Inc., 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Creates DXXProperties and loads them from the given file
	 */
	public DXXProperties(String aFilename)
	{
		setFilename(aFilename);
		// A missing or unreadable file leaves the object empty and raises no error.
		load();
	} /* public DXXProperties(String aFilename) */

	/**
	 * Get filename
	 */
	public String getFilename()
	{
		return filename;
	}

	/*
	 * Get Property
	 */
	public String getProperty(String key)
	{
		// A null key gives an empty string, but an absent non-null key still gives null.
		if (key == null) return "";

		return super.getProperty(key);
	} /* public String getProperty(String key) */

	/*
	 * Get Property
	 */
	public String getProperty(String key, String adefault)
	{
		// A null key yields the given default without a lookup.
		if (key == null) return adefault;

		return super.getProperty(key, adefault);
	} /* public String getProperty(String key, String adefault) */

	/**
	 * Load properties; errors are ignored
	 */
	public void load()
	{
		try
		{
			File file = new File(getFilename());
			FileInputStream fs = new FileInputStream(file);
			try { load(fs); }
			finally { fs.close(); }
		} /* try */
		catch (Exception e)
		{
		} /* catch (Exception e) */
	} /* public void load() */

	/**
	 * Add key/value; a null or empty value removes the key
	 */
	public synchronized Object put(Object key, Object value)
	{
		// A null or empty value removes the key, so such entries are never stored. The previous
		// value, if any, is returned either way.
		if ((value == null) || value.equals(""))
			return  remove(key);
		else
			return  super.put(key, value);
	} /* public synchronized Object put(Object key, Object value) */

	/**
	 * Save properties; errors are ignored
	 */
	public void save()
	{
		try
		{
			File file = new File(getFilename());
			FileOutputStream fs = new FileOutputStream(file);
			// The filename is also written as the header comment. A failed save goes unnoticed
			// because errors are dropped below.
			save(fs, getFilename());
			fs.close();
		} /* try */
		catch (Exception e)
		{
		} /* catch (Exception e) */
	} /* public void save() */

	/**
	 * Set filename
	 */
	public void setFilename(String param)
	{
		filename = param;
	}

} /* public class DXXProperties */
