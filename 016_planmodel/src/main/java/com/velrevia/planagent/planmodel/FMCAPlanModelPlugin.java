/*
 * Eclipse plug-in class for the plan model bundle: the platform creates it, the constructor stores
 * that instance in a static field, and static accessors return the instance and its bundle's
 * symbolic name. It also holds the numeric log category codes for plan model logging.
 */
package com.velrevia.planagent.planmodel;

import org.eclipse.core.runtime.Plugin;

public class FMCAPlanModelPlugin extends Plugin {
	
	private static FMCAPlanModelPlugin plugin;

	public static final int LOG_CATEGORY_GROUP_PLANMODEL = 50;
	
	public static final int LOG_CATEGORY_PLANMODEL_LOAD_SAVE = 50;
	public static final int LOG_CATEGORY_PLANMODEL_CONSTRUCTION = 51;
	public static final int LOG_CATEGORY_PLANMODEL_ACTION = 52;
	public static final int LOG_CATEGORY_PLANMODEL_REACTION = 53;
	public static final int LOG_CATEGORY_PLANMODEL_TRANSACTION = 54;
	public static final int LOG_CATEGORY_PLANMODEL_CHANGEEVENT = 55;
	
	public static final int LOG_CATEGORY_PLANMODEL_ANCHORING = 56;
	public static final int LOG_CATEGORY_PLANMODEL_NESTING = 57;
	public static final int LOG_CATEGORY_PLANMODEL_ROUTING = 58;
	
	public static final int LOG_CATEGORY_PLANMODEL_CREATEUIDS = 59;
	
	public FMCAPlanModelPlugin() {
		super();
		plugin = this;
		
	}

	public static FMCAPlanModelPlugin getDefault() {
		return plugin;
	}

	/**
	 * Works only after the platform has created the plugin; before that getDefault returns null
	 * and this call throws a NullPointerException.
	 */
	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

}
