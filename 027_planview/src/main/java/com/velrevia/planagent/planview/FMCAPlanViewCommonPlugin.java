/*
 * Registers itself as the single shared plugin instance when constructed, so static callers can
 * reach it.
 */
package com.velrevia.planagent.planview;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanViewCommonPlugin extends Plugin {
	
	private static FMCAPlanViewCommonPlugin plugin;
	
	
	public FMCAPlanViewCommonPlugin() {
		super();
		plugin = this;
	}
	
	public static FMCAPlanViewCommonPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginID() {
		// Needs the constructor to have run first, because otherwise getDefault returns null.
		return getDefault().getBundle().getSymbolicName();
	}
	
}
