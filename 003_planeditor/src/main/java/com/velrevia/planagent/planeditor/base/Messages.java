/*
 * Static facade over one eagerly created localised message provider whose bundle name is this
 * class's fully qualified name; both getString overloads delegate to that single instance.
 */
package com.velrevia.planagent.planeditor.base;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

import java.util.Locale;

public class Messages extends AbstractLocalisedMessageProvider{
	private static final String BUNDLE_NAME = Messages.class.getName();

	private static final Messages singleton = new Messages();
	private Messages() {
		super(BUNDLE_NAME);
	}
	public static String getString(final String key) {
		return singleton.getString_(key);
	}
	public static String getString(final String key, final Locale locale) {
		return singleton.getString_(key, locale);
	}
}
