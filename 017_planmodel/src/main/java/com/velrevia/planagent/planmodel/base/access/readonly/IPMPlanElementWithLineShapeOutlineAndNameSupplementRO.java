/*
 * Combines a line-shape outline with a name supplement and declares no members.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithLineShapeOutlineAndNameSupplementRO
		extends IPMPlanElementWithLineShapeOutlineRO,
		IPMPlanElementWithOutlineAndNameSupplementRO {
	// empty
}
