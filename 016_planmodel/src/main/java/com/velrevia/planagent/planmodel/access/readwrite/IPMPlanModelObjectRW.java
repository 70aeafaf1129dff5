/*
 * Base view of each read-write model object: it reaches its manager and its semantical unit.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

public interface IPMPlanModelObjectRW {

    public IPlanModelMgrRW getIPlanModelMgrRW();

    public IPMSemanticalUnitRW getISemanticalUnitRW();
    
}
