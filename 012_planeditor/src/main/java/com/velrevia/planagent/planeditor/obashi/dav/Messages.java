/*
 * Resolves localised strings from the bundle named by BUNDLE_NAME through one shared instance
 * built when the class loads; each static getString overload delegates to it, one with an explicit
 * Locale.
 */
package com.velrevia.planagent.planeditor.obashi.dav;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.obashi.dav.Messages"; //$NON-NLS-1$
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
