package com.velrevia.planagent.planview.uml.sd;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanViewUMLSDPlugin extends Plugin {

	// The shared instance
	private static FMCAPlanViewUMLSDPlugin plugin;
	
	/**
	 * The constructor
	 */
	public FMCAPlanViewUMLSDPlugin() {
		// Each construction replaces the shared instance.
		plugin = this;
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	static public FMCAPlanViewUMLSDPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Depends on the shared instance, so calling this before the platform constructs the plugin
	 * fails on a null default.
	 */
	static public String getPluginID (){
		return getDefault().getBundle().getSymbolicName();
	}
}
