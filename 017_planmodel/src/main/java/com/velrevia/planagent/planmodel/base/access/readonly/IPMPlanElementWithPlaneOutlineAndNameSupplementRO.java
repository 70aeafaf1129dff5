/*
 * Plane outline with a name supplement, plus the same geometry adaption query.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithPlaneOutlineAndNameSupplementRO
		extends IPMPlanElementWithPlaneOutlineRO,
		IPMPlanElementWithOutlineAndNameSupplementRO {

	public boolean hasRelevantGeometryAdaption();
}
