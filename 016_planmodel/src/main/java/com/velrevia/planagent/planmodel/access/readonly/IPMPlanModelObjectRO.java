/*
 * Root of the plan model object views; each of them gives its IPMSemanticalUnitRO.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMPlanModelObjectRO {

	IPMSemanticalUnitRO getISemanticalUnitRO();
}
