/*
 * Links one containing plan element to one contained plan element.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMContainmentRO
		extends IPMPlanModelObjectRO {

	IPMPlanElementRO getContainingPlanElementRO();

	IPMPlanElementRO getContainedPlanElementRO();

}
