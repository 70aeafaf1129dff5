/*
 * Plane outline with name and description supplements, adding a query for whether the element has
 * a relevant geometry adaption.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRO
		extends IPMPlanElementWithPlaneOutlineRO,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO {

	public boolean hasRelevantGeometryAdaption();
}
