/*
 * Eclipse UI plugin that stores its constructed instance in a static field and hands it out
 * through getDefault for shared access.
 */
package com.velrevia.planagent.planeditor;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorCommonPlugin extends EclipseUIPlugin{

	private static FMCAPlanEditorCommonPlugin plugin;
	
	public FMCAPlanEditorCommonPlugin(){
		super();
		plugin = this;
	}
	/**
	 * Returns the shared instance.
	 */
	public static FMCAPlanEditorCommonPlugin getDefault() {
		return plugin;
	}
}
