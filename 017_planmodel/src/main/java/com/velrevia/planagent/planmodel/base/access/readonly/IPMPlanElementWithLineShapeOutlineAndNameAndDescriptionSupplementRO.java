/*
 * Combines a line-shape outline with name and description supplements and declares nothing of its
 * own.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO
		extends IPMPlanElementWithLineShapeOutlineRO,
		IPMPlanElementWithOutlineAndNameAndDescriptionSupplementRO {
	// empty
}
