/*
 * Looks up localised strings for this package from the resource bundle named by BUNDLE_NAME. It
 * does this through one shared private instance, and the base class does the lookup for either the
 * default locale or a given one.
 */
package com.velrevia.planagent.planeditor.fmc.pn;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.fmc.pn.Messages"; //$NON-NLS-1$

	/**
	 * Created eagerly at class load, so both static getString methods can use it without a null
	 * check.
	 */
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
