/*
 * Lets callers that hold only read-only interfaces set a plan's name or UID, or a plan element's
 * UID, by casting to the implementation classes. Passing any other implementation throws
 * ClassCastException.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;

/**
 * This class provides direct access to objects of this PlanModel
 */
public class PlanModelDirectAccessToolImplementation {
	
	public static void setPlanName(IPMPlanRO plan, String planName) {
		((PMPlan )plan).setName( planName);
	}
	
	public static void setPlanUID(IPMPlanRO plan, String uid) {
		((PMPlan )plan).setUID( uid);
	}
	
	public static void setPlanElementUID(IPMPlanElementRO planElement, String uid) {
		((PMPlanElement )planElement).setUID(uid);
	}
}
