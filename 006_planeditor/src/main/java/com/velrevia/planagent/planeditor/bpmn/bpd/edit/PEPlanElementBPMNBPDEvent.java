/*
 * Edit-part behaviour for a BPMN event element drawn as an outline figure with name and comment
 * supplements. createEditPolicies reads the plan's working mode through getPEPlan(), so the plan
 * must already be reachable when it runs. The handle methods add right-side shortcut handles and
 * one diagonal handle per child point, and offer no line handles. The template and selection
 * overrides keep the outline stroke, the centre dot and the event type symbol out of templating or
 * selection.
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
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PEPlanElementBPMNBPDEvent extends
		PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement {


	/**
	 * Thirty units, the same width that the plus and minus 15 offsets in getDefaultCommentArea
	 * give the comment strip.
	 */
	private static final double DEFAULT_COMMENT_WIDTH = 30;

	public PEPlanElementBPMNBPDEvent(){
		super();
	}


	/**
	 * Adds policies on top of the inherited ones: editor mode adds name editing, comment text
	 * editing and comment deletion, while projector mode adds nothing.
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
			// Any other mode trips the assertion only when assertions are enabled; otherwise the
			// method returns with no extra policy installed.
			default: {
				assert false;
			}
		}
		
	}

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}
		
	/**
	 * Builds a strip of the outline's height just right of its bounding box: centre x is the right
	 * edge plus 15, and the corners lie 15 to either side. Example: bounds (10,20) to (50,60) give
	 * centre x 65 and corners (50,20), (80,20), (80,60), (50,60).
	 */
	public Points getDefaultCommentArea(){

		Rectangle boundingBox = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();		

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
	 * The name text starts in the same strip as the comment.
	 */
	@Override
	public Points getDefaultNameSupplementTextArea() {
		return getDefaultCommentArea();
	}
	
	/**
	 * Adds one right-side handle bar to the caller's list, holding five create-next handles in
	 * this order: event, activity, XOR, AND, OR. The bar then computes where they sit.
	 */
	protected void addShortcutCreationHandles(List<IHandlePoint> pointHandles) {

		FeedbackManager feedbackManager = getFeedbackManager();
		EditMgr viewMgr = getPEPlan().getViewMgr();

		// create handles for 'create next' shortcut operations
		HandleBar handleBar = new HandleBar(this, HandleBar.RIGHT_SIDE);

		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.EVENT, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.ACTIVITY, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.XOR, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.AND, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.OR, false));

		
		pointHandles.addAll(handleBar.calculatePositionedHandles());
	}
	
	/**
	 * The list returned is immutable, so callers cannot add to it.
	 */
	public List<IHandleLine> getLineHandles() {
		return Collections.emptyList();
	}

	/**
	 * The superclass list must accept additions, because one main diagonal handle is appended per
	 * child point; a four-point child gains four.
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
	 * Drops only the tuples whose plan object is the outline plane and whose appearance is that
	 * plane's line appearance, both compared by reference. Tuples for the outline's other
	 * appearances are kept.
	 */
	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		
		Collection<TemplateApplicationTuple> superTuples = super.getTemplateApplicationTuples();
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>();
		
		IPMFigurePlaneRO outline = ((IPMPlanElementBPMNBPDEventRO)getPMPlanElement()).getOutlineFigurePlaneRO();
		
		for (TemplateApplicationTuple singleTuple : superTuples) {
			if ( ( singleTuple.getPlanObject() != outline) || (singleTuple.getAppearance() != outline.getLineAppearanceRO() ) ) {
				tuples.add(singleTuple);
			}
		}
		
		return tuples;
	}
	
	/**
	 * Event type symbol supplements are never selectable; the superclass decides for all others.
	 */
	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		if (graphicalSupplement instanceof PEGraphicalSupplementEventTypeSymbol) {
			return false;
		}
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

	/**
	 * A figure whose model role equals "centerdot" is never selectable; other figures depend on
	 * the superclass. The model must be an IPMFigureRO, or the cast throws.
	 */
	@Override
	public boolean isFigureSelectable(PEFigure figureToCheck) {
	
		boolean isCenterDot = ((IPMFigureRO)figureToCheck.getModel()).getRole().equals("centerdot");
		if (!isCenterDot && super.isFigureSelectable(figureToCheck)){
		   return true;
		} 
		return false;
	}
}
