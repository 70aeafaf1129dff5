/*
 * Plugin class that stores each newly constructed instance in a static field so other code can
 * reach it through getDefault.
 */
package com.velrevia.planagent.planeditor.uml.sd;

import com.velrevia.lib.eclipse.plugins.EclipseUIPlugin;

public class FMCAPlanEditorUMLSDPlugin extends EclipseUIPlugin  {

	
	private static FMCAPlanEditorUMLSDPlugin plugin;
	
	public FMCAPlanEditorUMLSDPlugin() {
		super();
		FMCAPlanEditorUMLSDPlugin.plugin = this;
	}

	/**
	 * Returns null until the constructor has run; after that it returns the most recently
	 * constructed instance.
	 */
	public static FMCAPlanEditorUMLSDPlugin getDefault(){
		return FMCAPlanEditorUMLSDPlugin.plugin;
	}
}
