/*
 * Joins the name and description supplement views into one type.
 */
package com.velrevia.planagent.planmodel.base.access.readonly;

public interface IPMPlanElementWithNameAndDescriptionSupplementRO extends
		IPMPlanElementWithNameSupplementRO,
		IPMPlanElementWithDescriptionSupplementRO {
}
