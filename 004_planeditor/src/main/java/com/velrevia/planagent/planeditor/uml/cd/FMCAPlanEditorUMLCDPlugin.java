/*
 * Keeps the most recently constructed plugin instance in a static field, so other code can reach
 * it through getDefault, which returns null until the constructor has run.
 */
package com.velrevia.planagent.planeditor.uml.cd;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorUMLCDPlugin extends EclipseUIPlugin {

	private static FMCAPlanEditorUMLCDPlugin plugin;

	public FMCAPlanEditorUMLCDPlugin() {
		super();
		plugin = this;
	}

	public static FMCAPlanEditorUMLCDPlugin getDefault() {
		return plugin;
	}
}
