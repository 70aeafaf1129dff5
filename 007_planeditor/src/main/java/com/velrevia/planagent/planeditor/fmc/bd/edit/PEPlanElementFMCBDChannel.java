/*
 * Edit part for a channel element with an outline and name and description supplements. In editor
 * mode it installs comment edit and delete policies after the superclass's policies. Both the
 * default comment area and the default name text area are a fixed-size box hung below the centre
 * of the outline's bottom edge. Its editable figure is the outline, and its shadow labels come
 * from Messages.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithOptionalShadow;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPDeleteCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.cm.inputinterpreter.EPEditCommentTextOnSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDChannelRO;

/**
 * PEPlanElement for
 * IPMPlanElementFMCBDChannel
 * IPMPlanElementFMCBDChannelRO
 */
public class PEPlanElementFMCBDChannel extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement 
		implements IPEPlanElementWithCommentSupplement, IPEPlanElementWithOptionalShadow {

	@SuppressWarnings("unused")
	private final static ILogger logger = Logger.getLogger(PEPlanElementFMCBDChannel.class);
	
	/**
	 * Size of the default comment and name box in model units, independent of the outline's size.
	 */
	private static final double DEFAULT_WIDTH = 30.0;
	private static final double DEFAULT_HEIGHT = 7.5;
	
	/**
	 * Fails with a ClassCastException if the model element is not a channel.
	 */
	protected IPMPlanElementFMCBDChannelRO getPMPlanElementFMCBDChannel() {
		return (IPMPlanElementFMCBDChannelRO)this.getPMPlanElement();
	}

	/**
	 * Constructor.
	 */
	public PEPlanElementFMCBDChannel() {		
		super();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		
		// Only editor mode adds roles; projector mode keeps the superclass policies alone.
		switch(getPEPlan().getMode()) {
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy(
						"commentsupplement_edit_role",
						new EPEditCommentTextOnSupplement());
				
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
				// An unknown mode trips the assertion only when assertions are enabled; otherwise
				// nothing is installed.
				assert(false):"unknown mode";
		}
	}

	@Override
	public Points getDefaultCommentArea() {
		// Worked example: bounds from (10,20) to (50,40) give a bottom centre of (30,40), and the
		// box corners (15,40), (45,40), (45,47.5) and (15,47.5).
		Rectangle bounds = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints()
				.getBounds();
		Point lowerRight = bounds.lowerRight;
		Point upperLeft = bounds.upperLeft;
		// centre of the bottom edge of the outline
		Point bottomCenter = new Point((lowerRight.x + upperLeft.x) / 2.0, lowerRight.y);
		// Corners are added as top-left, top-right, bottom-right, bottom-left, so the box lies
		// just below the bottom edge at a height of DEFAULT_HEIGHT.
		Points geometry = new Points();
		geometry.add(new Point(bottomCenter.x - DEFAULT_WIDTH/2,bottomCenter.y));
		geometry.add(new Point(bottomCenter.x + DEFAULT_WIDTH/2,bottomCenter.y));
		geometry.add(new Point(bottomCenter.x + DEFAULT_WIDTH/2,bottomCenter.y + DEFAULT_HEIGHT));
		geometry.add(new Point(bottomCenter.x - DEFAULT_WIDTH/2,bottomCenter.y + DEFAULT_HEIGHT));
		return geometry;
	}

	@Override
	public Points getDefaultNameSupplementTextArea() {
		// The name supplement defaults to the same box as the comment, so both start at the same
		// place under the channel.
		return this.getDefaultCommentArea();
	}

	@Override
	public String getCreateShadowActionText() {
		// The shadow labels use the same keys as the agent and storage edit parts.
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
	public PEFigure getEditFigure() {
		// Handles and editing act on the outline figure.
		return this.getOutlineFigure();
	}
}
