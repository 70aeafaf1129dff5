/*
 * Joins outline access with name and description supplements and adds no members.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO
		extends IPMPlanElementWithOutlineRO,
		IPMPlanElementWithNameAndDescriptionSupplementRO {
	// empty
}
