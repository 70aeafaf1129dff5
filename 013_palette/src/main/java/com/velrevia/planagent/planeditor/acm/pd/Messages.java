/*
 * Gives static access to this package's localized strings through one instance, created when the
 * class loads and bound to the bundle below.
 */
package com.velrevia.planagent.planeditor.acm.pd;

import com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider;

public class Messages extends AbstractLocalisedMessageProvider {

	private static final String BUNDLE_NAME = "com.velrevia.planagent.planeditor.acm.pd.Messages"; //$NON-NLS-1$

	private static final Messages singleton = new Messages();

	/**
	 * Private, so the singleton field holds the only instance.
	 */
	private Messages() {
		super(BUNDLE_NAME);
	}

	public static String getString(final String key) {
		return singleton.getString_(key);
	}
}
