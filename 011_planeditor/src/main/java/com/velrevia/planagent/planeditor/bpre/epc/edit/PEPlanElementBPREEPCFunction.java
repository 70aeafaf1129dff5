/*
 * Edit part for an EPC function shape, built on the outline-with-name-and-description base and
 * adding comment-supplement and optional-shadow behaviour. createEditPolicies lets the base class
 * install its policies and then, in editor mode only, adds name and comment editing. The edit
 * figure and the default comment area both come from the element's outline. The shadow texts are
 * read from the EPC message bundle, and addShortcutCreationHandles adds a row of creation handles
 * below the shape.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.bpre.epc.Messages;
import com.velrevia.planagent.planeditor.bpre.epc.handles.EPCHandleTemplates;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.handles.HandleBar;
import com.velrevia.planagent.planeditor.handles.HandlePointCreatePlanElementStructure;
import com.velrevia.planagent.planeditor.handles.IHandlePoint;

import java.util.List;

/**
 * Edit part of an EPC function, with comment supplement and optional shadow.
 */

public class PEPlanElementBPREEPCFunction extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement implements IPEPlanElementWithCommentSupplement, IPEPlanElementWithOptionalShadow {

	public PEPlanElementBPREEPCFunction() {
		super();
	}

	@Override
	protected void createEditPolicies() {
		// Runs the base implementation first, so the base-class policies are in place before the
		// mode-specific roles below are added on top.
		super.createEditPolicies();

		// install the appropriate EditPolicies for the types of interaction we support
		switch (getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("commentsupplement_edit_role", new EPEditCommentTextOnSupplement());
				installEditPolicy("DELETE_COMMENT_ROLE", new EPDeleteCommentTextOnSupplement());
				break;

			// Projector mode installs nothing here, so the shape keeps only the base-class
			// policies and gets none of the name or comment roles.
			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				break;

			// Any other mode trips the assertion when assertions are enabled. With them disabled,
			// it falls through like projector mode and installs nothing extra.
			default:
				assert false;
		}
	}

	@Override
	public PEFigure getEditFigure() {
		// default edit figure is the shape outline
		return getOutlineFigure();
	}

	/**
	 * The default comment area is exactly the bounding box of the outline's points. An outline
	 * spanning x 10 to 110 and y 20 to 70 yields that rectangle, turned into a point list by
	 * toPoints.
	 */
	@Override
	public Points getDefaultCommentArea() {
		com.velrevia.lib.geometry.Rectangle bb = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds();
		return bb.toPoints();
	}

	/**
	 * All six shadow texts are looked up by key in the EPC Messages bundle. The UI keys label the
	 * action and its tooltip, and the CM keys name the undoable command.
	 */
	@Override
	public String getCreateShadowActionText() {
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

	@Override
	protected void addShortcutCreationHandles(final List<IHandlePoint> pointHandles) {
		// A new bar and new handles are built on every call, and all of them share this plan's
		// feedback manager and view manager.
		FeedbackManager feedbackManager = getFeedbackManager();

		EditMgr viewMgr = getPEPlan().getViewMgr();

		HandleBar horizontalBar;
		// Handles are laid out along the lower side of the shape in the order they are added:
		// event, function, AND, OR, XOR.
		horizontalBar = new HandleBar(this, HandleBar.LOWER_SIDE);
		horizontalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.EVENT, false));
		horizontalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.FUNCTION, false));
		horizontalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.AND, false));
		horizontalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.OR, false));
		horizontalBar.addHandle(new HandlePointCreatePlanElementStructure(this, viewMgr, feedbackManager, EPCHandleTemplates.XOR, false));
		// The bar computes each handle's position relative to this edit part. addAll appends the
		// results to the caller's list without clearing it.
		pointHandles.addAll(horizontalBar.calculatePositionedHandles());
	}
}
