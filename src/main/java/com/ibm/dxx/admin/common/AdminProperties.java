package com.ibm.dxx.admin.common;

import com.ibm.dxx.common.DXXProperties;

/**
 * This class is used to read and write properties from/to the dxxadmin.ini file.
 */
public class AdminProperties extends DXXProperties {
        private static final String copyright =
                        "Licensed Materials -- Property of Acme\n" +
                        "(c) Copyright Acme Holdings, 1999.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights -\n" +
                        "Use, duplication or disclosure restricted by\n" +
                        "GSA ADP Schedule Contract with Acme.";

	/**
	 *AdminProperties constructor
	 */
	public AdminProperties() {
		// Every instance uses this same file name, so all admin settings are read from and written
		// to one file.
		super("dxxadmin.ini");
	}
}
