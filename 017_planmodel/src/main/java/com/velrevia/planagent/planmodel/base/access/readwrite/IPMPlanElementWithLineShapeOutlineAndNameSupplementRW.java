/*
 * Writable line-shape outline joined with a name supplement, with no members of its own.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithLineShapeOutlineAndNameSupplementRW extends
		IPMPlanElementWithLineShapeOutlineRW,
		IPMPlanElementWithOutlineAndNameSupplementRW {
	// empty
}
