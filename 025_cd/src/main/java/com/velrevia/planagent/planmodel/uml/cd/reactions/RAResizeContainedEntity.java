/*
 * Configures the inherited contained-element resize reaction for class-diagram entities by naming
 * the entity read-write type as both the resized element and its container.
 */
package com.velrevia.planagent.planmodel.uml.cd.reactions;

import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;
import com.velrevia.planagent.planmodel.base.reactions.RAResizeContainedPlanElementWithOutline;
import com.velrevia.planagent.planmodel.uml.cd.access.readwrite.IPMPlanElementUMLCDEntityRW;

public class RAResizeContainedEntity extends RAResizeContainedPlanElementWithOutline {
	
	/**
	 * Both overrides return the same entity type, so the reaction is set up for an entity nested
	 * inside another entity.
	 */
	@Override
	protected Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainedType() {
		return IPMPlanElementUMLCDEntityRW.class;
	}
	
	@Override
	protected Class<? extends IPMPlanElementWithPlaneOutlineRW> getContainerType() {
		return IPMPlanElementUMLCDEntityRW.class;
	}
}
