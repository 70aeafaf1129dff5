/*
 * Reuses the base resize reaction for outlined plan elements, configured for competency elements
 * nested inside competency elements.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.reactions;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;
import com.velrevia.planagent.planmodel.base.reactions.RAResizeContainedPlanElementWithOutline;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readwrite.IPMPlanElementBPMNBPDCompetencyRW;

public class RAResizeContainedCompetency extends RAResizeContainedPlanElementWithOutline {

	@Override
	protected Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainedType() {
		// The contained and container types are the same, so a competency reacts only to an
		// enclosing competency.
		return IPMPlanElementBPMNBPDCompetencyRW.class;
	}

	@Override
	protected Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainerType() {
		return IPMPlanElementBPMNBPDCompetencyRW.class;
	}
}
