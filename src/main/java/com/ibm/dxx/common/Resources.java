/*
 * Maps key constants to the user texts of the admin program through one ResourceBundle, loaded
 * once when the class initialises. Each constant's value is the same as its name, and that name is
 * the key in the properties file. getText returns the text, or the key itself when the bundle
 * lacks it, so a missing text shows up on screen as its key instead of causing a failure. Pages
 * call Resources.getText for plain labels and Utilities.getText with an argument array for
 * patterns, such as the Successful, FailedCodeMessage and Description texts.
 */
package com.ibm.dxx.common;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The user texts of the program. Each constant is the key of a text in the properties file of
 * the same name beside this class; a text with arguments is a MessageFormat pattern for
 * Utilities.getText.
 */
public class Resources {

	/**
	 * The base name matches this class's full name, so the file is
	 * com/ibm/dxx/common/Resources.properties on the class path; locale files such as
	 * Resources_de.properties are found by ResourceBundle's usual fallback.
	 */
	private static final String BUNDLE_NAME = "com.ibm.dxx.common.Resources";
	/**
	 * Read from the properties file only: a plain lookup would find this class, which has the
	 * name of the bundle, and fail on it.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME,
			ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));

	// Window titles
	public static final String ADMIN_TITLE_LAUNCHPAD = "ADMIN_TITLE_LAUNCHPAD";
	public static final String ADMIN_TITLE_IMPORT_WIZARD = "ADMIN_TITLE_IMPORT_WIZARD";
	public static final String ADMIN_TITLE_DAD_WIZARD = "ADMIN_TITLE_DAD_WIZARD";
	public static final String ADMIN_TITLE_COLUMN_WIZARD = "ADMIN_TITLE_COLUMN_WIZARD";
	public static final String ADMIN_TITLE_COLLECTION_WIZARD = "ADMIN_TITLE_COLLECTION_WIZARD";
	public static final String ADMIN_TITLE_ENABLESERVER_WIZARD = "ADMIN_TITLE_ENABLESERVER_WIZARD";

	// Step text above each page
	public static final String ADMIN_FIRST_STEP_TEXT = "ADMIN_FIRST_STEP_TEXT";
	/**
	 * For example, getText(ADMIN_STEP_TEXT) returns the file's text for that key, or the string
	 * "ADMIN_STEP_TEXT" itself when the file has no line for it.
	 */
	public static final String ADMIN_STEP_TEXT = "ADMIN_STEP_TEXT";
	public static final String ADMIN_LAST_STEP_TEXT = "ADMIN_LAST_STEP_TEXT";

	// Logon page
	public static final String ADMIN_LOGON_Title = "ADMIN_LOGON_Title";
	public static final String ADMIN_LOGON_TabTitle = "ADMIN_LOGON_TabTitle";
	public static final String ADMIN_LOGON_Description = "ADMIN_LOGON_Description";
	public static final String ADMIN_LOGON_Info = "ADMIN_LOGON_Info";
	public static final String ADMIN_LOGON_URL_Label = "ADMIN_LOGON_URL_Label";
	public static final String ADMIN_LOGON_Userid_Label = "ADMIN_LOGON_Userid_Label";
	public static final String ADMIN_LOGON_Password_Label = "ADMIN_LOGON_Password_Label";
	public static final String ADMIN_LOGON_Driver_Label = "ADMIN_LOGON_Driver_Label";
	public static final String ADMIN_LOGON_FirstTimeRegistered = "ADMIN_LOGON_FirstTimeRegistered";

	// Task selection pages
	public static final String ADMIN_SELECTION_Title = "ADMIN_SELECTION_Title";
	public static final String ADMIN_SELECTION_TabTitle = "ADMIN_SELECTION_TabTitle";
	public static final String ADMIN_SELECTION_Description = "ADMIN_SELECTION_Description";
	public static final String ADMIN_SELECTION_Info = "ADMIN_SELECTION_Info";
	public static final String ADMIN_TASK_CONNECT_DATABASE = "ADMIN_TASK_CONNECT_DATABASE";
	public static final String ADMIN_TASK_CONNECT_DATABASE_DESCRIPTION = "ADMIN_TASK_CONNECT_DATABASE_DESCRIPTION";
	public static final String ADMIN_TASK_CONNECT_SERVER = "ADMIN_TASK_CONNECT_SERVER";
	public static final String ADMIN_TASK_CONNECT_SERVER_DESCRIPTION = "ADMIN_TASK_CONNECT_SERVER_DESCRIPTION";
	public static final String ADMIN_TASKDATABASE_EnableDatabase_Description = "ADMIN_TASKDATABASE_EnableDatabase_Description";
	public static final String ADMIN_TASKDATABASE_DisableDatabase_Description = "ADMIN_TASKDATABASE_DisableDatabase_Description";
	public static final String ADMIN_TASKSERVER_EnableServer_Description = "ADMIN_TASKSERVER_EnableServer_Description";
	public static final String ADMIN_TASKSERVER_DisableServer_Description = "ADMIN_TASKSERVER_DisableServer_Description";
	public static final String ADMIN_TASKOTHER_ImportDTD_Description = "ADMIN_TASKOTHER_ImportDTD_Description";
	public static final String ADMIN_TASK_ColumnTitle = "ADMIN_TASK_ColumnTitle";
	public static final String ADMIN_TASK_ColumnDescription = "ADMIN_TASK_ColumnDescription";
	public static final String ADMIN_TASK_CollectionTitle = "ADMIN_TASK_CollectionTitle";
	public static final String ADMIN_TASK_CollectionDescription = "ADMIN_TASK_CollectionDescription";
	/**
	 * These task descriptions are patterns whose {0} is the connected database's name from
	 * getDboName; before a connection, that name is "", so {0} shows as empty.
	 */
	public static final String ADMIN_TASKCOLUMN_AddColumn_Description = "ADMIN_TASKCOLUMN_AddColumn_Description";
	public static final String ADMIN_TASKCOLUMN_EnableColumn_Description = "ADMIN_TASKCOLUMN_EnableColumn_Description";
	public static final String ADMIN_TASKCOLUMN_DisableColumn_Description = "ADMIN_TASKCOLUMN_DisableColumn_Description";
	public static final String ADMIN_TASKCOLLECTION_EnableCollection_Description = "ADMIN_TASKCOLLECTION_EnableCollection_Description";
	public static final String ADMIN_TASKCOLLECTION_DisableCollection_Description = "ADMIN_TASKCOLLECTION_DisableCollection_Description";
	/**
	 * On the table-column pages, each of these titles is used for the page title and also for the
	 * run button label returned by getPageDoItLabel.
	 */
	public static final String ADMIN_ADDCOLUMN_Title = "ADMIN_ADDCOLUMN_Title";
	public static final String ADMIN_ENABLECOLUMN_Title = "ADMIN_ENABLECOLUMN_Title";
	public static final String ADMIN_DISABLECOLUMN_Title = "ADMIN_DISABLECOLUMN_Title";
	public static final String ADMIN_ENABLECOLLECTION_Title = "ADMIN_ENABLECOLLECTION_Title";
	public static final String ADMIN_DISABLECOLLECTION_Title = "ADMIN_DISABLECOLLECTION_Title";
	public static final String ADMIN_SEARCH_Title = "ADMIN_SEARCH_Title";

	// Enable and disable a database or server
	public static final String ADMIN_ENABLEDATABASE_Title = "ADMIN_ENABLEDATABASE_Title";
	public static final String ADMIN_ENABLEDATABASE_TabTitle = "ADMIN_ENABLEDATABASE_TabTitle";
	public static final String ADMIN_ENABLEDATABASE_Description = "ADMIN_ENABLEDATABASE_Description";
	public static final String ADMIN_ENABLEDATABASE_Info = "ADMIN_ENABLEDATABASE_Info";
	public static final String ADMIN_ENABLEDATABASE_InfoCase = "ADMIN_ENABLEDATABASE_InfoCase";
	public static final String ADMIN_ENABLEDATABASE_YesDescription = "ADMIN_ENABLEDATABASE_YesDescription";
	public static final String ADMIN_ENABLEDATABASE_NoDescription = "ADMIN_ENABLEDATABASE_NoDescription";
	public static final String ADMIN_ENABLEDATABASE_FailedCodeMessage = "ADMIN_ENABLEDATABASE_FailedCodeMessage";
	public static final String ADMIN_ENABLEDATABASE_FailedException = "ADMIN_ENABLEDATABASE_FailedException";
	public static final String ADMIN_DISABLEDATABASE_Title = "ADMIN_DISABLEDATABASE_Title";
	public static final String ADMIN_DISABLEDATABASE_TabTitle = "ADMIN_DISABLEDATABASE_TabTitle";
	public static final String ADMIN_DISABLEDATABASE_Description = "ADMIN_DISABLEDATABASE_Description";
	public static final String ADMIN_DISABLEDATABASE_Info = "ADMIN_DISABLEDATABASE_Info";
	public static final String ADMIN_DISABLEDATABASE_InfoCase = "ADMIN_DISABLEDATABASE_InfoCase";
	public static final String ADMIN_DISABLEDATABASE_YesDescription = "ADMIN_DISABLEDATABASE_YesDescription";
	public static final String ADMIN_DISABLEDATABASE_NoDescription = "ADMIN_DISABLEDATABASE_NoDescription";
	public static final String ADMIN_DISABLEDATABASE_FailedCodeMessage = "ADMIN_DISABLEDATABASE_FailedCodeMessage";
	public static final String ADMIN_DISABLEDATABASE_FailedException = "ADMIN_DISABLEDATABASE_FailedException";
	public static final String ADMIN_ENABLESERVER_Title = "ADMIN_ENABLESERVER_Title";
	public static final String ADMIN_DISABLESERVER_Title = "ADMIN_DISABLESERVER_Title";

	// Import DTD page
	public static final String ADMIN_IMPORTDTD_Title = "ADMIN_IMPORTDTD_Title";
	public static final String ADMIN_IMPORTDTD_TabTitle = "ADMIN_IMPORTDTD_TabTitle";
	public static final String ADMIN_IMPORTDTD_Description = "ADMIN_IMPORTDTD_Description";
	public static final String ADMIN_IMPORTDTD_Info = "ADMIN_IMPORTDTD_Info";
	public static final String ADMIN_IMPORTDTD_DTDFilename_Label = "ADMIN_IMPORTDTD_DTDFilename_Label";
	public static final String ADMIN_IMPORTDTD_DTDID_Label = "ADMIN_IMPORTDTD_DTDID_Label";
	public static final String ADMIN_IMPORTDTD_Author_Label = "ADMIN_IMPORTDTD_Author_Label";
	/**
	 * Also shared outside the import page: a pattern whose {0} is a file name.
	 * AdminColumnEnablePage shows it in the status for a missing DAD file, and
	 * AdminDADFilenamePage shows it in an error dialog.
	 */
	public static final String ADMIN_IMPORTDTD_NotExistFile = "ADMIN_IMPORTDTD_NotExistFile";
	public static final String ADMIN_IMPORTDTD_Successful = "ADMIN_IMPORTDTD_Successful";

	// DAD editor: task button
	public static final String ADMIN_DAD_EditDAD = "ADMIN_DAD_EditDAD";
	public static final String ADMIN_DAD_EditDAD_Description = "ADMIN_DAD_EditDAD_Description";

	// DAD editor: validation page
	public static final String ADMIN_DAD_VALIDATE_Title = "ADMIN_DAD_VALIDATE_Title";
	public static final String ADMIN_DAD_VALIDATE_TabTitle = "ADMIN_DAD_VALIDATE_TabTitle";
	public static final String ADMIN_DAD_VALIDATE_Description = "ADMIN_DAD_VALIDATE_Description";
	public static final String ADMIN_DAD_VALIDATE_Info = "ADMIN_DAD_VALIDATE_Info";
	public static final String ADMIN_DAD_VALIDATE_YesDesc = "ADMIN_DAD_VALIDATE_YesDesc";
	public static final String ADMIN_DAD_VALIDATE_NoDesc = "ADMIN_DAD_VALIDATE_NoDesc";
	public static final String ADMIN_DAD_DTDID_DTDID_Label = "ADMIN_DAD_DTDID_DTDID_Label";
	public static final String ADMIN_DAD_DTDID_NoDTDs = "ADMIN_DAD_DTDID_NoDTDs";

	// DAD editor: prolog and document type page
	public static final String ADMIN_DAD_SQLTEXT_Title = "ADMIN_DAD_SQLTEXT_Title";
	public static final String ADMIN_DAD_SQLTEXT_TabTitle = "ADMIN_DAD_SQLTEXT_TabTitle";
	public static final String ADMIN_DAD_SQLTEXT_Description = "ADMIN_DAD_SQLTEXT_Description";
	public static final String ADMIN_DAD_SQLTEXT_Info = "ADMIN_DAD_SQLTEXT_Info";
	public static final String ADMIN_DAD_SQLTEXT_Prolog = "ADMIN_DAD_SQLTEXT_Prolog";
	public static final String ADMIN_DAD_SQLTEXT_Doctype = "ADMIN_DAD_SQLTEXT_Doctype";

	// DAD editor: SQL statement page
	public static final String ADMIN_DAD_SQLSTATEMENT_Title = "ADMIN_DAD_SQLSTATEMENT_Title";
	public static final String ADMIN_DAD_SQLSTATEMENT_TabTitle = "ADMIN_DAD_SQLSTATEMENT_TabTitle";
	public static final String ADMIN_DAD_SQLSTATEMENT_Description = "ADMIN_DAD_SQLSTATEMENT_Description";
	public static final String ADMIN_DAD_SQLSTATEMENT_Info = "ADMIN_DAD_SQLSTATEMENT_Info";
	public static final String ADMIN_DAD_SQLSTATEMENT_SQLStatement = "ADMIN_DAD_SQLSTATEMENT_SQLStatement";
	public static final String ADMIN_DAD_SQLSTATEMENT_SampleResults = "ADMIN_DAD_SQLSTATEMENT_SampleResults";
	public static final String ADMIN_DAD_SQLSTATEMENT_TestSQL = "ADMIN_DAD_SQLSTATEMENT_TestSQL";
	public static final String ADMIN_DAD_SQLSTATEMENT_ClickTestSQL = "ADMIN_DAD_SQLSTATEMENT_ClickTestSQL";
	public static final String ADMIN_DAD_SQLSTATEMENT_IsValid = "ADMIN_DAD_SQLSTATEMENT_IsValid";
	public static final String ADMIN_DAD_SQLSTATEMENT_IsNotValid = "ADMIN_DAD_SQLSTATEMENT_IsNotValid";

	// DAD editor: SQL mapping page
	public static final String ADMIN_DAD_SQLMAPPING_Title = "ADMIN_DAD_SQLMAPPING_Title";
	public static final String ADMIN_DAD_SQLMAPPING_TabTitle = "ADMIN_DAD_SQLMAPPING_TabTitle";
	public static final String ADMIN_DAD_SQLMAPPING_Description = "ADMIN_DAD_SQLMAPPING_Description";
	public static final String ADMIN_DAD_SQLMAPPING_Info = "ADMIN_DAD_SQLMAPPING_Info";
	public static final String ADMIN_DAD_SQLMAPPING_NodeType = "ADMIN_DAD_SQLMAPPING_NodeType";
	public static final String ADMIN_DAD_SQLMAPPING_NodeName = "ADMIN_DAD_SQLMAPPING_NodeName";
	public static final String ADMIN_DAD_SQLMAPPING_ColumnName = "ADMIN_DAD_SQLMAPPING_ColumnName";
	public static final String ADMIN_DAD_SQLMAPPING_AttributeNeeds = "ADMIN_DAD_SQLMAPPING_AttributeNeeds";
	public static final String ADMIN_DAD_SQLMAPPING_ElementNeeds = "ADMIN_DAD_SQLMAPPING_ElementNeeds";
	public static final String ADMIN_DAD_SQLMAPPING_TextNeeds = "ADMIN_DAD_SQLMAPPING_TextNeeds";
	public static final String ADMIN_DAD_SQLMAPPING_ClickApply = "ADMIN_DAD_SQLMAPPING_ClickApply";

	// DAD editor: RDB mapping page
	public static final String ADMIN_DAD_RDBMAPPING_Title = "ADMIN_DAD_RDBMAPPING_Title";
	public static final String ADMIN_DAD_RDBMAPPING_TabTitle = "ADMIN_DAD_RDBMAPPING_TabTitle";
	public static final String ADMIN_DAD_RDBMAPPING_Description = "ADMIN_DAD_RDBMAPPING_Description";
	public static final String ADMIN_DAD_RDBMAPPING_Info = "ADMIN_DAD_RDBMAPPING_Info";
	public static final String ADMIN_DAD_RDBMAPPING_NodeType = "ADMIN_DAD_RDBMAPPING_NodeType";
	public static final String ADMIN_DAD_RDBMAPPING_NodeName = "ADMIN_DAD_RDBMAPPING_NodeName";
	public static final String ADMIN_DAD_RDBMAPPING_TableName = "ADMIN_DAD_RDBMAPPING_TableName";
	public static final String ADMIN_DAD_RDBMAPPING_TableKey = "ADMIN_DAD_RDBMAPPING_TableKey";
	public static final String ADMIN_DAD_RDBMAPPING_ColumnName = "ADMIN_DAD_RDBMAPPING_ColumnName";
	public static final String ADMIN_DAD_RDBMAPPING_ColumnType = "ADMIN_DAD_RDBMAPPING_ColumnType";
	public static final String ADMIN_DAD_RDBMAPPING_ConditionText = "ADMIN_DAD_RDBMAPPING_ConditionText";
	public static final String ADMIN_DAD_RDBMAPPING_AttributeNeeds = "ADMIN_DAD_RDBMAPPING_AttributeNeeds";
	public static final String ADMIN_DAD_RDBMAPPING_ElementNeeds = "ADMIN_DAD_RDBMAPPING_ElementNeeds";
	public static final String ADMIN_DAD_RDBMAPPING_ColumnNeeds = "ADMIN_DAD_RDBMAPPING_ColumnNeeds";
	public static final String ADMIN_DAD_RDBMAPPING_TableNeeds = "ADMIN_DAD_RDBMAPPING_TableNeeds";
	public static final String ADMIN_DAD_RDBMAPPING_ConditionNeeds = "ADMIN_DAD_RDBMAPPING_ConditionNeeds";
	public static final String ADMIN_DAD_RDBMAPPING_ClickApply = "ADMIN_DAD_RDBMAPPING_ClickApply";

	// DAD editor: node names of the mapping trees
	public static final String ADMIN_DAD_XCOLLECTION_Root = "ADMIN_DAD_XCOLLECTION_Root";
	public static final String ADMIN_DAD_XCOLLECTION_Attribute = "ADMIN_DAD_XCOLLECTION_Attribute";
	public static final String ADMIN_DAD_XCOLLECTION_Element = "ADMIN_DAD_XCOLLECTION_Element";
	public static final String ADMIN_DAD_XCOLLECTION_Text = "ADMIN_DAD_XCOLLECTION_Text";
	public static final String ADMIN_DAD_XCOLLECTION_Table = "ADMIN_DAD_XCOLLECTION_Table";
	public static final String ADMIN_DAD_XCOLLECTION_Column = "ADMIN_DAD_XCOLLECTION_Column";
	public static final String ADMIN_DAD_XCOLLECTION_Condition = "ADMIN_DAD_XCOLLECTION_Condition";
	public static final String ADMIN_DAD_XCOLLECTION_RootName = "ADMIN_DAD_XCOLLECTION_RootName";
	public static final String ADMIN_DAD_XCOLLECTION_AttributeName = "ADMIN_DAD_XCOLLECTION_AttributeName";
	public static final String ADMIN_DAD_XCOLLECTION_AttributeNameValue = "ADMIN_DAD_XCOLLECTION_AttributeNameValue";
	public static final String ADMIN_DAD_XCOLLECTION_ElementName = "ADMIN_DAD_XCOLLECTION_ElementName";
	public static final String ADMIN_DAD_XCOLLECTION_TextName = "ADMIN_DAD_XCOLLECTION_TextName";
	public static final String ADMIN_DAD_XCOLLECTION_ColumnName = "ADMIN_DAD_XCOLLECTION_ColumnName";
	public static final String ADMIN_DAD_XCOLLECTION_ColumnNameType = "ADMIN_DAD_XCOLLECTION_ColumnNameType";
	public static final String ADMIN_DAD_XCOLLECTION_TableName = "ADMIN_DAD_XCOLLECTION_TableName";
	public static final String ADMIN_DAD_XCOLLECTION_TableNameKey = "ADMIN_DAD_XCOLLECTION_TableNameKey";
	public static final String ADMIN_DAD_XCOLLECTION_ConditionText = "ADMIN_DAD_XCOLLECTION_ConditionText";

	// DAD editor: side table page
	public static final String ADMIN_DAD_SUBTABLE_Title = "ADMIN_DAD_SUBTABLE_Title";
	public static final String ADMIN_DAD_SUBTABLE_TabTitle = "ADMIN_DAD_SUBTABLE_TabTitle";
	public static final String ADMIN_DAD_SUBTABLE_Description = "ADMIN_DAD_SUBTABLE_Description";
	public static final String ADMIN_DAD_SUBTABLE_Info = "ADMIN_DAD_SUBTABLE_Info";
	public static final String ADMIN_DAD_SUBTABLE_TableName = "ADMIN_DAD_SUBTABLE_TableName";
	public static final String ADMIN_DAD_SUBTABLE_ColumnName = "ADMIN_DAD_SUBTABLE_ColumnName";
	public static final String ADMIN_DAD_SUBTABLE_Type = "ADMIN_DAD_SUBTABLE_Type";
	public static final String ADMIN_DAD_SUBTABLE_Path = "ADMIN_DAD_SUBTABLE_Path";
	public static final String ADMIN_DAD_SUBTABLE_MultipleOccurance = "ADMIN_DAD_SUBTABLE_MultipleOccurance";
	public static final String ADMIN_DAD_SUBTABLE_TableName_Label = "ADMIN_DAD_SUBTABLE_TableName_Label";
	public static final String ADMIN_DAD_SUBTABLE_ColumnName_Label = "ADMIN_DAD_SUBTABLE_ColumnName_Label";
	public static final String ADMIN_DAD_SUBTABLE_Type_Label = "ADMIN_DAD_SUBTABLE_Type_Label";
	public static final String ADMIN_DAD_SUBTABLE_Length_Label = "ADMIN_DAD_SUBTABLE_Length_Label";
	public static final String ADMIN_DAD_SUBTABLE_Path_Label = "ADMIN_DAD_SUBTABLE_Path_Label";
	public static final String ADMIN_DAD_SUBTABLE_MultipleOccurance_Label = "ADMIN_DAD_SUBTABLE_MultipleOccurance_Label";
	public static final String ADMIN_DAD_SUBTABLE_AddedColumn = "ADMIN_DAD_SUBTABLE_AddedColumn";
	public static final String ADMIN_DAD_SUBTABLE_UpdatedColumn = "ADMIN_DAD_SUBTABLE_UpdatedColumn";
	public static final String ADMIN_DAD_SUBTABLE_RemovedColumn = "ADMIN_DAD_SUBTABLE_RemovedColumn";
	public static final String ADMIN_DAD_SUBTABLE_ResetColumn = "ADMIN_DAD_SUBTABLE_ResetColumn";
	public static final String ADMIN_DAD_SUBTABLE_DuplicateTableName = "ADMIN_DAD_SUBTABLE_DuplicateTableName";
	public static final String ADMIN_DAD_SUBTABLE_DuplicateColumnName = "ADMIN_DAD_SUBTABLE_DuplicateColumnName";

	// Common texts
	public static final String COMMON_DEFAULT_URL = "COMMON_DEFAULT_URL";
	public static final String COMMON_Yes = "COMMON_Yes";
	public static final String COMMON_No = "COMMON_No";
	public static final String COMMON_New = "COMMON_New";
	public static final String COMMON_Add = "COMMON_Add";
	public static final String COMMON_Change = "COMMON_Change";
	public static final String COMMON_Remove = "COMMON_Remove";
	public static final String COMMON_Details = "COMMON_Details";
	public static final String COMMON_Dots = "COMMON_Dots";
	public static final String COMMON_FindDots = "COMMON_FindDots";
	public static final String COMMON_RunningDots = "COMMON_RunningDots";
	public static final String COMMON_Exception_Msg = "COMMON_Exception_Msg";

	// DAD file, column and collection pages
	public static final String ADMIN_DAD_FILENAME_Title = "ADMIN_DAD_FILENAME_Title";
	public static final String ADMIN_DAD_FILENAME_TabTitle = "ADMIN_DAD_FILENAME_TabTitle";
	public static final String ADMIN_DAD_FILENAME_Description = "ADMIN_DAD_FILENAME_Description";
	public static final String ADMIN_DAD_FILENAME_Info = "ADMIN_DAD_FILENAME_Info";
	public static final String ADMIN_DAD_FILENAME_Filename_Label = "ADMIN_DAD_FILENAME_Filename_Label";
	public static final String ADMIN_DAD_FILENAME_NewDAD_Label = "ADMIN_DAD_FILENAME_NewDAD_Label";
	public static final String ADMIN_DAD_FILENAME_Xcolumn = "ADMIN_DAD_FILENAME_Xcolumn";
	public static final String ADMIN_DAD_FILENAME_SQLMapping = "ADMIN_DAD_FILENAME_SQLMapping";
	public static final String ADMIN_DAD_FILENAME_RDBMapping = "ADMIN_DAD_FILENAME_RDBMapping";
	public static final String ADMIN_DAD_FILENAME_Read = "ADMIN_DAD_FILENAME_Read";
	public static final String ADMIN_DAD_FILENAME_SaveTitle = "ADMIN_DAD_FILENAME_SaveTitle";
	public static final String ADMIN_DAD_FILENAME_SaveTabTitle = "ADMIN_DAD_FILENAME_SaveTabTitle";
	public static final String ADMIN_DAD_FILENAME_SaveDescription = "ADMIN_DAD_FILENAME_SaveDescription";
	public static final String ADMIN_DAD_FILENAME_SaveInfo = "ADMIN_DAD_FILENAME_SaveInfo";
	public static final String ADMIN_DAD_FILENAME_Saved = "ADMIN_DAD_FILENAME_Saved";
	/**
	 * Field labels shared by several pages: CollectionName on both collection pages, TableSpace on
	 * both enable pages, and TableName and ColumnName on the column pages.
	 */
	public static final String ADMIN_TABLECOLUMN_TableName_Label = "ADMIN_TABLECOLUMN_TableName_Label";
	public static final String ADMIN_TABLECOLUMN_ColumnName_Label = "ADMIN_TABLECOLUMN_ColumnName_Label";
	public static final String ADMIN_TABLECOLUMN_TableSpace_Label = "ADMIN_TABLECOLUMN_TableSpace_Label";
	public static final String ADMIN_TABLECOLUMN_CollectionName_Label = "ADMIN_TABLECOLUMN_CollectionName_Label";
	/**
	 * NoTables takes the database name as {0}; Successful takes {0} table and {1} new column.
	 * There is no failure-code text, because this page's executeDoIt returns null.
	 */
	public static final String ADMIN_ADDCOLUMN_TabTitle = "ADMIN_ADDCOLUMN_TabTitle";
	public static final String ADMIN_ADDCOLUMN_Info = "ADMIN_ADDCOLUMN_Info";
	public static final String ADMIN_ADDCOLUMN_Type_Label = "ADMIN_ADDCOLUMN_Type_Label";
	public static final String ADMIN_ADDCOLUMN_NoTables = "ADMIN_ADDCOLUMN_NoTables";
	public static final String ADMIN_ADDCOLUMN_Successful = "ADMIN_ADDCOLUMN_Successful";
	/**
	 * FailedCodeMessage takes {0} table, {1} column, {2} error code as text and {3} error message;
	 * NoColumns takes the database name; Successful takes table and column.
	 */
	public static final String ADMIN_ENABLECOLUMN_TabTitle = "ADMIN_ENABLECOLUMN_TabTitle";
	public static final String ADMIN_ENABLECOLUMN_Info = "ADMIN_ENABLECOLUMN_Info";
	public static final String ADMIN_ENABLECOLUMN_DefaultView_Label = "ADMIN_ENABLECOLUMN_DefaultView_Label";
	public static final String ADMIN_ENABLECOLUMN_RootID_Label = "ADMIN_ENABLECOLUMN_RootID_Label";
	public static final String ADMIN_ENABLECOLUMN_NoColumns = "ADMIN_ENABLECOLUMN_NoColumns";
	public static final String ADMIN_ENABLECOLUMN_Successful = "ADMIN_ENABLECOLUMN_Successful";
	public static final String ADMIN_ENABLECOLUMN_FailedCodeMessage = "ADMIN_ENABLECOLUMN_FailedCodeMessage";
	/**
	 * Same argument layout as the enable-column texts: table, column, code and message for a
	 * failure, and the database name for NoColumns.
	 */
	public static final String ADMIN_DISABLECOLUMN_TabTitle = "ADMIN_DISABLECOLUMN_TabTitle";
	public static final String ADMIN_DISABLECOLUMN_Info = "ADMIN_DISABLECOLUMN_Info";
	public static final String ADMIN_DISABLECOLUMN_NoColumns = "ADMIN_DISABLECOLUMN_NoColumns";
	public static final String ADMIN_DISABLECOLUMN_Successful = "ADMIN_DISABLECOLUMN_Successful";
	public static final String ADMIN_DISABLECOLUMN_FailedCodeMessage = "ADMIN_DISABLECOLUMN_FailedCodeMessage";
	/**
	 * For both collection pages, Successful takes {0} the collection name, and FailedCodeMessage
	 * takes {0} collection, {1} error code as text and {2} error message.
	 */
	public static final String ADMIN_ENABLECOLLECTION_TabTitle = "ADMIN_ENABLECOLLECTION_TabTitle";
	public static final String ADMIN_ENABLECOLLECTION_Info = "ADMIN_ENABLECOLLECTION_Info";
	public static final String ADMIN_ENABLECOLLECTION_Successful = "ADMIN_ENABLECOLLECTION_Successful";
	public static final String ADMIN_ENABLECOLLECTION_FailedCodeMessage = "ADMIN_ENABLECOLLECTION_FailedCodeMessage";
	public static final String ADMIN_DISABLECOLLECTION_TabTitle = "ADMIN_DISABLECOLLECTION_TabTitle";
	public static final String ADMIN_DISABLECOLLECTION_Info = "ADMIN_DISABLECOLLECTION_Info";
	public static final String ADMIN_DISABLECOLLECTION_Successful = "ADMIN_DISABLECOLLECTION_Successful";
	public static final String ADMIN_DISABLECOLLECTION_FailedCodeMessage = "ADMIN_DISABLECOLLECTION_FailedCodeMessage";

	// Messages
	public static final String DXXA002I = "DXXA002I";
	public static final String DXXA003E = "DXXA003E";
	public static final String DXXA004E = "DXXA004E";
	public static final String DXXA005I = "DXXA005I";
	public static final String DXXA006I = "DXXA006I";
	public static final String DXXA007E = "DXXA007E";
	public static final String DXXA035I = "DXXA035I";
	public static final String DXXA036I = "DXXA036I";

/**
 * Returns the text of a key.
 * @param key one of the key constants of this class
 * @return the text, or the key itself when the bundle has no text for it
 */
public static String getText(String key) {
	// getString throws MissingResourceException for an absent key, and that case is caught below;
	// a null key throws NullPointerException, which is not caught. For example,
	// getText("NO_SUCH_KEY") returns "NO_SUCH_KEY".
	try {
		return bundle.getString(key);
	}
	catch (MissingResourceException e) {
		// Returning the key keeps the program running and leaves the missing text visible on
		// screen under its key name.
		return key;
	}
}
}
