/*
 * Static lookups of localised messages, each delegating to one shared provider created from a
 * fixed bundle name.
 */
package com.velrevia.planagent.planmodel.bpre.epc;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planmodel.bpre.epc.Messages"; //$NON-NLS-1$

	/**
	 * Built once at class load; the private constructor prevents any other instance.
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
