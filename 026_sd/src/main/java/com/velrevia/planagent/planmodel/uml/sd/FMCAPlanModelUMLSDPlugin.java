/*
 * Eclipse plug-in activator that keeps the instance the runtime creates in a static field, so
 * static callers can reach its bundle.
 */
package com.velrevia.planagent.planmodel.uml.sd;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanModelUMLSDPlugin extends Plugin {
	private static FMCAPlanModelUMLSDPlugin plugin;
	
	public FMCAPlanModelUMLSDPlugin() {
		FMCAPlanModelUMLSDPlugin.plugin = this;
	}

	public static FMCAPlanModelUMLSDPlugin getDefault() {
		return plugin;
	}

	public static String getPluginID() {
		// Needs the constructor to have run first, because getDefault is null until then.
		return getDefault().getBundle().getSymbolicName();
	}
}
