/*
 * Writable figure that belongs to a plan element, carries a role string and takes part in
 * anchoring as both source and destination contributor. It manages three indexed child lists that
 * work the same way: graphical supplements, references from supplements, and point-to-figure
 * anchorings. Each list has a count, index lookup, get by index, add at index and remove by index.
 * The role-filtered getters narrow the supplement and reference lists down to a single role.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;

import java.util.List;

public interface IPMFigureRW extends IPMFigureRO, IPMPlanObjectRW, IAnchoringSourceContributor, IAnchoringDestinationContributor {

	@Override
	public String getRole();

	public void setPlanElement(IPMPlanElementRW planElementRW);


	public void setRole(String role);



	@Override
	public int getGraphicalSupplementCount();
	public int getGraphicalSupplementIndex(IPMGraphicalSupplementRW graphicalSupplementRW);
	public IPMGraphicalSupplementRW getGraphicalSupplementRW(int index);
	
	@Override
	public List<? extends IPMGraphicalSupplementRW> getGraphicalSupplements(String role);

	
	/**
	 * Adding takes the target position and removing works by position alone, so find the position
	 * with getGraphicalSupplementIndex before removing a known supplement.
	 */
	public void addGraphicalSupplement(IPMGraphicalSupplementRW graphicalSupplementRW, int index);
	public void removeGraphicalSupplement(int index);


	
	@Override
	public int getReferenceCount();
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRW referenceRW);
	public IPMReferenceGraphicalSupplementToFigureRW getReferenceRW(int index);	
	
	@Override
	public List<? extends IPMReferenceGraphicalSupplementToFigureRW> getReferences(String role);
	

	public void addReference(IPMReferenceGraphicalSupplementToFigureRW referenceRW, int index);
	public void removeReference(int index);
	
	
	@Override
	public int getAnchoringCount();
	public int getAnchoringIndex(IPMAnchoringPointToFigureRW anchoringRW);
	public IPMAnchoringPointToFigureRW getAnchoringRW(int index);
	public void addAnchoring(IPMAnchoringPointToFigureRW anchoringRW, int index);
	public void removeAnchoring(int index);
	
	
	public ILineAppearance getLineAppearanceRW();

}
