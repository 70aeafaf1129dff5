/*
 * Edit part for a BPMN comment element, whose text is edited both on the element itself and
 * through comment supplements. Its outline serves directly as the default comment area. Edge
 * figures and the outline line appearance are kept out of the user's reach, and renaming is
 * switched off.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementFMCComment;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnPlanElement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.TemplateApplicationTuple;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCommentRO;

import java.util.ArrayList;
import java.util.Collection;

public class PEPlanElementBPMNBPDComment extends PEPlanElementFMCComment implements
		IPEPlanElementWithCommentSupplement {

	@Override
	protected void createEditPolicies() {
		// Unlike the other elements here, super.createEditPolicies() is not called. In editor mode
		// the "DirectEditPolicy" role is removed and three comment policies are installed, and
		// projector mode adds nothing. Other modes fail the assertion when assertions are enabled.
		switch (this.getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR: {
				this.removeEditPolicy("DirectEditPolicy");
				this.installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				this.installEditPolicy("commentelement_edit_role", new EPEditCommentTextOnPlanElement());
				this.installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
			}
			break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				assert false;
		}
	}

	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	public Points getDefaultCommentArea() {
		// The outline's own point list is returned rather than its bounding rectangle, so the area
		// follows the comment's shape.
		return this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints();
	}

	@Override
	public boolean isFigureSelectable(PEFigure figureToCheck) {
		// The figure's model must be an IPMFigureRO. A figure with role "edge" is never
		// selectable, and every other figure is left to the base class.
		boolean isEdgeFigure = ((IPMFigureRO) figureToCheck.getModel()).getRole().equals("edge");
		if (isEdgeFigure) {
			return false;
		}
		return super.isFigureSelectable(figureToCheck);
	}

	@Override
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples() {
		Collection<TemplateApplicationTuple> superTuples = super.getTemplateApplicationTuples();
		Collection<TemplateApplicationTuple> tuples = new ArrayList<TemplateApplicationTuple>(superTuples.size()-1);

		// Same filter as for activities: only the tuple pairing the outline plane with its own
		// line appearance, compared by identity, is dropped.
		IPMFigurePlaneRO outline = ((IPMPlanElementBPMNBPDCommentRO) getPMPlanElement())
			.getOutlineFigurePlaneRO();

		for (TemplateApplicationTuple singleTuple : superTuples) {
			if (singleTuple.getPlanObject() == outline
				&& singleTuple.getAppearance() == outline.getLineAppearanceRO()) {
				// don't allow the outline line appearance to be set on the element
			} else {
				tuples.add(singleTuple);
			}
		}

		return tuples;
	}
	
	/**
	 * Comment elements always report themselves as not renameable.
	 */
	public boolean isRenameable() {
		return false;
	}

	public IPMPlanElementBPMNBPDCommentRO getPMPlanElementBPMNBPDCommentRO() {
		// The unchecked cast throws ClassCastException if the model element is not a BPMN comment.
		return (IPMPlanElementBPMNBPDCommentRO) this.getPMPlanElement();
	}

}
