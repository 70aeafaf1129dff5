package com.velrevia.planagent.planmodel.uml.cd;

import org.eclipse.core.runtime.Plugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class FMCAPlanModelUMLCDPlugin extends Plugin {

	private static FMCAPlanModelUMLCDPlugin plugin;

	/**
	 * Every construction overwrites the shared static, so getDefault returns the most recently
	 * constructed instance.
	 */
	public FMCAPlanModelUMLCDPlugin() {
		FMCAPlanModelUMLCDPlugin.plugin = this;
	}

	public static FMCAPlanModelUMLCDPlugin getDefault() {
		return plugin;
	}

	/**
	 * Throws NullPointerException if called before any instance has been constructed, because
	 * getDefault is then null.
	 */
	public static String getPluginID() {
		return FMCAPlanModelUMLCDPlugin.getDefault().getBundle()
				.getSymbolicName();
	}
}
