/*
 * Eclipse UI plugin whose constructor stores the instance in a static field, so getDefault returns
 * null until then; it also gives its bundle's symbolic name as plugin ID and the resources
 * workspace.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class PlanAgentControllingInterfacePlugin extends AbstractUIPlugin {

	private static PlanAgentControllingInterfacePlugin plugin;
	
	public PlanAgentControllingInterfacePlugin() {
		super();
		
		plugin = this;
	}

	public static PlanAgentControllingInterfacePlugin getDefault() {
		return plugin;
	}

	public String getPlugInID() {
		return getBundle().getSymbolicName();
	}
	
	public static IWorkspace getWorkspace () {
		return ResourcesPlugin.getWorkspace();
	}
}
