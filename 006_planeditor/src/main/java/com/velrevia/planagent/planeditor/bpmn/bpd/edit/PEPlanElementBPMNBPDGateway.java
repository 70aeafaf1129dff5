/*
 * Edit-part behaviour for a BPMN gateway element, with name and comment supplements placed right
 * of its geometry figure. createEditPolicies depends on the plan's working mode. The handle
 * methods offer two create-next shortcuts and a diagonal handle per child point. Appearance
 * handling withholds appearances from the outline edit figure and adds line and fill tuples for
 * the inner gateway figure. Selection excludes figures whose role is "gateway" and the logical
 * operator symbol.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.bpmn.bpd.handles.BPMNHandleTemplates;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.HandlePointDiagonal;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planeditor.handles.IHandleLine;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PEPlanElementBPMNBPDGateway extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {

	/**
	 * Default width of comment area.
	 */
	private static final double DEFAULT_WIDTH = 30; 	
	
	public PEPlanElementBPMNBPDGateway(){
		super();
	}
	
	/**
	 * Editor mode adds name editing, comment editing and comment deletion; projector mode adds
	 * nothing beyond the superclass.
	 */
	@Override
	protected void createEditPolicies() {
		
		super.createEditPolicies();
		
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());				
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());				
				break;
			}
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR : {
				// nothing to do
				break;
			}
			// An unknown mode fails only when assertions are enabled; otherwise it installs
			// nothing further.
			default: {
				assert false;
			}
		}
		
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}
		
	/**
	 * Places a 30-wide strip, as tall as the box, against the right edge of the geometry figure's
	 * bounding box. Example: bounds (0,0) to (40,40) give centre x 55 and corners (40,0), (70,0),
	 * (70,40), (40,40).
	 */
	public Points getDefaultCommentArea(){

		// The bounds come from the geometry figure, not from the outline that the event uses.
		Rectangle boundingBox = this.getPMPlanElementBPMNBPDGatewayRO().getGeometryFigureRO().getPointListRO().getPoints().getBounds();

				
		Point upperRightOfPE = boundingBox.lowerRight;
		Point upperLeftOfPE = boundingBox.upperLeft;
		Point upperLeftOfComment = new Point(upperRightOfPE.x + 15, upperLeftOfPE.y);
		
		Points geometry = new Points();
		
		geometry.add(new Point(upperLeftOfComment.x - 15, upperLeftOfComment.y));
		geometry.add(new Point(upperLeftOfComment.x + 15, upperLeftOfComment.y));
		geometry.add(new Point(upperLeftOfComment.x + 15, upperLeftOfComment.y + boundingBox.h()));
		geometry.add(new Point(upperLeftOfComment.x - 15, upperLeftOfComment.y + boundingBox.h()));
		
		return geometry;
	}
	
	/**
	 * The name text defaults to the comment strip.
	 */
	@Override
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}
	
	/**
	 * The outline edit figure gets no appearances; for other children the superclass decides.
	 */
	public boolean provideAppearancesFor(PEPlanObject child) {
		if (child == getEditFigure()) {
			return false;
		}		
		return super.provideAppearancesFor(child);
	}
	
	/**
	 * This cast assumes the plan element is a gateway model, or a ClassCastException follows.
	 */
	public IPMPlanElementBPMNBPDGatewayRO getPMPlanElementBPMNBPDGatewayRO() {
		return ((IPMPlanElementBPMNBPDGatewayRO)getPMPlanElement());
	}
	
	/**
	 * Copies the inherited tuples, then appends two for the gateway figure, one for its line and
	 * one for its fill appearance. The list is sized for the two extra entries.
	 */
	@Override	                                                                    
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> supercollection = super.getTemplateApplicationTuples();
		ArrayList<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(supercollection.size() + 2);
		tuples.addAll(supercollection);
		
		TemplateApplicationTuple tuple;
		IPMFigurePlaneRO gatewayFigure;
		
		gatewayFigure = this.getPMPlanElementBPMNBPDGatewayRO().getGatewayFigureRO();
		
		tuple = new TemplateApplicationTuple(gatewayFigure, gatewayFigure.getLineAppearanceRO());
		tuples.add(tuple);
				
		tuple = new TemplateApplicationTuple(gatewayFigure, gatewayFigure.getFillAppearanceRO());
		tuples.add(tuple);

	
		return tuples;
	}
	
	
	/**
	 * Figures whose model role is "gateway" are never selectable; other figures need the
	 * superclass to agree.
	 */
	@Override
	public boolean isFigureSelectable(PEFigure figureToCheck) {
	
		boolean isEventFigure = ((IPMFigureRO)figureToCheck.getModel()).getRole().equals("gateway");
		if (!isEventFigure && super.isFigureSelectable(figureToCheck)){
			return true;
		}
		return false;
	}
	
	/**
	 * A gateway offers only two shortcuts on its right-side bar, event then activity, which are
	 * added to the caller's list after positioning.
	 */
	protected void addShortcutCreationHandles(List<IHandlePoint> pointHandles) {

		FeedbackManager feedbackManager = getFeedbackManager();
		EditMgr viewMgr = getPEPlan().getViewMgr();

		// create handles for 'create next' shortcut operations
		HandleBar handleBar = new HandleBar(this, HandleBar.RIGHT_SIDE);

		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.EVENT, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.ACTIVITY, false));
		
		pointHandles.addAll(handleBar.calculatePositionedHandles());
	}
	
	/**
	 * The empty list is immutable.
	 */
	public List<IHandleLine> getLineHandles() {
		return Collections.emptyList();
	}

	/**
	 * Adds one main diagonal handle per point in the child's point list to the superclass handles,
	 * which must be a list that accepts additions.
	 */
	@Override
	public List<IHandle> getPointHandlesFor(PEPlanObject child) {
		List<IHandle> handles = super.getPointHandlesFor(child);

		for(int i = 0 ; i < child.getPMPointList().getPointCount() ; i++){
			handles.add(new HandlePointDiagonal(child, getPEPlan().getViewMgr(), getFeedbackManager(), child.getPMPointList().getPointRO(i), IHandle.TYPE_MAIN));
		}
		
		return handles;
	}
	
	/**
	 * Logical operator symbol supplements are never selectable.
	 */
	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		if (graphicalSupplement instanceof PEGraphicalSupplementGatewayLogicalOperatorSymbol) {
			return false;
		}
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

}
