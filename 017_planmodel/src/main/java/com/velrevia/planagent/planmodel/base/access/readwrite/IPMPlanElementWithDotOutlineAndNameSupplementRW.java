/*
 * Writable dot outline joined with a name supplement; it declares nothing itself.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithDotOutlineAndNameSupplementRW extends
		IPMPlanElementWithDotOutlineRW,
		IPMPlanElementWithOutlineAndNameSupplementRW {
	// empty
}
