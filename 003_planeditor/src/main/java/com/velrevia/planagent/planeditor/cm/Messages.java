/*
 * Gives static access to localised strings from one resource bundle, sending every lookup through
 * a single eagerly created instance that the private constructor keeps the only one.
 */
package com.velrevia.planagent.planeditor.cm;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.cm.Messages"; //$NON-NLS-1$
	private static final Messages singleton = new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}

	public static String getString(String key) {
		return singleton.getString_(key);
	}

	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}

}
