/*
 * Writable dot outline with name and description supplements, built from two combined interfaces
 * with no members of its own.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithDotOutlineAndNameAndDescriptionSupplementRW
		extends IPMPlanElementWithDotOutlineAndNameSupplementRW,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW {
	// empty
}
