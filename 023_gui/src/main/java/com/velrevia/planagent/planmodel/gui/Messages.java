/*
 * Looks up localised strings for this package through one shared instance that is bound to the
 * bundle name. Both static getString overloads delegate to it, and the second overload passes a
 * caller-chosen locale.
 */
package com.velrevia.planagent.planmodel.gui;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planmodel.gui.Messages"; //$NON-NLS-1$

	private static final Messages singleton = new Messages();
	
	/**
	 * Private, so the eagerly created singleton is the only provider that the static lookups use.
	 */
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
