/*
 * Read-write link from a graphical supplement to a figure, carrying a role string. Both ends and
 * the role can be set, on top of the read-only view it extends.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.access.readonly.IPMReferenceGraphicalSupplementToFigureRO;

public interface IPMReferenceGraphicalSupplementToFigureRW 
extends 
IPMPlanModelObjectRW, 
IPMReferenceGraphicalSupplementToFigureRO
{
    public IPMGraphicalSupplementRW getGraphicalSupplementRW();

    public void setGraphicalSupplement(IPMGraphicalSupplementRW graphicalSupplement);

    public IPMFigureRW getFigureRW();

    public void setFigure(IPMFigureRW figure);
    
    public String getRole();
    
    public void setRole(String role);

}
