/*
 * Eclipse plugin singleton: constructing it stores the instance in a static field, and both static
 * accessors read that field.
 */
package com.velrevia.planagent.planview;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanViewPlugin extends Plugin {

	private static FMCAPlanViewPlugin plugin;

	public FMCAPlanViewPlugin() {
		super();
		// Until this runs, getDefault returns null and getPluginID throws.
		plugin = this;
	}

	public static FMCAPlanViewPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

}
