// Stand-in for the maker's library class com.velrevia.lib.eclipse.plugin.VELREVIAEclipseLibPlugin (no registry serves it), written from its callers in this project.
package com.velrevia.lib.eclipse.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Activator of the library bundle; its preference store holds the library's settings.
 */
public class VELREVIAEclipseLibPlugin extends AbstractUIPlugin {

	private static VELREVIAEclipseLibPlugin plugin;

	public VELREVIAEclipseLibPlugin() {
		plugin = this;
	}

	public static VELREVIAEclipseLibPlugin getDefault() {
		return plugin;
	}
}
