/*
 * Keeps the most recently constructed plugin instance in a static field so that other code can
 * reach it through getDefault.
 */
package com.velrevia.planagent.planeditor.fmc.pn;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorFMCPNPlugin extends EclipseUIPlugin {

	private static FMCAPlanEditorFMCPNPlugin plugin;

	public FMCAPlanEditorFMCPNPlugin() {
		plugin = this;
	}

	/**
	 * Returns null until the constructor has run at least once.
	 */
	public static FMCAPlanEditorFMCPNPlugin getDefault() {
		return plugin;
	}
}
