/*
 * Exposes one shared message provider, created eagerly for a fixed bundle name, through static
 * lookups by key, with or without an explicit locale.
 */
package com.velrevia.planagent.planmodel.fmc.bd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planmodel.fmc.bd.Messages"; //$NON-NLS-1$

	private static final Messages singleton;

	static {
		singleton = new Messages();
	}

	/**
	 * Private, so the instance built in the static block is the only one the static lookups use.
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
