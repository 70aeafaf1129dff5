/*
 * Edit part for a storage element with an outline and name and description supplements. In editor
 * mode it adds comment edit and delete policies on top of the superclass policies; in projector
 * mode it adds none. Its editable figure is the outline, the default comment area is the outline's
 * bounding rectangle, and its shadow labels are looked up through Messages.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDStorage
 * IPMPlanElementFMCBDStorageRO
 */
public class PEPlanElementFMCBDStorage extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement 
	implements IPEPlanElementWithCommentSupplement, IPEPlanElementWithOptionalShadow{

	@Override
	protected void createEditPolicies() {
		// The superclass policies are installed before the comment roles.
		super.createEditPolicies();

		switch(getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy(
						"commentsupplement_edit_role",
						new EPEditCommentTextOnSupplement());
				
				installEditPolicy(
						"DELETE_COMMENT_ROLE",
						new EPDeleteCommentTextOnSupplement());
				break;
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;
			default:
				// An unknown mode fails only with assertions enabled; otherwise no comment roles
				// are added.
				assert(false):"unknown mode";
				break;
		}
	}

	@Override
	public PEFigure getEditFigure() {
		return this.getOutlineFigure();
	}

	@Override
	public Points getDefaultCommentArea() {
		// E.g. outline points (5,5), (25,5) and (25,15) give a box from (5,5) to (25,15), so the
		// default comment covers the whole storage shape.
		Rectangle bounds = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();
		return bounds.toPoints();
	}

	@Override
	public String getCreateShadowActionText() {
		// Each shadow label getter resolves a fixed Messages key.
		return Messages.getString("UICreateShadow.Create_Shadow"); //$NON-NLS-1$
	}

	@Override
	public String getCreateShadowActionTooltipText() {
		return Messages.getString("UICreateShadow.Creates_Shadow"); //$NON-NLS-1$
	}

	@Override
	public String getCreateShadowCommandText() {
		return Messages.getString("CMCreateShadow.Create_Shadow"); //$NON-NLS-1$
	}

	@Override
	public String getRemoveShadowActionText() {
		return Messages.getString("UIRemoveShadow.Remove_Shadow"); //$NON-NLS-1$
	}

	@Override
	public String getRemoveShadowActionTooltipText() {
		return Messages.getString("UIRemoveShadow.Removes_Shadow"); //$NON-NLS-1$
	}

	@Override
	public String getRemoveShadowCommandText() {
		return Messages.getString("CMRemoveShadow.Remove_Shadow"); //$NON-NLS-1$
	}
}
