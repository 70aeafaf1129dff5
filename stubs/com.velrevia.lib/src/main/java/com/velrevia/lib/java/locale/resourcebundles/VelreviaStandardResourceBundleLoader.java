// Stand-in for the maker's library class com.velrevia.lib.java.locale.resourcebundles.VelreviaStandardResourceBundleLoader (no registry serves it), written from its callers in this project.
package com.velrevia.lib.java.locale.resourcebundles;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads properties bundles through the given class loader (a bundle's own loader under OSGi),
 * with the JDK's fallback: requested locale, default locale, then the base bundle.
 */
public final class VelreviaStandardResourceBundleLoader {

	private VelreviaStandardResourceBundleLoader() {
	}

	public static ResourceBundle getBundle(final String baseName, final Locale locale, final ClassLoader classLoader) {
		return ResourceBundle.getBundle(baseName, locale, classLoader);
	}
}
