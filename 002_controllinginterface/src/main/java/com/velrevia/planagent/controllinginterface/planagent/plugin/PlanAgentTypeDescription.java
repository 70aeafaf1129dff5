/*
 * Immutable description of a plan agent type, holding its ID, display name, icon URL and
 * IPlanAgentFactory, each exposed through a getter.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentFactory;

import java.net.URL;

public class PlanAgentTypeDescription {

	private final String planAgentTypeID;
	private final String planAgentDisplayName;
	private final URL planAgentIcon;
	private final IPlanAgentFactory planAgentFactory;

	public PlanAgentTypeDescription(String planAgentTypeID, String planAgentDisplayName, URL planAgentIcon, IPlanAgentFactory planAgentFactory) {
		super();
		
		// All four arguments must be non-null; with assertions disabled a null is not caught here
		// and is later returned unchanged by its getter.
		assert(planAgentTypeID != null && planAgentDisplayName != null && planAgentIcon != null && planAgentFactory != null);
		
		this.planAgentTypeID = planAgentTypeID;
		this.planAgentDisplayName = planAgentDisplayName;
		this.planAgentIcon = planAgentIcon;
		this.planAgentFactory = planAgentFactory;
	}

	public String getPlanAgentTypeID() {
		return planAgentTypeID;
	}
	
	public IPlanAgentFactory getPlanAgentFactory(){
		return planAgentFactory;
	}
	
	public String getPlanAgentDisplayName() {
		return planAgentDisplayName;
	}

	public URL getPlanAgentIcon() {
		return planAgentIcon;
	}
	
}
