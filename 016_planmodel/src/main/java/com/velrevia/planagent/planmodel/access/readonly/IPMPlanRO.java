/*
 * Read-only view of a whole plan. It exposes the plan's elements by position or by UID, the
 * containers and contained elements of a given set of elements, projections, legends and a
 * structured plan listing. It also gives identity fields, the root change manager and switches for
 * a resource cache. It extends the viewable view, so a plan sits in the same viewable tree as its
 * parts. getPlanElementCount bounds the indices passed to getPlanElementRO(int), and
 * getPlanElementIndex goes the other way, from element to position.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import com.velrevia.planagent.controllinginterface.planagent.FlowType;
import com.velrevia.planagent.controllinginterface.planagent.IPlanAgentStructuredPlanElement;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.nonpermanent.PMLegend;
import com.velrevia.planagent.planmodel.nonpermanent.PMProjection;
import com.velrevia.planagent.planmodel.relations.PlanElementRelation;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface IPMPlanRO extends IPMViewableRO {

	/**
	 * Scale between plan coordinates and meters on each axis: at 1000 units per meter, 2.5 m
	 * becomes 2500 plan units.
	 */
	public static final double PLANUNITS_PER_METER_X = 1000;
	public static final double PLANUNITS_PER_METER_Y = 1000;
		
	public FlowType getFlowType();
		
	public String[] getSupportedPlanElementTypeIDs();
	
	public int getPlanElementCount();
	public int getPlanElementIndex(IPMPlanElementRO planElementRO);
	public IPMPlanElementRO getPlanElementRO(int index);
		
	public IPMPlanElementRO getPlanElementRO(String planElementUID);
	
	public Set<IPMPlanElementRO> getAllContainers(Collection<IPMPlanElementRO> collectionROs);
	public Set<IPMPlanElementRO> getAllContained(Collection<IPMPlanElementRO> collectionROs);


	/**
	 * Derives a relation from a container type ID and a contained type ID together with start
	 * marker, end marker and delayed line appearances.
	 */
	public PlanElementRelation analyzePlanElementRelation(String typeIDContainer, String typeIDContained, ILineStartMarkerAppearanceRO startMarkerAppearance, ILineEndMarkerAppearanceRO endMarkerAppearance, ILineAppearanceRO delayedLineAppearance);

	public Collection<PMProjection> getProjections();
	public List<PMLegend> getLegends();

	public List<? extends IPlanAgentStructuredPlanElement> getPlanStructure();


	public IModelChangeRootMgrRO getModelChangeRootMgrRO();
	
	public String getUid();
	public String getType();
	public int getFormat();
	public String getName();
	

	public void setProjections(Collection<PMProjection> projections);
	
	public void setLegends(List<PMLegend> legends);



	public void activateResourceCache();
	
	public void deactivateResourceCache();
	
	public boolean isResourceCacheActive();



	
}
