/*
 * Looks up localised strings from the Messages bundle of this package through one shared instance
 * created when the class loads.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {
	@SuppressWarnings("nls")
	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.bpmn.bpd.Messages";
	
	private static final Messages singleton = new Messages();
	
	private Messages() {
		super(BUNDLE_NAME);
	}
	
	public static String getString(final String key) {
		return singleton.getString_(key);
	}
	
	/**
	 * Same lookup for an explicit locale instead of the default one.
	 */
	public static String getString(final String key, final Locale locale) {
		return singleton.getString_(key, locale);
	}

}
