package com.velrevia.planagent.planeditor;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

/**
 * Activator of the plan editor bundle; the platform creates the single instance, which the
 * constructor publishes through the static field.
 */
public class FMCAPlanEditorPlugin extends EclipseUIPlugin {

	private static FMCAPlanEditorPlugin plugin;

	public FMCAPlanEditorPlugin() {
		super();
		plugin = this;
	}

	public static FMCAPlanEditorPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		// Only usable once the platform has created the activator; before that getDefault returns
		// null.
		return getDefault().getBundle().getSymbolicName();
	}
}
