/*
 * Stands in for the multi-line label of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.ivb.sguides;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label showing a line for each line break of its text; a line too long for the label wraps
 * at a word.
 */
public class MultiLineLabel extends JTextArea {

/**
 * Creates a label showing the given text.
 */
public MultiLineLabel(String text) {
	super(text);
	setEditable(false);
	setLineWrap(true);
	setWrapStyleWord(true);
	setFocusable(false);
	setOpaque(false);
	setBorder(null);
	setFont(UIManager.getFont("Label.font"));
}
}
