/*
 * Stands in for the guide manager of the outside wizard library this program was written against.
 * A small working replacement written from this program's callers, which only fetch it.
 */
package com.ibm.ivb.sguides;

/**
 * The one manager of the guides; it holds nothing.
 */
public class SmartGuideManager {
	private static SmartGuideManager manager = new SmartGuideManager();

/**
 * @return the one manager
 */
public static SmartGuideManager getManager() {
	return manager;
}
}
