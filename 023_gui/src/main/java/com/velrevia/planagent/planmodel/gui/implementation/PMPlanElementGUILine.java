/*
 * Models a flat GUI line element whose outline is a line shape, with name and description
 * supplements and an optional comment text looked up by role on the outline figure. Edits are
 * checked by a validator that forces valid figures. The figure with the outline role is reported
 * as bendable, while other figures defer to the superclass. Setting a comment returns an action
 * bound to the existing comment supplement, or null when none exists.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUILineRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUILine extends
		PMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplement implements IPMPlanElementGUILineRW {

	/**
	 * Type key applied only by the one-argument constructor through setType.
	 */
	public static final String XML_TYPE = "gui.line"; //$NON-NLS-1$

	public static final String	XML_SUPPLEMENT_COMMENT_ROLE 		= "comment";
	
	@Deprecated
	public PMPlanElementGUILine(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementGUILine.XML_TYPE);
	}

	/**
	 * Unlike the constructor above, this one does not call setType.
	 */
	@Deprecated
	public PMPlanElementGUILine(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}
	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}
	


	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this element is built on each call.
		return new ForceValidFiguresTransactionValidator(this);
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	// Comments
	// ----------------------------------------------------------------------------------------------------------------------

	public IPMGraphicalSupplementTextRW getCommentRW() {
		// Null when the outline figure has no comment supplement.
		return getComment();
	}

	/**
	 * Returns null instead of an action when there is no comment supplement; none is created, and
	 * comment passes through unchecked.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if (graphicalSupplementText == null) {
			return null;
		} else {
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// Transactions
	// ----------------------------------------------------------------------------------------------------------------------


	@Override
	public boolean isBendable(PMFigure figure) {
		// The figure must belong to this element; with assertions off, a foreign figure is still
		// answered by its role.
		assert getFigureIndex(figure) >= 0;
        
		// This calls equals on the figure's own role, so a figure with a null role throws
		// NullPointerException rather than reaching the superclass.
		if (figure.getRole().equals("outline")) {
				return true;
		} else {
			// Every figure whose role is not outline gets the superclass answer.
			return super.isBendable(figure);
		}
		
	}
	
	// ----------------------------------------------------------------------------------------------------------------------

	public String getCommentTextRole() {
		return PMPlanElementGUILine.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		// Comments are attached to the outline figure.
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	// ----------------------------------------------------------------------------------------------------------------------

	private PMGraphicalSupplementText getComment() {
		// The cast throws ClassCastException if the outline figure is not a PMFigure; a null
		// figure is caught only by the assertion, and only with -ea.
		PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		List<PMGraphicalSupplementText> supplementRefs = outlineFigure.getGraphicalSupplementsTyped(
				PMPlanElementGUILine.XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		// No comment gives an empty list and a null result.
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one comment is expected; with assertions off, the first match is returned.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	/**
	 * Created once for the class and shared, so every call to the getter below returns this same
	 * object.
	 */
	private static final Alignment DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT = new Alignment(1, 32);
	

    public Alignment getDefaultAlignmentForNameSupplement() {
        return DEFAULT_ALIGNMENT_FOR_NAME_SUPPLEMENT;
    }

	// ----------------------------------------------------------------------------------------------------------------------
}
