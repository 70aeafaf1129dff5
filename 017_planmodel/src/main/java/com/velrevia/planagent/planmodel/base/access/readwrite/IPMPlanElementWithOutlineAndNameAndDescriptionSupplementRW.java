/*
 * Writable outline with a name supplement, extended by the description supplement; it adds no
 * members.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW
		extends IPMPlanElementWithOutlineAndNameSupplementRW,
		IPMPlanElementWithDescriptionSupplementRW {
	// empty
}
