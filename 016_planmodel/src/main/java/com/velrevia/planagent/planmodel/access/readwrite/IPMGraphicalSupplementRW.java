/*
 * Writable graphical supplement attached to a figure under a role. It keeps the same indexed
 * reference list pattern that a figure uses.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;

import java.util.List;

public interface IPMGraphicalSupplementRW extends IPMPlanObjectRW, IPMGraphicalSupplementRO {

	public IPMFigureRW getFigureRW();
	
	@Override
	public String getRole();
	
	public void setFigure(IPMFigureRW figureRW);
	public void setRole(String role);
	
	
	
	@Override
	public int getReferenceCount();
	public int getReferenceIndex(IPMReferenceGraphicalSupplementToFigureRW referenceRW);
	public IPMReferenceGraphicalSupplementToFigureRW getReferenceRW(int index);	

	@Override
	public List<? extends IPMReferenceGraphicalSupplementToFigureRW> getReferences(String role);
	
	
	/**
	 * References are inserted at a given position and removed by position; getReferenceIndex finds
	 * that position for a known reference.
	 */
	public void addReference(IPMReferenceGraphicalSupplementToFigureRW referenceRW, int index);
	public void removeReference(int index);
	
	@Override
	public String getType();
	
}
