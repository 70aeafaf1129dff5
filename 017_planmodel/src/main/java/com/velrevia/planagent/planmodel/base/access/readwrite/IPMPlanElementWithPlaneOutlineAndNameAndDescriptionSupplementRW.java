/*
 * Writable plane outline with name and description supplements, combining two interfaces without
 * members of its own.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplementRW
		extends IPMPlanElementWithPlaneOutlineAndNameSupplementRW,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW {
	// empty
}
