/*
 * Writable outline joined with a name supplement; nothing is added.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

public interface IPMPlanElementWithOutlineAndNameSupplementRW extends
		IPMPlanElementWithOutlineRW,
		IPMPlanElementWithNameSupplementRW {
	// empty
}
