/*
 * Copies the UID, name, description, type and aspect ID of a read-only or read-write plan model
 * element into a PlanElement when it is constructed; later changes to the source element are not
 * reflected.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;

public class PlanElementModelWrapper extends PlanElement{

	public PlanElementModelWrapper(IPMPlanElementRO planElement) {
		super(planElement.getUid(), planElement.getName(), planElement.getDescription(), planElement.getType(), planElement.getAspectID());
	}

	public PlanElementModelWrapper(IPMPlanElementRW planElement) {
		super(planElement.getUid(), planElement.getName(), planElement.getDescription(), planElement.getType(), planElement.getAspectID());
	}

}
