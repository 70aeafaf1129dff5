package com.velrevia.planagent.planeditor.obashi.bid.activator;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

/**
 * The OBASHI editor's bundle activator (serving both the BID and the DAV palettes); keeps the
 * instance the platform constructed for global access.
 */
public class Activator extends EclipseUIPlugin {

	private static Activator plugin;

	/**
	 * Static assignment; whichever instance was constructed last is the one getDefault returns to
	 * all callers.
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
