/*
 * Eclipse plugin class whose constructor stores the instance statically, so getDefault and
 * getPluginID can reach it.
 */
package com.velrevia.planagent.planmodel;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanModelCommonPlugin extends Plugin {
	
	private static FMCAPlanModelCommonPlugin plugin;

	public FMCAPlanModelCommonPlugin() {
		plugin = this;
	}

	public static FMCAPlanModelCommonPlugin getDefault() {
		return plugin;
	}

 	public static String getPluginID() {
		// Needs a constructed instance first, since getDefault returns null until then.
		return getDefault().getBundle().getSymbolicName();
	}
}
