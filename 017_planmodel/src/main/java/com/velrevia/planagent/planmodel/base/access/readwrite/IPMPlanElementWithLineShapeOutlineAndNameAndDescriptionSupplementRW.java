/*
 * Writable line-shape outline with name and description supplements; it combines two interfaces
 * without adding members.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRW
		extends IPMPlanElementWithLineShapeOutlineAndNameSupplementRW,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRW {
	// empty
}
