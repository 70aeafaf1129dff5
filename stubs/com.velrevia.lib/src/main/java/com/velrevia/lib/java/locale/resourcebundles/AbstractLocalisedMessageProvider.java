// Stand-in for the maker's library class com.velrevia.lib.java.locale.resourcebundles.AbstractLocalisedMessageProvider (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java.locale.resourcebundles;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Base of the Messages classes: looks keys up in the named bundle, loaded with the subclass's
 * class loader. A missing bundle or key yields "!key!".
 */
public abstract class AbstractLocalisedMessageProvider {

	private final String bundleName;

	protected AbstractLocalisedMessageProvider(final String bundleName) {
		this.bundleName = bundleName;
	}

	public String getString_(final String key) {
		return getString_(key, Locale.getDefault());
	}

	public String getString_(final String key, final Locale locale) {
		try {
			return VelreviaStandardResourceBundleLoader.getBundle(bundleName, locale, getClass().getClassLoader()).getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
