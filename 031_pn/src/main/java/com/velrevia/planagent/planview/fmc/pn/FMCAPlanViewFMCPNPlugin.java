/*
 * Eclipse plugin class that stores the instance the runtime creates in a static field, so any code
 * can reach it and its bundle's symbolic name.
 */
package com.velrevia.planagent.planview.fmc.pn;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanViewFMCPNPlugin extends Plugin {

	private static FMCAPlanViewFMCPNPlugin plugin;
	
	
	/**
	 * The constructor.
	 */
	public FMCAPlanViewFMCPNPlugin() {
		super();
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static FMCAPlanViewFMCPNPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginID() {
		// Until the constructor has run, getDefault returns null and this call throws a
		// NullPointerException.
		return getDefault().getBundle().getSymbolicName();
	}
}
