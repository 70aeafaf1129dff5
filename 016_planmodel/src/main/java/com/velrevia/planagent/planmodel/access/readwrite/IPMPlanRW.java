/*
 * Read-write view of a whole plan: an indexed list of plan elements with lookup by position or
 * uid, containment queries over sets of elements, name, type, format and projections. Copy and cut
 * operations build a plan view from a chosen set of elements. As a semantical unit it also
 * supplies the transaction validator and change manager, and the move actions use an element's
 * plan as their semantical unit.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planmodel.persistent.EXPlanCreationException;

import java.util.Collection;
import java.util.Map;

public interface IPMPlanRW extends IPMViewableRW, IPMSemanticalUnitRW {

    // "1000 px/m" means that the precision of the coordinate system
    // corresponds to one mm
    public final static double resolutionXinPixelPerMeter = 1000; 
	/**
	 * Same value as the X resolution, so a distance of 2.5 m is 2500 units along either axis.
	 */
	public final static double resolutionYinPixelPerMeter = 1000; 


    public abstract String[] getSupportedPlanElementTypeIDs();

    public abstract int getPlanElementCount();

    public abstract int getPlanElementIndex(IPMPlanElementRW planElement);

    public abstract IPMPlanElementRW getPlanElementRW(int planElementIndex);

    public abstract IPMPlanElementRW getPlanElementRW(String uid);

    public abstract Collection<IPMPlanElementRW> getAllContainers(Collection<IPMPlanElementRW> planElements);

    public abstract Collection<IPMPlanElementRW> getAllContained(Collection<IPMPlanElementRW> planElements);

    public abstract void addPlanElement(IPMPlanElementRW planElement, int planElementIndex);

    public abstract void removePlanElement(int planElementIndex);

    public abstract Collection<PMProjection> getProjections();

    public abstract String getUid();

    public abstract String getType();

    public abstract String getName();

    public abstract void setFormat(int format); 

    public abstract void setName(String name);

    public abstract void setProjections(Collection<PMProjection> projections);

    public abstract IPMPlanRW getCopyRW(Collection<IPMPlanElementRW> planElementsRW,
            Map<String, String> associationTypeMapping) throws EXPlanCreationException;

    public abstract IPMPlanRW getCutRW(Collection<IPMPlanElementRW> planElements)
            throws EXPlanCreationException;

}
