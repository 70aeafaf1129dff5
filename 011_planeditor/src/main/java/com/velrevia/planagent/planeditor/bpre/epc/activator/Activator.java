package com.velrevia.planagent.planeditor.bpre.epc.activator;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

/**
 * The EPC editor's bundle activator; keeps the instance the platform constructed for global access.
 */
public class Activator extends EclipseUIPlugin {

	private static Activator plugin;

	/**
	 * Static assignment; the last constructed instance is the one getDefault returns.
	 */
	public Activator() {
		plugin = this;
	}

	/**
	 * Returns null until the platform has constructed the plugin.
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
