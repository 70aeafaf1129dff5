/*
 * Keeps the most recently constructed plugin instance in a static field; getDefault returns it, or
 * null before the constructor has run.
 */
package com.velrevia.planagent.planeditor.fmc.bd;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorFMCBDPlugin extends EclipseUIPlugin {

	private static FMCAPlanEditorFMCBDPlugin plugin;

	/**
	 * The constructor.
	 */
	public FMCAPlanEditorFMCBDPlugin() {
		super();
		plugin = this;
	}

	
	/**
	 * Returns the shared instance.
	 */
	public static FMCAPlanEditorFMCBDPlugin getDefault() {
		return plugin;
	}

}
