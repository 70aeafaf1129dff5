package com.velrevia.planagent.planeditor.acm.pd;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorACMPDPlugin extends EclipseUIPlugin {

	/**
	 * Static so getDefault can reach it; a later construction replaces it.
	 */
	private static FMCAPlanEditorACMPDPlugin plugin;

	public FMCAPlanEditorACMPDPlugin() {
		// Null until the platform has constructed the plugin.
		plugin = this;
	}

	public static FMCAPlanEditorACMPDPlugin getDefault() {
		return plugin;
	}
}
