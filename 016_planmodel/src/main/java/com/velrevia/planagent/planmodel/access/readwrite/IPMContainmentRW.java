/*
 * Writable containment relation that joins one containing plan element to one contained plan
 * element, with each end settable on its own.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

public interface IPMContainmentRW extends IPMPlanModelObjectRW {

	public IPMPlanElementRW getContainingPlanElementRW();
	public void setContainingPlanElement(IPMPlanElementRW planElementRW);

	public IPMPlanElementRW getContainedPlanElementRW();
	public void setContainedPlanElement(IPMPlanElementRW planElementRW);


}
