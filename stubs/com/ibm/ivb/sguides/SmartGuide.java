/*
 * Stands in for the wizard window of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.ivb.sguides;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * A wizard: a window showing one page at a time, with the page's title and description above
 * it, the "StepText" client property, and Back, Next, Finish, Cancel and Help buttons. A guide
 * without an owner lives in its own frame; a guide with an owner is a modal dialog over the
 * owner's window. The window is shown only by showCentered().
 */
public class SmartGuide extends JPanel {
	private SmartGuide owner;
	private String title;
	private Window window;
	private Vector pages = new Vector();
	private SmartGuidePage current;
	private JLabel titleLabel = new JLabel(" ");
	private JLabel stepLabel = new JLabel(" ");
	private MultiLineLabel descriptionLabel = new MultiLineLabel(" ");
	private JPanel clientPanel = new JPanel(new BorderLayout());
	private JButton backButton = new JButton("< Back");
	private JButton nextButton = new JButton("Next >");
	private JButton finishButton = new JButton("Finish");
	private JButton cancelButton = new JButton("Cancel");
	private JButton helpButton = new JButton("Help");

/**
 * Creates a guide and its window.
 * @param owner the guide this one is a modal dialog over, or null for a guide in its own frame
 * @param title the window title
 */
public SmartGuide(SmartGuide owner, String title) {
	super(new BorderLayout(10, 10));
	this.owner = owner;
	this.title = title;
	setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, titleLabel.getFont().getSize2D() + 4));
	JPanel header = new JPanel(new BorderLayout(10, 5));
	header.add(titleLabel, BorderLayout.CENTER);
	header.add(stepLabel, BorderLayout.EAST);
	header.add(descriptionLabel, BorderLayout.SOUTH);
	add(header, BorderLayout.NORTH);
	add(clientPanel, BorderLayout.CENTER);

	JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	buttons.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, getForeground()));
	JButton[] all = {backButton, nextButton, finishButton, cancelButton, helpButton};
	for (int i = 0; i < all.length; i++)
		buttons.add(all[i]);
	add(buttons, BorderLayout.SOUTH);

	backButton.addActionListener(e -> showPage(getCurrentPageNumber() - 1));
	nextButton.addActionListener(e -> turnToNextPage());
	finishButton.addActionListener(e -> { if (done()) close(); });
	cancelButton.addActionListener(e -> { if (cancel()) close(); });
	helpButton.addActionListener(e -> { if (current != null) current.displayHelp(); });
	addPropertyChangeListener("StepText", e -> stepLabel.setText(e.getNewValue() == null ? " " : e.getNewValue().toString()));

	if (owner == null) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.setContentPane(this);
		window = frame;
	} else {
		// Document-modal: blocks the owner's windows but not a help window of its own.
		JDialog dialog = new JDialog(owner.window, title, Dialog.ModalityType.DOCUMENT_MODAL);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.setContentPane(this);
		window = dialog;
	}
	window.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			if (cancel()) close();
		}
	});
	pageChanged();
}
/**
 * Appends a page; it is shown when no page is shown yet.
 */
public void addPage(SmartGuidePage page) {
	pages.addElement(page);
	if (current == null)
		showPage(pages.size() - 1);
	else
		pageChanged();
}
/**
 * Invoked by Cancel and by closing the window; true closes the guide.
 */
public boolean cancel() {
	return true;
}
/**
 * Closes the window.
 */
public void close() {
	window.dispose();
}
/**
 * Invoked by Finish; true closes the guide.
 */
public boolean done() {
	return true;
}
/**
 * @return the Back button, for callers that listen to it
 */
public JButton getBackButton() {
	return backButton;
}
/**
 * @return the shown page, null with none
 */
public SmartGuidePage getCurrentPage() {
	return current;
}
/**
 * @return the index of the shown page, from 0; -1 with none
 */
public int getCurrentPageNumber() {
	return pages.indexOf(current);
}
/**
 * @return the frame of the top guide: this guide's own without an owner, else the owner's
 */
public JFrame getFrame() {
	if (owner != null) return owner.getFrame();
	return (JFrame) window;
}
/**
 * @return the Next button, for callers that listen to it
 */
public JButton getNextButton() {
	return nextButton;
}
/**
 * @return the page at the given index, from 0
 */
public SmartGuidePage getPageAt(int index) {
	return (SmartGuidePage) pages.elementAt(index);
}
/**
 * @return the number of pages
 */
public int getPageCount() {
	return pages.size();
}
/**
 * @return the window title
 */
public String getTitle() {
	return title;
}
/**
 * Shows the current page's title, description and client again and sets the buttons: Back when
 * a page precedes, Next when the page is complete and a page follows, Finish when the page is the
 * last and complete. The pages call it when they change.
 */
void pageChanged() {
	Component client = current == null ? null : current.getClient();
	Component shown = clientPanel.getComponentCount() == 0 ? null : clientPanel.getComponent(0);
	if (client != shown) {
		clientPanel.removeAll();
		if (client != null) clientPanel.add(client, BorderLayout.CENTER);
		clientPanel.revalidate();
		clientPanel.repaint();
	}
	titleLabel.setText(current == null || current.getTitle() == null ? " " : current.getTitle());
	descriptionLabel.setText(current == null || current.getDescription() == null ? "" : current.getDescription());

	int index = getCurrentPageNumber();
	boolean complete = current != null && current.isPageComplete();
	backButton.setEnabled(index > 0);
	nextButton.setEnabled(complete && index < pages.size() - 1);
	finishButton.setEnabled(complete && index == pages.size() - 1);
	helpButton.setEnabled(current != null);
}
/**
 * Removes a page; when it is the shown page, the page before it is shown, else the first.
 */
public void removePage(SmartGuidePage page) {
	int index = pages.indexOf(page);
	if (index < 0) return;
	pages.removeElementAt(index);
	if (page == current) {
		current = null;
		if (pages.size() > 0) {
			showPage(index > 0 ? index - 1 : 0);
			return;
		}
	}
	pageChanged();
}
/**
 * Sizes the window, centres it over the owner or the screen and shows it. For a guide with an
 * owner this returns when the dialog closes.
 */
public void showCentered() {
	setPreferredSize(null);
	Dimension size = getPreferredSize();
	setPreferredSize(new Dimension(Math.max(640, size.width), Math.max(480, size.height)));
	window.pack();
	window.setLocationRelativeTo(owner == null ? null : owner.window);
	window.setVisible(true);
}
private void showPage(int index) {
	if (index < 0 || index >= pages.size()) return;
	current = getPageAt(index);
	pageChanged();
	current.pageSelected();
	pageChanged();
}
/**
 * Shows the page after the current one.
 */
public void turnToNextPage() {
	showPage(getCurrentPageNumber() + 1);
}
}
