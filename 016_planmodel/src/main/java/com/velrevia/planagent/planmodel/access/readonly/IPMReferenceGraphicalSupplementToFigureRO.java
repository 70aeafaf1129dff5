/*
 * Read-only link that joins one graphical supplement to one figure and labels the link with a role
 * string.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMReferenceGraphicalSupplementToFigureRO extends IPMPlanModelObjectRO {

	public IPMGraphicalSupplementRO getGraphicalSupplementRO();
	
	public IPMFigureRO getFigureRO();
	
	
	
	public String getRole();
	
}
