/*
 * Looks up localised message strings from one resource bundle through a single eagerly created
 * instance; the static getString overloads delegate to it, with or without an explicit locale.
 */
package com.velrevia.planagent.planeditor.fmc.bd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.fmc.bd.Messages"; //$NON-NLS-1$

	private static final Messages singleton = new Messages();
	
	private Messages() {
		super(BUNDLE_NAME);
	}

	public static String getString(final String key) {
		return singleton.getString_(key);
	}
	
	public static String getString(final String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
}
