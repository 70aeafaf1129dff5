/*
 * Declares the creation methods for read-write plan model objects: plans, plan elements, figures,
 * graphical supplements, points, lines, anchors, the anchoring links between them, and model
 * change records. Three creators pick the object by a type ID string and declare
 * EXPlanModelObjectFactoryException. The others take no type ID.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

public interface IPMPlanModelObjectFactoryRW {
    
    /**
     * Plans, plan elements and graphical supplements are the only objects selected by a type ID
     * string, and the only creators that declare the factory exception.
     */
    public abstract IPMPlanRW createPMPlanRW(String planTypeID) throws EXPlanModelObjectFactoryException;

    public abstract IPMPlanElementRW createPMPlanElementRW(String planElementTypeID)
            throws EXPlanModelObjectFactoryException;

    public abstract IPMContainmentRW createPMContainmentRW();

    public abstract IPMFigurePlaneRW createPMFigurePlaneRW();

    public abstract IPMFigureLineShapeRW createPMFigureLineShapeRW();

    public abstract IPMFigureDotRW createPMFigureDotRW();

    public abstract IPMGraphicalSupplementRW createPMGraphicalSupplementRW(String graphicalSupplementTypeID)
            throws EXPlanModelObjectFactoryException;

    public abstract IPMReferenceGraphicalSupplementToFigureRW createPMReferenceGraphicalSupplementToFigureRW();

    public abstract IPMPointListRW createPMPointListRW();

    public abstract IPMPointRW createPMPointRW();

    public abstract IPMLineRW createPMLineRW();

    public abstract IPMAnchorRW createPMAnchorRW();

    public abstract IPMAnchoringPointToAnchorRW createPMAnchoringPointToAnchorRW();

    public abstract IPMAnchoringPointToFigureRW createPMAnchoringPointToFigureRW();

    public abstract IPMAnchoringPointToLineRW createPMAnchoringPointToLineRW();

    public abstract IPMAnchoringPointToPointRW createPMAnchoringPointToPointRW();
    
    public abstract IPMAnchoringLineToLineRW createPMAnchoringLineToLineRW();
    
    /**
     * Both geometry actions in this code pass changeTyp 2. One passes it for a figure's or
     * supplement's point list, the other once per moved plan element.
     */
    public abstract IModelChangeRW createModelChange(IPMPlanModelObjectRW planModelObject, int changeTyp);
    
}
