/*
 * Reads a DAD XML file into an XML4J TXDocument, copies its settings into fields, and writes a
 * fresh DAD document back from those fields. parse walks the child elements of the DAD root: dtdid
 * and validation become fields, each table column under Xcolumn becomes a DADSubtable, and
 * Xcollection children fill the SQL statement, prolog, doctype and root node. After that walk,
 * determineType picks the column, SQL or RDB mode from whether any Xcollection was seen and
 * whether a statement was found. buildXML then rebuilds a document for a given mode and replaces
 * doc; print writes whichever doc is current.
 */
package com.ibm.dxx.admin.common;

import com.ibm.dxx.common.Utilities;
import com.ibm.dxx.common.VectorSorter;
import com.ibm.xml.parser.FormatPrintVisitor;
import com.ibm.xml.parser.NonRecursivePreorderTreeTraversal;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DADParser
{
   private String filename;
   private String dtdid;
   private boolean validation;
   /**
    * Holds one entry per table/column pair read from Xcolumn; buildXMLColumn sorts and regroups it
    * by table.
    */
   private Vector subtables;
   private DADXcollection_node xcollection_node;
   private String sql_stmt;
   private TXDocument doc;

   private String prolog;
   private String doctype;
   private String xml_version;

   /**
    * Holds a mode constant from AdminDADObject: COLUMN, SQL or RDB.
    */
   private int type;
   /**
    * Counts the Xcollection elements seen. Any nonzero value makes determineType pick a collection
    * mode.
    */
   private int xCollectionCount = 0;

   public static final String DAD = "DAD";
   public static final String DTDID = "dtdid";
   public static final String VALIDATION = "validation";
   public static final String XCOLUMN = "Xcolumn";
   public static final String XCOLLECTION = "Xcollection";
   public static final String SQL_STMT = "SQL_stmt";
   public static final String PROLOG = "prolog";
   public static final String DOCTYPE = "doctype";
   public static final String YES = "YES";
   public static final String NO = "NO";

   /**
    * The given type stays in effect only until parse replaces it with the type derived from the
    * file.
    */
   public DADParser( int t )
   {

      filename = null;
      dtdid = "";
      validation = true;
      subtables = new Vector();
      xcollection_node = new DADXcollection_node();
      sql_stmt = "";
      doc = null;
      prolog = "";
      doctype = "";
      xml_version = null;
      xCollectionCount = 0;

      setType( t );
   }

   public void parse( String f ) throws IOException
   {
      setFilename( f );

      parse();

   }

   private void parse() throws IOException
   {
      Utilities.TRACE( "DADParser::parse, file = " + getFilename() );
      Parser p = new Parser( getFilename() );
      // Turns off the parser's warning for a file that has no XML declaration.
      p.setWarningNoXMLDecl( false );
      Utilities.TRACE( "DADParser::parse, before create InputStream" );
      // The stream is closed in the finally block even when readStream throws.
      InputStream in = new FileInputStream( getFilename() );
      try { setDoc( p.readStream( in ) ); }
      finally { in.close(); }

      Utilities.TRACE( "DADParser::parse, before processElements" );
      // This must run before determineType, because the type depends on the count and the
      // statement recorded here.
      processElements( getDoc() );

      // The version read from the file is kept so that addVersion writes it back into rebuilt
      // documents.
      setXml_version( getDoc().getVersion() );

      // set the type
      Utilities.TRACE( "DADParser::parse, before determineType" );
      setType( determineType() );
   }

   // 0 = Xcolumn, 1 = Xcollection with SQL statement, 2 = Xcollection without one
   private int determineType()
   {
      Utilities.TRACE( "DADParser::determinType, xCollectionCount=" + xCollectionCount );
      // Example: one Xcollection with a non-blank SQL_stmt gives SQL. One without it, or with only
      // whitespace (trimmed to empty), gives RDB. No Xcollection gives COLUMN.
      if ( xCollectionCount > 0 )
      {

         if ( ( sql_stmt != null && !sql_stmt.equals( "" ) ) )
            return AdminDADObject.SQL;
         else
            return AdminDADObject.RDB;

      }
      else
         return AdminDADObject.COLUMN;

   }

   private void processElements( TXDocument doc )
   {
      TXElement root = (TXElement)doc.getDocumentElement();
      // If the root is not named DAD, every field keeps its default, so the type becomes COLUMN
      // and there are no subtables.
      if ( !root.getNodeName().equals( "DAD" ) )
         return;
      NodeList nl = root.getChildNodes();
      Node nsub;
      String tag;
      for ( int i = 0; i < nl.getLength(); ++i )
      {
         nsub = nl.item( i );
         // Non-element children, such as whitespace text, are skipped; element tags other than the
         // four handled here are ignored.
         if ( !( nsub instanceof TXElement ) )
            continue;
         tag = nsub.getNodeName();
         if ( tag.equals( DTDID ) )
            processDTDID( (TXElement)nsub );
         else if ( tag.equals( VALIDATION ) )
            processValidation( (TXElement)nsub );
         else if ( tag.equals( XCOLUMN ) )
            processXcolumn( (TXElement)nsub );
         else if ( tag.equals( XCOLLECTION ) )
            processXcollection( (TXElement)nsub );

      }
   }

   private void processDTDID( TXElement r )
   {
      // The text is stored as is, without the trimming applied to SQL_stmt.
      setDtdid( r.getText() );
   }
   private void processValidation( TXElement r )
   {
      // The element text is upper-cased before Utilities.stringToBoolean converts it.
      setValidation( Utilities.stringToBoolean( r.getText().toUpperCase() ) );
   }
   /**
    * Adds one DADSubtable per column child, each carrying the table's name attribute. A table with
    * three columns therefore adds three entries, which buildXMLColumn later regroups under one
    * table element.
    */
   private void processSubtable( TXElement r )
   {
      DADSubtable st;
      String tableName = r.getAttribute( "name" );

      NodeList nl = r.getChildNodes();
      Node cnode;
      for ( int i = 0; i < nl.getLength(); ++i )
      {
         cnode = nl.item( i );
         if ( ( cnode instanceof TXElement ) && ( cnode.getNodeName().equals( "column" ) ) )
         {
            st = new DADSubtable( tableName, (TXElement)cnode );
            getSubtables().addElement( st );

         }
      }

   }

   /**
    * Linear search that returns the first entry matching both names, or null if none matches.
    */
   public DADSubtable getDADSubtable( String t, String c )
   {
      for ( int i = 0; i < subtables.size(); i++ )
      {
         DADSubtable st1 = (DADSubtable)subtables.elementAt( i );
         if ( st1.getTableName().equals( t ) && st1.getColumnName().equals( c ) )
            return st1;
      }
      return null;
   }

   /**
    * Fails when any multi-occurring entry shares its table name with another entry, so a
    * multi-occurring table must hold exactly one column. Example: entries (T, a, multi-occur) and
    * (T, b) give false.
    */
   public boolean isTableNamesMultiOccurValid()
   {
      DADSubtable st1, st2;
      for ( int i = 0; i < subtables.size(); i++ )
      {
         st1 = (DADSubtable)subtables.elementAt( i );

         if ( st1.getMultiOccur() )
         {
            Utilities.TRACE( "[MultiOccur] table = " + st1.getTableName() + ", subtables.size= " + subtables.size() );
            for ( int j = 0; j < subtables.size(); j++ )
            {
               if ( j != i )
               {
                  st2 = (DADSubtable)subtables.elementAt( j );

                  if ( st1.getTableName().equals( st2.getTableName() ) )
                  {
                     Utilities.TRACE( "subtable.tablename = " + st1.getTableName() + ", path = " + st1.getPath() );
                     Utilities.TRACE( "subtable2.tablename = " + st2.getTableName() + ", path = " + st2.getPath() );
                     return false;
                  }
               }
            }
         }

      }
      return true;
   }

   /**
    * Returns false when two entries share both table and column names. Each pair is compared
    * twice, which does not change the result.
    */
   public boolean isColumnNamesValid()
   {
      DADSubtable st1, st2;
      for ( int i = 0; i < subtables.size(); i++ )
      {
         st1 = (DADSubtable)subtables.elementAt( i );

         for ( int j = 0; j < subtables.size(); j++ )
         {
            if ( i != j )
            {
               st2 = (DADSubtable)subtables.elementAt( j );

               if ( st1.getTableName().equals( st2.getTableName() ) && st1.getColumnName().equals( st2.getColumnName() ) )
                  return false;
            }
         }
      }
      return true;
   }

   /**
    * Several Xcolumn elements all append to the same subtables vector.
    */
   private void processXcolumn( TXElement r )
   {
      NodeList nl = r.getChildNodes();
      Node cnode;
      for ( int i = 0; i < nl.getLength(); ++i )
      {
         cnode = nl.item( i );
         if ( ( cnode instanceof TXElement ) && ( cnode.getNodeName().equals( "table" ) ) )
            processSubtable( (TXElement)cnode );
      }
   }
   private void processXcollection( TXElement r )
   {
      // Incremented before the children are read, so determineType, called for root_node below,
      // already reports a collection mode.
      xCollectionCount++;

      NodeList nl = r.getChildNodes();
      Node cnode;

      String nodeName = "";

      for ( int i = 0; i < nl.getLength(); ++i )
      {
         cnode = nl.item( i );
         if ( !( cnode instanceof TXElement ) )
            continue;
         else
         {

            nodeName = cnode.getNodeName();

            // Repeated children, or a second Xcollection, overwrite the values stored earlier.
            if ( nodeName.equals( SQL_STMT ) )
            {
               setSql_stmt( ( (TXElement)cnode ).getText().trim() );
            }
            else if ( nodeName.equals( PROLOG ) )
            {
               setProlog( ( (TXElement)cnode ).getText() );
            }
            else if ( nodeName.equals( DOCTYPE ) )
            {
               setDoctype( ( (TXElement)cnode ).getText() );
            }
            else if ( nodeName.equals( "root_node" ) )
            {
               // The mode given to the node depends on the children read so far. If root_node
               // comes before SQL_stmt, determineType still sees no statement and passes RDB.
               setXcollection_node( new DADXcollection_node( (TXElement)cnode, determineType() ) );
            }
         }
      }
   }

   public TXDocument buildXML( int t )
   {

      // Returns null for any value other than the three mode constants.
      switch ( t )
      {
         case AdminDADObject.COLUMN:
            return buildXMLColumn();  // Xcolumn
         case AdminDADObject.SQL:
            return buildXMLSQL(); // Xcollection with SQL statement
         case AdminDADObject.RDB:
            return buildXMLRDB();   // Xcollection without SQL statement
         default:
            return null;
      }
   }

   private void addVersion( TXDocument d )
   {
      // A missing or empty version becomes 1.0, which is also stored back in the field.
      if ( getXml_version() == null || getXml_version().equals( "" ) )
         setXml_version( "1.0" );

      d.setVersion( getXml_version() );
   }

   public TXDocument buildXMLColumn()
   {
      // Each build replaces doc, so the parsed document is no longer held after this call.
      setDoc( new TXDocument() );
      Parent rootParent = getDoc(), currentParent, tableParent;
      TXElement dadElement, tempElement, xcolumnElement;
      dadElement = (TXElement)getDoc().createElement( DAD );
      currentParent = dadElement;
      // dtdid is written only when non-empty; validation is always written.
      if ( getDtdid() != null && !getDtdid().equals( "" ) )
      {
         tempElement = (TXElement)getDoc().createElement( DTDID );
         tempElement.addTextElement( new TXText( getDtdid() ) );
         currentParent.appendChild( tempElement );
      }
      tempElement = (TXElement)getDoc().createElement( VALIDATION );
      tempElement.addTextElement( new TXText( Utilities.booleanToEnglishString( getValidation() ) ) );
      currentParent.appendChild( tempElement );
      xcolumnElement = (TXElement)getDoc().createElement( XCOLUMN );
      currentParent.appendChild( xcolumnElement );
      currentParent = xcolumnElement;
      DADSubtable st;
      String tn = null;
      // Placeholder only: the first iteration finds tn null and replaces it before any column is
      // appended.
      tableParent = new TXElement( "?" );

      Vector sortedSubtables = getSubtables();
      // Grouping below only merges adjacent entries with equal table names; the sort, by the table
      // name's hash code, reorders the same vector sortedSubtables refers to so that equal names
      // are adjacent.
      VectorSorter.sort( getSubtables() );

      // columns of the same table share one table element
      for ( int i = 0; i < sortedSubtables.size(); i++ )
      {
         st = (DADSubtable)sortedSubtables.elementAt( i );
         // Entries sorted as (A,c1), (A,c2), (B,c3) yield a table element A holding c1 and c2,
         // followed by a table element B holding c3.
         if ( tn == null || !tn.equals( st.getTableName() ) )
         {
            tn = st.getTableName();
            tableParent = st.buildXMLSubtable( getDoc() );
            currentParent.appendChild( tableParent );
         }
         tableParent.appendChild( st.buildXMLColumn( getDoc() ) );
      }
      // The DAD element is attached to the document only after all its children are built.
      rootParent.appendChild( dadElement );
      addVersion( getDoc() );

      return getDoc();
   }
   /**
    * The SQL_stmt, prolog and doctype elements are written even when their text is empty, followed
    * by the element built by the collection node.
    */
   public TXDocument buildXMLSQL()
   {
      setDoc( new TXDocument() );
      Parent rootParent = getDoc(), currentParent;
      TXElement dadElement, tempElement;
      dadElement = (TXElement)getDoc().createElement( DAD );
      currentParent = dadElement;
      if ( getDtdid() != null && !getDtdid().equals( "" ) )
      {
         tempElement = (TXElement)getDoc().createElement( DTDID );
         tempElement.addTextElement( new TXText( getDtdid() ) );
         currentParent.appendChild( tempElement );
      }
      tempElement = (TXElement)getDoc().createElement( VALIDATION );
      tempElement.addTextElement( new TXText( Utilities.booleanToEnglishString( getValidation() ) ) );
      currentParent.appendChild( tempElement );
      tempElement = (TXElement)getDoc().createElement( XCOLLECTION );
      currentParent.appendChild( tempElement );
      currentParent = tempElement;

      tempElement = (TXElement)getDoc().createElement( SQL_STMT );
      tempElement.addTextElement( new TXText( getSql_stmt() ) );
      currentParent.appendChild( tempElement );

      tempElement = (TXElement)getDoc().createElement( PROLOG );
      tempElement.addTextElement( new TXText( getProlog() ) );
      currentParent.appendChild( tempElement );

      tempElement = (TXElement)getDoc().createElement( DOCTYPE );
      tempElement.addTextElement( new TXText( getDoctype() ) );
      currentParent.appendChild( tempElement );
      currentParent.appendChild( getXcollection_node().toXML( this ) );
      rootParent.appendChild( dadElement );
      addVersion( getDoc() );
      return getDoc();
   }

   /**
    * Builds the same document as buildXMLSQL, except that no SQL_stmt element is written.
    */
   public TXDocument buildXMLRDB()
   {
      setDoc( new TXDocument() );
      Parent rootParent = getDoc(), currentParent;
      TXElement dadElement, tempElement;
      dadElement = (TXElement)getDoc().createElement( DAD );
      currentParent = dadElement;
      if ( getDtdid() != null && !getDtdid().equals( "" ) )
      {
         tempElement = (TXElement)getDoc().createElement( DTDID );
         tempElement.addTextElement( new TXText( getDtdid() ) );
         currentParent.appendChild( tempElement );
      }
      tempElement = (TXElement)getDoc().createElement( VALIDATION );
      tempElement.addTextElement( new TXText( Utilities.booleanToEnglishString( getValidation() ) ) );
      currentParent.appendChild( tempElement );
      tempElement = (TXElement)getDoc().createElement( XCOLLECTION );
      currentParent.appendChild( tempElement );
      currentParent = tempElement;

      tempElement = (TXElement)getDoc().createElement( PROLOG );
      tempElement.addTextElement( new TXText( getProlog() ) );
      currentParent.appendChild( tempElement );

      tempElement = (TXElement)getDoc().createElement( DOCTYPE );
      tempElement.addTextElement( new TXText( getDoctype() ) );
      currentParent.appendChild( tempElement );
      currentParent.appendChild( getXcollection_node().toXML( this ) );
      rootParent.appendChild( dadElement );

      addVersion( getDoc() );
      return getDoc();
   }

   public void print( OutputStream outs )
   {
      // Does nothing until parse or a build has set doc.
      if ( getDoc() == null )
         return;
      try
      {
         FormatPrintVisitor visitor = new FormatPrintVisitor(
                  new PrintWriter( outs ) );

         new NonRecursivePreorderTreeTraversal( visitor ).traverse( getDoc() );
      }
      catch ( Exception e )
      {}
   }
   /**
    * Covers only the file name, dtdid, validation and the subtables, one per line; the collection
    * settings are not included.
    */
   public String toString()
   {
      String s = "";

      s += "filename  =" + getFilename() + "\n";
      s += "dtdid     =" + getDtdid() + "\n";
      s += "validation=" + getValidation() + "\n";

      for ( int i = 0; i < subtables.size(); i++ )
      {
         s += subtables.elementAt( i ).toString() + "\n";

      }
      return s;
   }

   public String getFilename()
   {
      return filename;
   }

   public void setFilename( String filename )
   {
      this.filename = filename;
   }

   public String getDtdid()
   {
      return dtdid;
   }

   public void setDtdid( String dtdid )
   {
      this.dtdid = dtdid;
   }

   public boolean getValidation()
   {
      return validation;
   }

   public void setValidation( boolean validation )
   {
      this.validation = validation;
   }

   /**
    * Returns the live vector, so any change made through it alters what buildXMLColumn writes.
    */
   public Vector getSubtables()
   {
      return subtables;
   }

   public void setSubtables( Vector subtables )
   {
      this.subtables = subtables;
   }

   public DADXcollection_node getXcollection_node()
   {
      return xcollection_node;
   }

   public void setXcollection_node( DADXcollection_node xcollection_node )
   {
      this.xcollection_node = xcollection_node;
   }

   public String getSql_stmt()
   {
      return sql_stmt;
   }

   public void setSql_stmt( String sql_stmt )
   {
      this.sql_stmt = sql_stmt;

   }

   public TXDocument getDoc()
   {
      return doc;
   }

   public void setDoc( TXDocument doc )
   {
      this.doc = doc;

   }

   public String getProlog()
   {
      return prolog;
   }

   public void setProlog( String prolog )
   {
      this.prolog = prolog;

   }

   public String getDoctype()
   {
      return doctype;
   }

   public void setDoctype( String doctype )
   {
      this.doctype = doctype;

   }

   public String getXml_version()
   {
      return xml_version;

   }

   public void setXml_version( String xml_version )
   {
      this.xml_version = xml_version;
   }

   public int getType()
   {
      return type;
   }

   public void setType( int type )
   {
      this.type = type;
   }
}
