/*
 * Stands in for the wizard page of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers.
 */
package com.ibm.ivb.sguides;

import java.awt.Component;

/**
 * A page of a SmartGuide: a title, a description, a client component and whether the page is
 * complete. A plain object, not a component; the guide shows its client.
 */
public class SmartGuidePage {
	private SmartGuide smartGuide;
	private Component client;
	private String title = "";
	private String description = "";
	private boolean pageComplete = true;

/**
 * Creates a page of the given guide; the guide's addPage adds it.
 */
public SmartGuidePage(SmartGuide guide) {
	smartGuide = guide;
}
/**
 * Invoked by the guide's Help button while this page is shown.
 */
public void displayHelp() {
}
/**
 * @return the component the guide shows for this page
 */
public Component getClient() {
	return client;
}
/**
 * @return the description shown under the title
 */
public String getDescription() {
	return description;
}
/**
 * @return the title shown above the page
 */
public String getTitle() {
	return title;
}
/**
 * @return whether the page is complete
 */
public boolean isPageComplete() {
	return pageComplete;
}
/**
 * Invoked by the guide when it shows this page.
 */
public void pageSelected() {
}
/**
 * Sets the component the guide shows for this page.
 */
public void setClient(Component newClient) {
	client = newClient;
	smartGuide.pageChanged();
}
/**
 * Sets the description shown under the title.
 */
public void setDescription(String newDescription) {
	description = newDescription;
	smartGuide.pageChanged();
}
/**
 * The guide shows no icons; kept for the callers.
 */
public void setIconMode(boolean iconMode) {
}
/**
 * Sets whether the page is complete, which enables Next or Finish.
 */
public void setPageComplete(boolean complete) {
	pageComplete = complete;
	smartGuide.pageChanged();
}
/**
 * The guide shows no tabs, so the short title is not shown; kept for the callers.
 */
public void setShortTitle(String shortTitle) {
}
/**
 * Sets the title shown above the page.
 */
public void setTitle(String newTitle) {
	title = newTitle;
	smartGuide.pageChanged();
}
}
