/*
 * Holds the last constructed plugin instance in a static field, which getPluginID reads to return
 * its bundle's symbolic name.
 */
package com.velrevia.planagent.planmodel.fmc.bd;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanModelFMCBDPlugin extends Plugin {

	static private FMCAPlanModelFMCBDPlugin plugin;

	public FMCAPlanModelFMCBDPlugin() {
		plugin = this;
	}

	static public FMCAPlanModelFMCBDPlugin getDefault() {
		return plugin;
	}

	static public String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}
}
