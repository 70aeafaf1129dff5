/*
 * Gives static lookup of localised message strings from one fixed resource bundle, with or without
 * an explicit locale, through one shared instance created when the class loads.
 */
package com.velrevia.planagent.planview;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planview.Messages"; //$NON-NLS-1$

	private static final Messages singleton = new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}

	/**
	 * Uses the shared instance's default lookup; the overload below passes the caller's locale
	 * instead.
	 */
	public static String getString(String key) {
		return singleton.getString_(key);
	}
	
	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
}
