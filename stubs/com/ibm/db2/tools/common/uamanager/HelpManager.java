/*
 * Stands in for the help manager of the outside tools library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.db2.tools.common.uamanager;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * Shows HTML help files found on the class path.
 */
public class HelpManager {

/**
 * Shows the named HTML help file, found at the root of the class path, in a viewer window. A
 * missing or unreadable file is reported in a message dialog.
 * @param name the file name, e.g. "dxxahelp_en.htm"
 * @param second not used
 */
public static void showHelp(String name, Object second) {
	URL url = HelpManager.class.getResource("/" + name);
	try {
		if (url == null) throw new IOException("The help file " + name + " was not found.");
		JEditorPane pane = new JEditorPane(url);
		pane.setEditable(false);
		JFrame frame = new JFrame("Help - " + name);
		frame.getContentPane().add(new JScrollPane(pane));
		frame.setSize(600, 500);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
	} catch (IOException e) {
		JOptionPane.showMessageDialog(null, e.getMessage(), "Help", JOptionPane.ERROR_MESSAGE);
	}
}
}
