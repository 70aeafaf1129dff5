/*
 * Combines a dot-shaped outline with name and description supplements in read-only form; adds no
 * members.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRO
		extends IPMPlanElementWithDotOutlineRO,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO {
	// empty
}
