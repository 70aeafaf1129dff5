/*
 * Joins outline access with a name supplement and has no members of its own.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithOutlineAndNameSupplementRO extends
		IPMPlanElementWithOutlineRO,
		IPMPlanElementWithNameSupplementRO {
	// empty
}
