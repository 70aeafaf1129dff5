/*
 * Gives static access to localised strings from the bundle named BUNDLE_NAME by delegating to one
 * shared instance created when the class loads.
 */
package com.velrevia.planagent.planeditor.uml.sd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.uml.sd.Messages";//$NON-NLS-1$
	/**
	 * Eager singleton; the private constructor stops other code from creating further providers.
	 */
	private static final Messages singleton = new Messages();

	private Messages() {
		super(BUNDLE_NAME);
	}
	
	public static String getString(String key) {
		return singleton.getString_(key);
	}
	
	/**
	 * Same lookup as the one-argument form, but for an explicitly given locale.
	 */
	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
	
	
	
	
}
