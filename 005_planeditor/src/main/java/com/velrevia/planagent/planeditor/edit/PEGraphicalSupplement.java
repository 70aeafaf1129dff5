/*
 * Edit part for one graphical supplement below a figure edit part, two levels beneath its plan
 * element edit part. Plan and controller extension lookups go up through the parent figure, and
 * the name, UID, description, type and aspect are read from the plan element. The plan element
 * also decides whether this supplement can be selected and which extra point, line and outline
 * handles it gets.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorPlanElement;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandleOutline;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;

import java.util.Collection;
import java.util.List;

public abstract class PEGraphicalSupplement extends PEPlanObject implements IPlanEditorPlanElement {



	protected PMGraphicalSupplement getPMGraphicalSupplement() {
		return (PMGraphicalSupplement)getPMPlanObject();
	}

	public PEFigure getPEFigure() {
		return (PEFigure)getParent();
	}

	@Override
	public PEPlan getPEPlan() {
		return getPEFigure().getPEPlan();
	}

	public PEPlanElement getPEPlanElement() {
		return getPEFigure().getPEPlanElement();
	}

	@Override
	public boolean isSelectable(){
		return getPEPlanElement().isGraphicalSupplementSelectable(this);
	}

	@Override
	public List<IHandlePoint> getPointHandles() {

		List<IHandlePoint> pointHandles = super.getPointHandles();
		// getParent().getParent() is the plan element, reached as supplement, then figure, then
		// plan element, the same part getPEPlanElement resolves. The inherited handles come first,
		// then the plan element's handles for this supplement.
		pointHandles.addAll((Collection<? extends IHandlePoint>)(Collection)((PEPlanElement)getParent().getParent()).getPointHandlesFor(this));

		return pointHandles;
	}

	@Override
	public List<IHandleLine> getLineHandles() {

		List<IHandleLine> lineHandles = super.getLineHandles();
		lineHandles.addAll((Collection<? extends IHandleLine>)(Collection)((PEPlanElement)getParent().getParent()).getLineHandlesFor(this));

		return lineHandles;
	}
	
	@Override
	public List<IHandleOutline> getOutlineHandles() {

		List<IHandleOutline> outlineHandles = super.getOutlineHandles();
		outlineHandles.addAll((Collection<? extends IHandleOutline>)(Collection)((PEPlanElement)getParent().getParent()).getOutlineHandlesFor(this));

		return outlineHandles;
	}

	public IPlanEditorControllerExtension getPlanEditorControllerExtension() {
		PEFigure peFigure = getPEFigure();
		// Gives null when there is no parent figure instead of failing; otherwise the figure
		// passes the request on to its plan element.
		return peFigure == null ? null : peFigure.getPlanEditorControllerExtension();
	}

	@Override
	public String getPlanElementUID() {
		return getPEPlanElement().getPlanElementUID();
	}

	@Override
	public String getPlanElementName() {
		return getPEPlanElement().getPlanElementName();
	}

	@Override
	public String getPlanElementDescription() {
		return getPEPlanElement().getPlanElementDescription();
	}

	public String getPlanElementTypeID() {	// not in interface
		return getPEPlanElement().getPlanElementTypeID();
	}

	public String getPlanElementAspectID() {	// not in interface
		return getPEPlanElement().getPlanElementAspectID();
	}
	


}
