/*
 * Gives static lookups of localised strings from one resource bundle. It delegates to a single
 * private instance created when the class loads, so callers never construct a provider themselves.
 */
package com.velrevia.planagent.planeditor.uml.cd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.uml.cd.Messages"; //$NON-NLS-1$

	private static final Messages singleton = new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}

	public static String getString(String key) {
		return singleton.getString_(key);
	}

	/**
	 * Same lookup as the one-argument form, but resolved against the given locale.
	 */
	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
}
