/*
 * Edit part for a BPMN activity element. In editor mode it installs name editing and comment edit
 * and delete policies. It also proposes where a new comment goes, offers shortcut handles for
 * creating further elements, and keeps some appearances and supplements out of the user's reach.
 * Its methods serve the outline-and-name base class and the comment-supplement interface. The
 * class keeps no state beyond one constant. Both the comment area and the template tuples are
 * derived from the outline figure of the underlying plan model element.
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
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PEPlanElementBPMNBPDActivity extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements
		IPEPlanElementWithCommentSupplement {

	private static final double DEFAULT_COMMENT_WIDTH = 30;

	@Override
	protected void createEditPolicies() {
		// The base class installs its policies first, and the roles below are added after them.
		super.createEditPolicies();
		// Editor mode adds name editing plus comment edit and delete policies, and projector mode
		// adds nothing. Any other mode fails the assertion when assertions are enabled; otherwise
		// it falls through without effect.
		switch (this.getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				this.installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				this.installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				this.installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
			break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		// Returns the outline figure, the same figure whose points drive getDefaultCommentArea.
		return this.getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		// The bounding rectangle of the outline's points is the reference for placing the comment
		// strip.
		Rectangle selRect = this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();

		Point lowerRight = selRect.lowerRight;
		Point upperLeft = selRect.upperLeft;
		// Only the top y of upperLeft is kept; x moves 15 units past the right edge and becomes
		// the strip's centre line.
		upperLeft = new Point(lowerRight.x + 15, upperLeft.y);

		Points commentArea = new Points();
		// Corners run top-left, top-right, bottom-right, bottom-left, and the strip is as tall as
		// the bounds. For bounds (100,50)-(160,90) the centre is x=175 and the corners are
		// (160,50), (190,50), (190,90), (160,90). The strip's left edge therefore sits exactly on
		// the outline's right edge.
		commentArea.add(new Point(upperLeft.x - DEFAULT_COMMENT_WIDTH / 2, upperLeft.y));
		commentArea.add(new Point(upperLeft.x + DEFAULT_COMMENT_WIDTH / 2, upperLeft.y));
		commentArea.add(new Point(upperLeft.x + DEFAULT_COMMENT_WIDTH / 2, upperLeft.y + selRect.h()));
		commentArea.add(new Point(upperLeft.x - DEFAULT_COMMENT_WIDTH / 2, upperLeft.y + selRect.h()));

		return commentArea;
	}

	protected void addShortcutCreationHandles(List<IHandlePoint> pointHandles) {
		FeedbackManager feedbackManager = this.getFeedbackManager();
		EditMgr viewMgr = this.getPEPlan().getViewMgr();

		// All five creation handles share one bar on the element's right side.
		HandleBar handleBar = new HandleBar(this, HandleBar.RIGHT_SIDE);

		// Handles are added in this order: event, activity, then the XOR, AND and OR templates.
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.EVENT, false));

		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.ACTIVITY, false));

		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.XOR, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.AND, false));
		handleBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, BPMNHandleTemplates.OR, false));

		// The bar computes each handle's position, and the results are appended to the caller's
		// list without removing what it already holds.
		pointHandles.addAll(handleBar.calculatePositionedHandles());
	}
	
	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> superTuples = super.getTemplateApplicationTuples();
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>();
		
		// The cast assumes the model element is an activity; the outline plane is needed to
		// recognise the one tuple to drop.
		IPMFigurePlaneRO outline = ((IPMPlanElementBPMNBPDActivityRO) getPMPlanElement()).getOutlineFigurePlaneRO();
		
		for (TemplateApplicationTuple singleTuple : superTuples) {
			// Identity comparison drops only the tuple pairing this exact outline plane with its
			// own line appearance. Every other tuple passes through in its original order.
			if(singleTuple.getPlanObject() == outline && singleTuple.getAppearance() == outline.getLineAppearanceRO()){
				// don't allow the outline line appearance to be set on the element
			} else {
				tuples.add(singleTuple);
			}
		}
		
		return tuples;
	}
	
	@Override
	protected boolean isGraphicalSupplementSelectable(PEGraphicalSupplement graphicalSupplement) {
		// Both symbol supplements are refused before the base check, so the base rule can never
		// make them selectable.
		if(graphicalSupplement instanceof PEGraphicalSupplementActivityMarkingSymbolsBar){
			// the symbol bar is not selectable
			return false;
		}
		if(graphicalSupplement instanceof PEGraphicalSupplementActivityTypeSymbol){
			// the type symbol is not selectable
			return false;
		}
		return super.isGraphicalSupplementSelectable(graphicalSupplement);
	}

}
