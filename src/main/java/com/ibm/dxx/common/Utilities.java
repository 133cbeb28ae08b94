/*
 * Static helpers for the dxx tools: debug tracing, yes/no conversion, Swing dialogs with word
 * wrapping, component centering and padding, localized message formatting, and simple file
 * reading, writing and XML parsing. Message text goes from Resources.getText through MessageFormat
 * into remove, which strips doubled single quotes. handleException logs to standard error and
 * passes that text to displayErrorMessage, which wraps it in displayMessage before showing a
 * JOptionPane. The only mutable shared state is the two public debug flags, and TRACE prints only
 * when isDebugMode is set.
 */
package com.ibm.dxx.common;

import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class contains utility methods
 */
public class Utilities {
	/**
	 * Global switch read by TRACE; any class can set it at run time to turn tracing on.
	 */
	public static boolean isDebugMode = false;
	public static boolean isDebugMode2 = false;
	
	private static final String copyright = 
			"Licensed Materials -- Property of Examplesoft\n" + 
			"(c) Copyright Examplesoft, 1999.\n" + 
			"All Rights Reserved.\n" + 
			"US Government Users Restricted Rights -\n" + 
			"Use, duplication or disclosure restricted by\n" + 
			"GSA ADP Schedule Contract with Examplesoft.";


	public static void TRACE(String message) {
		if(isDebugMode)
			System.out.println("new" + message);
	}


	public static void TRACE2(String message) {
	}


	public static String booleanToEnglishString(boolean value) {
		// Gives the fixed English words that stringToBoolean reads back, so "YES" round-trips to
		// true.
		if(!value) {
			return "NO";
		}
		else {
			return "YES";
		}
	}


	public static String booleanToString(boolean value) {
		// Unlike booleanToEnglishString, the words come from Resources, so they follow the current
		// locale.
		if(!value) {
			return Resources.getText(Resources.COMMON_No);
		}
		else {
			return Resources.getText(Resources.COMMON_Yes);
		}
	}


	public static void center(Component parent, Component child) {
		// Centers child over parent in screen terms, e.g. parent at x=100 and 400 wide with a
		// 200-wide child gives x=100+(400-200)/2=200.
		int x = parent.getLocation().x + (parent.getSize().width - child.getSize().width)/2;
	    int y = parent.getLocation().y + (parent.getSize().height - child.getSize().height)/2;
	    // A child larger than its parent near the screen edge would get a negative origin, so it
	    // is pinned to 0.
	    if (x < 0) x = 0;
		if (y < 0) y = 0;    
		child.move(x, y);
	}


	public static void displayErrorMessage(JFrame aFrame, String aTitle, String aMsg) {
		displayMessage(aFrame, JOptionPane.ERROR_MESSAGE, aTitle, aMsg);
	}


	public static void displayInformationMessage(JFrame aFrame, String aTitle, String aMsg) {
		displayMessage(aFrame, JOptionPane.INFORMATION_MESSAGE, aTitle, aMsg);
	}


	private static void displayMessage(JFrame aFrame, int aType, String aTitle, String aMsg) {
		String newMsg = "";
		String tempMsg = "";

		if (aMsg == null)
		    aMsg = "";

		// Newlines become spaces so the text is rewrapped only by the word loop below.
		aMsg = aMsg.replace('\n', ' ');
		StringTokenizer st = new StringTokenizer(aMsg, " ");

		while(st.hasMoreElements()) {
			String word = (String)st.nextElement();
			// Every word keeps a trailing space, so line lengths below count it.
			tempMsg += word + " ";

			//If the locale is DBCS use a shorter line length
			String loc = getLocaleLanguage();
			int LINE_SIZE = 80;
			if(loc.indexOf("ja")>=0 || loc.indexOf("ko")>=0 || loc.indexOf("zh")>=0 || loc.indexOf("cn")>=0 || loc.indexOf("tw")>=0) {
				LINE_SIZE = 40;
			}

			// A line is flushed only after it passes the limit, so a line can run one word past
			// LINE_SIZE; each flushed line is prefixed with a newline, so the dialog text starts
			// with one.
			if(tempMsg.length() > LINE_SIZE) {
				newMsg += "\n" + tempMsg;
				tempMsg = "";
			}
		}
		// Flushes the last words that never reached the limit.
		if(!tempMsg.equals(""))
			newMsg += "\n" + tempMsg;

		JOptionPane.showMessageDialog(aFrame, newMsg, aTitle, aType);
	}


	public static boolean filenameExists(String filename) {
		File inputFile = new File(filename);

		if( inputFile.exists() && inputFile.isFile() )
			return true;
		else
			return false;
	}


	public static String getLocaleLanguage() {
		return java.util.Locale.getDefault().getLanguage();
	}


	public static String getMessageText(String aStringID, Object[] subs) {
		// Null substitutions are replaced in the caller's own array, so MessageFormat shows an
		// empty string instead of "null".
		for(int i=0; i<subs.length; i++) {
			if(subs[i] == null)
				subs[i] = "";
		}
		String msg = MessageFormat.format(Resources.getText(aStringID), subs);
		// Any doubled single quote left after formatting is dropped, e.g. "file '' saved" becomes
		// "file saved".
		return remove(msg, "''");
	}


	public static String getText(String aStringID, Object[] subs) {
		for(int i=0; i<subs.length; i++) {
			if(subs[i] == null)
				subs[i] = "";
		}
		String msg = MessageFormat.format(Resources.getText(aStringID), subs);
		return remove(msg, "''");
	}


	public static void handleException(JFrame aFrame, String aTitle, Exception exc) {
		System.err.println( exc.toString() );
		// The exception is both logged to standard error and shown in a dialog, so it is reported
		// even when no frame is visible.
		displayErrorMessage(aFrame, aTitle, getText(Resources.COMMON_Exception_Msg, new Object [] {exc.toString()}));
	}


	public static void handleException(JFrame aFrame, String aTitle, String aPreText, Exception exc) {
		System.err.println( exc.toString() );
		displayErrorMessage(aFrame, aTitle, aPreText + "\n" + getText(Resources.COMMON_Exception_Msg, new Object [] {exc.toString()}));
	}


	public static InputStream openInputStream(String filename) throws Exception {
		return new FileInputStream(new File(filename));
	}


	public static OutputStream openOutputStream(String filename) {
		File file = null;
		FileOutputStream fos = null;
		DataOutputStream dos = null;

		try {
			file = new File(filename);
			fos = new FileOutputStream(file);
			dos = new DataOutputStream(fos);
		}
		catch(Exception e) {
		}
		
		// Null if the file could not be opened, since the failure is caught and dos is never
		// assigned.
		return dos;
	}


	public static TXDocument parseXML(String filename) throws Exception {
		InputStream is = new FileInputStream(filename);
		// The stream is closed in the finally block even when parsing throws.
		try { return new Parser( filename ).readStream( is ); }
		finally { is.close(); }
	}


	public static String readFile(String filename) throws Exception {
		FileReader fr = new FileReader(filename);
		char[] c = new char[(int) new File(filename).length()];
		// The byte length is an upper bound; keep only the chars actually read
		int count = 0;
		int n;
		while (count < c.length && (n = fr.read(c, count, c.length - count)) > 0)
			count += n;
		fr.close();
		
		return String.valueOf(c, 0, count);
	}


	private static String remove(String text, String pattern) {
		//Remove each occurrence of the pattern, joining the trimmed parts with one space
		while(text.indexOf(pattern) > -1) {
			int i = text.indexOf(pattern);
			// Trimming both sides and rejoining with one space keeps word spacing even, e.g. "end
			// ''." gives pre "end" and post ".", so the result is "end." with no space.
			String pre = text.substring(0, i);
			String post = text.substring(i + pattern.length());
			pre = pre.trim();
			post = post.trim();
			//No space before a period
			if(post.startsWith(".")) {
				text = pre + post;
			}
			else {
				text = pre + " " + post;
			}
		}

		return text;
	}


	public static void reset(JComboBox cb) {
		try {
			cb.removeAllItems();
		}
		catch(Exception e) {
		}
	}


	public static Component spacer(Component c) {
		JPanel p = new JPanel();
		p.setLayout(new BorderLayout());
		p.add("West", new JLabel("   "));
		p.add("Center", c);
		return p;
	}


	public static boolean stringToBoolean(String value) {
		// The comparison ignores case, so "yes" and "Yes" are true; any other text is false and a
		// null value throws.
		value = value.toUpperCase();
		return value.equals("YES");
	}


	public void vcInit() {
		
	}


	public static String [] vectorToStringArray(Vector v) {
		String [] array = null;

		// An empty vector gives null rather than an empty array, and any element that is not a
		// String throws a ClassCastException.
		if(v.size() > 0) {
			array = new String [v.size()];
			for(int i=0; i<v.size(); i++) {
				array[i] = (String)v.elementAt(i);
			}
		
			return array;
		}
		else {
			return array;
		}
	}


	/**
	 * An IOException is ignored, so a failed write goes unreported; the file is closed either way.
	 */
	public static void writeToFile(String filename, String text) {
		try {
			FileWriter file = new FileWriter(filename);
			BufferedWriter buff = new BufferedWriter(file);

			try {
				buff.write(text, 0, text.length());
				buff.flush();
			}
			finally {
				buff.close();
			}

			file.close();
		}
		catch(java.io.IOException e) {
		}
	}




}
