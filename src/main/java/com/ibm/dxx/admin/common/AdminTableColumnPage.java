/*
 * A wizard page that lets the user pick a table and a column from two combo boxes, checks the
 * choice, and runs the page action when the guide asks whether the page is done. Subclasses supply
 * the labels, messages, item lists and the action by overriding the hooks that return empty
 * strings or null here. The constructor lays out the combo rows only when XColumn is 1, then
 * buildPost registers this page as the listener and passes the next free row to build. After that,
 * every combo change goes through actionPerformed to checkPage, which sets status and completeness
 * from isValid.
 */
package com.ibm.dxx.admin.common;

import com.ibm.dxx.admin.AbstractAdminGuide;
import com.ibm.dxx.common.CallableStatementResult;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AdminTableColumnPage extends AdminPage implements ActionListener
{

   private JComboBox tableCB = null;
   private JComboBox columnCB = null;
   private JButton doItButton = null;
   private String lastTable = "";
   /**
    * Next free grid row of the main panel; buildPre and buildPost advance it, and buildRest passes
    * it to build.
    */
   private int row = 0;
   private int XColumn = 1; // 0 or 1. 1=Xcolumn

   /**
    * Hooks such as tableEnabled and getPageTablesArray run from this constructor, before a
    * subclass's own constructor body, so overrides must not rely on fields that the subclass sets
    * there.
    */
   public AdminTableColumnPage( AbstractAdminGuide g, int nXColumn )
   {
      super( g );
      setTableCB( new JComboBox() );
      setColumnCB( new JComboBox() );

      setDoItButton( new JButton( getPageDoItLabel() ) );

      XColumn = nXColumn;
      if ( XColumn == 1 )
         buildPre();

      buildPost();

      refreshPageInfo();
   }

   public boolean tableEnabled()
   {
      return true;
   }

   public boolean columnEnabled()
   {
      return true;
   }

   /**
    * With both boxes enabled, the table goes on the current row and the column on the next. With
    * only one enabled, it takes the current row and the row is not advanced. Padding is off only
    * while a combo box is added.
    */
   public void buildPre()
   {
      if ( tableEnabled() )
      {
         getMain().addToCell( new JLabel( getPageTablenameLabel() ), 0, getRow() );
         setPadding( false );
         getMain().addToCell( getTableCB(), 1, getRow() );
         populateTableCB();
         setPadding( true );
      }
      if ( tableEnabled() && columnEnabled() )
         setRow( getRow() + 1 );

      if ( columnEnabled() )
      {
         getMain().addToCell( new JLabel( getPageColumnnameLabel() ), 0, getRow() );
         setPadding( false );
         getMain().addToCell( getColumnCB(), 1, getRow() );
         populateColumnCB();
         setPadding( true );
      }
   }
   /**
    * Example with both boxes enabled and a blank line: table on row 0, column on row 1, blank
    * label on row 2, and build receives row 3. With false, no blank row is added and buildRest is
    * not called from here.
    */
   public void buildPost( boolean insertBlankLine )
   {
      if ( insertBlankLine )
      {
         setRow( getRow() + 1 );
         getMain().addToCell( new JLabel( " " ), 1, getRow() );
      }
      setRow( getRow() + 1 );
      // Listeners are added only after buildPre filled the boxes, so selection events from that
      // first population never reach actionPerformed.
      getTableCB().addActionListener( this );
      getColumnCB().addActionListener( this );
      if ( insertBlankLine )
         buildRest();
   }

   public void buildPost()
   {
      buildPost( true );
   }
   public void buildRest()
   {
      build( row );
      setStatus();
      checkPage();
   }
   /**
    * A new table selection reloads the column list before the page is rechecked; a column change
    * only triggers the recheck.
    */
   public void actionPerformed( ActionEvent e )
   {

      if ( e.getSource().equals( getTableCB() ) )
      {
         populateColumnCB();
      }

      checkPage();
   }

   public void checkPage()
   {
      setStatus();
      setPageComplete( isValid() );
      pageSelected();
   }

   /**
    * Returns false without running the action while isValid fails. A null result from executeDoIt
    * counts as success, and an empty success message suppresses the information dialog. An
    * exception is passed to the guide and yields false.
    */
   public boolean isdone()
   {
      if ( isValid() )
      {
         CallableStatementResult csr;
         try
         {
            csr = executeDoIt();
         }
         catch ( Exception ex )
         {
            getGuide().handleException( ex );
            return false;
         }
         if ( csr != null )
         {
            if ( csr.isSuccessful() )
            {
               if ( !getPageSuccessfulMessage().equals( "" ) )
               {
                  getGuide().displayInformationMessage( getPageSuccessfulMessage() );
               }
               return true;
            }
            else
            {
               getGuide().displayErrorMessage( getPageFailedCodeMessage( csr ) );
               return false;
            }
         }
         else
         {
            if ( !getPageSuccessfulMessage().equals( "" ) )
            {
               getGuide().displayInformationMessage( getPageSuccessfulMessage() );
            }
            return true;
         }
      }
      return false;
   }

   /**
    * The box is always cleared first. It stays empty when disabled or when the hook returns null;
    * otherwise the first item is selected.
    */
   private void populateTableCB()
   {
      try
      {
         getTableCB().removeAllItems();
      }
      catch ( Exception e )
      {}
      if ( tableEnabled() == false )
         return;
      String[] tables = getPageTablesArray();
      if ( tables == null )
         return;
      for ( int i = 0; i < tables.length; i++ )
      {
         getTableCB().addItem( tables[ i ] );
      }
      if ( tables.length > 0 )
         getTableCB().setSelectedIndex( 0 );
   }

   private void populateColumnCB()
   {
      try
      {
         getColumnCB().removeAllItems();
      }
      catch ( Exception e )
      {}
      if ( columnEnabled() == false )
         return;
      String[] columns = getPageColumnsArray();
      if ( columns == null )
         return;

      for ( int i = 0; i < columns.length; i++ )
      {
         getColumnCB().addItem( columns[ i ] );
      }

      if ( columns.length > 0 )
         getColumnCB().setSelectedIndex( 0 );
   }

   /**
    * A null selection counts as an empty name. An enabled but empty box sets the none-exist status
    * without failing by itself. Failure comes from the subclass check or from an enabled box with
    * no selection: with the table box enabled and zero tables, t is "" and the result is false.
    */
   private boolean isValid()
   {

      // no table or column has to be selected on this page
      if ( XColumn == 0 )
         return true;

      String t = getTable();
      if ( t == null )
         t = "";

      String c = getColumn();
      if ( c == null )
         c = "";

      if ( ( ( tableEnabled() == true ) && ( getTableCB().getItemCount() == 0 ) )
               || ( ( columnEnabled() == true ) && ( getColumnCB().getItemCount() == 0 ) ) )
      {
         setStatus( getPageNoneExistMessage() );
      }

      if ( !isValid( t, c ) )
         return false;

      if ( ( tableEnabled() == true ) && ( t.equals( "" ) ) )
         return false;

      if ( ( columnEnabled() == true ) && ( c.equals( "" ) ) )
         return false;

      return true;
   }

   // to be overridden for more specific tests
   public boolean isValid( String t, String c )
   {
      return true;
   }

   public void pageSelected()
   {
      setInfo( getPageInfo() );
   }

   public String getTable()
   {
      return ( String )getTableCB().getSelectedItem();
   }

   public String getColumn()
   {
      return ( String )getColumnCB().getSelectedItem();
   }

   /**
    * The base action only resets the status and returns null, which isdone treats as success.
    */
   public CallableStatementResult executeDoIt() throws Exception
   {
      setStatus();
      return null;
   }

   /** Labels **/
   public String getPageTablenameLabel()
   {
      return "";
   }

   public String getPageColumnnameLabel()
   {
      return "";
   }

   public String getPageNoneExistMessage()
   {
      return "";
   }

   public String getPageSuccessfulMessage()
   {
      return "";
   }

   public String getPageFailedCodeMessage( CallableStatementResult csr )
   {
      return "";
   }

   public String[] getPageTablesArray()
   {
      return null;
   }

   public String[] getPageColumnsArray()
   {

      return null;
   }

   public String getPageDoItLabel()
   {
      return "";
   }

   /** Variables **/

   public JComboBox getTableCB()
   {
      return tableCB;
   }

   public void setTableCB( JComboBox tableCB )
   {
      this.tableCB = tableCB;
   }

   public JComboBox getColumnCB()
   {
      return columnCB;
   }

   public void setColumnCB( JComboBox columnCB )
   {
      this.columnCB = columnCB;
   }

   public JButton getDoItButton()
   {
      return doItButton;
   }

   public void setDoItButton( JButton doItButton )
   {
      this.doItButton = doItButton;
   }

   public String getLastTable()
   {
      return lastTable;
   }

   public void setLastTable( String lastTable )
   {
      this.lastTable = lastTable;
   }

   public int getRow()
   {
      return row;
   }

   public void setRow( int row )
   {
      this.row = row;
   }

}
