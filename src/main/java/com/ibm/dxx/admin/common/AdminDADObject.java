/*
 * Builds the Add/Change DAD wizard's page sequence in the owning guide and turns the pages'
 * answers into a DAD file through a DADParser. The constructor adds the load page, then
 * build(COLUMN) appends the pages for the chosen type. build can run again after a type change.
 * parse reads an existing file and adopts its type, and buildXML gathers the page values into the
 * parser and writes. Each page holds a reference back to this object, so the pages share its type,
 * parser and page fields.
 */
package com.ibm.dxx.admin.common;

import com.ibm.dxx.admin.AbstractAdminGuide;
import com.ibm.dxx.admin.AdminDADFilenamePage;
import com.ibm.dxx.admin.AdminDADPrologPage;
import com.ibm.dxx.admin.AdminDADRDBMappingPage;
import com.ibm.dxx.admin.AdminDADSQLMappingPage;
import com.ibm.dxx.admin.AdminDADSQLStatementPage;
import com.ibm.dxx.admin.AdminDADSubtablePage;
import com.ibm.dxx.admin.AdminDADValidationPage;

import java.io.IOException;
import java.util.Vector;

/**
 * This is the main class that functions like a Guide for the Add/Change DAD smartguide.
 */
public class AdminDADObject {
        /**
         * Type codes passed to build, buildXML and the parser; each selects which mapping pages
         * build adds.
         */
        public static final int COLUMN = 0;
	public static final int SQL = 1;
	public static final int RDB = 2;

	/**
	 * Counts build calls, so pages are removed only when a page set was already added.
	 */
	private int buildcntr;
	private AbstractAdminGuide guide;
	private AdminDADFilenamePage LoadPage;
	private AdminDADValidationPage ValidationPage;
	private AdminDADSubtablePage SubtablePage;
	private AdminDADPrologPage PrologPage;
	private AdminDADSQLStatementPage SQLStatementPage;
	private AdminDADSQLMappingPage SQLMappingPage;
	private AdminDADRDBMappingPage RDBMappingPage;
	private AdminDADFilenamePage SavePage;

	/**
	 * For SQL and RDB, buildXML reuses this parser as is; only COLUMN gets a fresh one.
	 */
	private DADParser parser;
	private int type;
	private static final String copyright =
			"Licensed Materials -- Property of Acme\n" +
			"(c) Copyright Acme Holdings, 1999.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights -\n" +
			"Use, duplication or disclosure restricted by\n" +
			"GSA ADP Schedule Contract with Acme.";
/**
 * The load page is added before build, so it stays first in the guide when build replaces the
 * pages after it.
 */
public AdminDADObject(AbstractAdminGuide sg) {
	super();
	parser = new DADParser(COLUMN);
	setGuide(sg);
	setLoadPage(new AdminDADFilenamePage(this, true));
	getGuide().addLastPage(getLoadPage());
	build(COLUMN);
}
public synchronized void build(int aType) {

	setType(aType);
	buildcntr += 1;
	// The first call (from the constructor) has no earlier pages; later calls ask the guide to
	// remove the old pages, passing the load page.
	if (buildcntr>1) getGuide().removeOldPages(getLoadPage());

	setValidationPage(new AdminDADValidationPage(this));
	getGuide().addLastPage(getValidationPage());

	// Page order per type: COLUMN gives load, validation, subtable, save (4 pages); SQL gives
	// load, validation, prolog, SQL statement, SQL mapping, save (6); RDB gives load, validation,
	// prolog, RDB mapping, save (5).
	if (getType() == COLUMN) {
		setSubtablePage(new AdminDADSubtablePage(this));
		getGuide().addLastPage(getSubtablePage());
	}
	else
		if (getType() == SQL) {
			// Set prolog page
			setPrologPage(new AdminDADPrologPage(this));
			getGuide().addLastPage(getPrologPage());
			// Set SQL Statement page
			setSQLStatementPage(new AdminDADSQLStatementPage(this));
			getGuide().addLastPage(getSQLStatementPage());
			// Map page
			setSQLMappingPage(new AdminDADSQLMappingPage(this));
			getGuide().addLastPage(getSQLMappingPage());
		}
		else
			if (getType() == RDB) {
				// Set prolog page
				setPrologPage(new AdminDADPrologPage(this));
				getGuide().addLastPage(getPrologPage());
				// Map page
				setRDBMappingPage(new AdminDADRDBMappingPage(this));
				getGuide().addLastPage(getRDBMappingPage());
			}

	// The save page is always appended last, after any type-specific pages.
	setSavePage(new AdminDADFilenamePage(this, false));
	getGuide().addLastPage(getSavePage());
}
/**
  * This method will initiate building the XML file after all the parameters have been
  * determined.
  */
public void buildXML() {

	// COLUMN starts from a new parser, while SQL and RDB keep the one left by parse or setParser.
	if (getType() == COLUMN) 
		parser = new DADParser(COLUMN);

	getParser().setFilename(getDADFilename());
	getParser().setDtdid(getDADDTDID());
	getParser().setValidation(getDADValidation());

	// Subtables are read from the subtable page only for COLUMN.
	if (getType() == COLUMN)
		getParser().setSubtables(getDADSubtables());

	getParser().buildXML(getType());
}
/**
 * This getter and the three below return a default (empty string, empty Vector or false) when
 * their page has not been built.
 */
public String getDADDTDID() {
	if (getValidationPage() == null) return "";

	return getValidationPage().getDTDID();
}
public String getDADFilename() {
	if (getLoadPage() == null) return "";

	return getLoadPage().getFilename();
}
public Vector getDADSubtables() {
	if (getSubtablePage() == null) return new Vector();
	return getSubtablePage().toDADSubtableVector();
}
public boolean getDADValidation() {
	if (getValidationPage() == null) return false;
	return getValidationPage().getValidation();
}
public AbstractAdminGuide getGuide() {
	return guide;
}
public AdminDADFilenamePage getLoadPage() {
	return LoadPage;
}
public DADParser getParser() {
	return parser;
}
public AdminDADPrologPage getPrologPage() {
	return PrologPage;
}
public AdminDADRDBMappingPage getRDBMappingPage() {
	return RDBMappingPage;
}
public AdminDADSQLMappingPage getSQLMappingPage() {
	return SQLMappingPage;
}
public AdminDADSQLStatementPage getSQLStatementPage() {
	return SQLStatementPage;
}
public AdminDADFilenamePage getSavePage() {
	return SavePage;
}
public AdminDADSubtablePage getSubtablePage() {
	return SubtablePage;
}
public int getType() {
	return type;
}
public AdminDADValidationPage getValidationPage() {
	return ValidationPage;
}
/**
 * @param filename java.lang.String
 */
public void parse(String filename) throws IOException {
	
	// The parser is replaced before parsing, so if parse throws IOException the new parser stays
	// but the type keeps its old value.
	parser = new DADParser(COLUMN);
	parser.parse(filename);
	setType(parser.getType());
}
public void refreshPages() {

	if (getValidationPage()!=null) getValidationPage().refresh();
	// Page fields from an earlier build are never cleared, so each refresh is gated by the current
	// type as well as by null.
	if ((getType() == COLUMN) && (getSubtablePage()!=null)) getSubtablePage().refresh();
	// The SQL statement page is refreshed for RDB too, whenever one is set.
	if ((getType() == SQL) || (getType() == RDB)) {
		if (getPrologPage()!=null) getPrologPage().refresh();
		if (getSQLStatementPage()!=null) getSQLStatementPage().refresh();
	}
	if ((getType() == SQL) && (getSQLMappingPage()!=null)) getSQLMappingPage().refresh();
	if ((getType() == RDB) && (getRDBMappingPage()!=null)) getRDBMappingPage().refresh();
	if (getSavePage()!=null) getSavePage().refresh();
}
public void setGuide(AbstractAdminGuide newGuide) {
	guide = newGuide;
}
public void setLoadPage(AdminDADFilenamePage newPage) {
	LoadPage = newPage;
}
public void setParser(DADParser newParser) {
	parser = newParser;
}
public void setPrologPage(AdminDADPrologPage newPage) {
	PrologPage = newPage;
}
public void setRDBMappingPage(AdminDADRDBMappingPage newPage) {
	RDBMappingPage = newPage;
}
public void setSQLMappingPage(AdminDADSQLMappingPage newPage) {
	SQLMappingPage = newPage;
}
public void setSQLStatementPage(AdminDADSQLStatementPage newPage) {
	SQLStatementPage = newPage;
}
public void setSavePage(AdminDADFilenamePage newPage) {
	SavePage = newPage;
}
public void setSubtablePage(AdminDADSubtablePage newPage) {
	SubtablePage = newPage;
}
public void setType(int newType) {
	type = newType;
}
public void setValidationPage(AdminDADValidationPage newPage) {
	ValidationPage = newPage;
}
}
