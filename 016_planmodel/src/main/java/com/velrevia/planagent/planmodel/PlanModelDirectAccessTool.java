/*
 * Static entry points that set a plan's name, a plan's UID and a plan element's UID. Each call
 * passes its arguments unchanged to the same-named static method of
 * PlanModelDirectAccessToolImplementation, and this class keeps no state.
 */
package com.velrevia.planagent.planmodel;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.implementation.PlanModelDirectAccessToolImplementation;

public class PlanModelDirectAccessTool {

    
	static public void setPlanName(IPMPlanRO plan, String planName) {
		PlanModelDirectAccessToolImplementation.setPlanName(plan, planName);
    }

	static public void setPlanUID(IPMPlanRO plan, String planUID) {
		PlanModelDirectAccessToolImplementation.setPlanUID(plan, planUID);
	}

	static public void setPlanElementUID(IPMPlanElementRO planElement, String planElementUID) {
		PlanModelDirectAccessToolImplementation.setPlanElementUID(planElement, planElementUID);
	}
}
