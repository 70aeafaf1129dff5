/*
 * Gives static, locale-aware lookup of this GUI package's message strings by handing every call to
 * one eagerly created instance bound to a fixed resource bundle name.
 */
package com.velrevia.planagent.planeditor.gui;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.gui.Messages"; //$NON-NLS-1$
	private static final Messages singleton = new Messages();

	private Messages() {
		super(Messages.BUNDLE_NAME);
	}

	public static String getString(String key) {
		return singleton.getString_(key);
	}
	
	public static String getString(String key, Locale locale) {
		return singleton.getString_(key, locale);
	}
}
