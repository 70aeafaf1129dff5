/*
 * Combines a dot-shaped outline with a name supplement and declares no members of its own.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithDotOutlineAndNameSupplementRO extends
		IPMPlanElementWithDotOutlineRO,
		IPMPlanElementWithOutlineAndNameSupplementRO {
	// empty
}
