/*
 * Models a flat GUI group element whose outline carries an optional comment text and a group
 * graphic, each looked up on demand by role and type. The comment is searched on the outline
 * figure cast to PMFigure; the graphic is searched on the outline figure plane. Setting a comment
 * yields an action bound to the found supplement, or null when there is none. Resizing uses a
 * straight-line fitting router for the graphic and a dedicated router for the supplement whose
 * role is nameSupplement. All other roles use the superclass router.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IAlignmentProvider;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIGroupGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIGroupGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIGroupRW;
import com.velrevia.planagent.planmodel.gui.reactions.RAResizeGUIGroupNameSupplement;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * GUI group plan element with a plane outline, a group graphic supplement and an optional comment.
 * The name supplement is resized by its own router.
 */
public class PMPlanElementGUIGroup extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementGUIGroupRW, IAlignmentProvider {

	/**
	 * Type key applied only by the one-argument constructor through setType.
	 */
	public static final String XML_TYPE = "gui.group"; //$NON-NLS-1$

	/**
	 * Lookups pass a type as well as this role.
	 */
	public static final String	XML_SUPPLEMENT_COMMENT_ROLE 		= "comment";
	public static final String	XML_SUPPLEMENT_GRAPHIC_ROLE 		= "graphic";
	
	public static final double  NAME_INDENTION =2.5;

	@Deprecated
	public PMPlanElementGUIGroup(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementGUIGroup.XML_TYPE);
	}

	/**
	 * Unlike the constructor above, this one does not call setType.
	 */
	@Deprecated
	public PMPlanElementGUIGroup(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	
	// ----------------------------------------------------------------------------------------------------------------------
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this element is built on each call, with the flag set to false.
		return new ForceRectangularOutlineFigureTransactionValidator(this, false);
	}

	// ----------------------------------------------------------------------------------------------------------------------

	// Comments

	public IPMGraphicalSupplementTextRW getCommentRW() {
		// Null when the outline figure has no comment supplement.
		return getComment();
	}

	// ----------------------------------------------------------------------------------------------------------------------

	public String getCommentTextRole() {
		return PMPlanElementGUIGroup.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		// Comments are attached to the outline figure.
		return getOutlineFigureRW();
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Returns null instead of an action when no comment supplement exists; it does not create one,
	 * and comment is passed on unchecked.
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

	private PMGraphicalSupplementText getComment() {
		// The cast throws ClassCastException if the outline figure is not a PMFigure. A null
		// figure passes the cast and is caught only by the assertion below, when assertions are
		// on.
		PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		List<PMGraphicalSupplementText> supplementRefs = outlineFigure.getGraphicalSupplementsTyped(
				PMPlanElementGUIGroup.XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		// No comment gives an empty list and a null result.
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one comment is expected; without -ea a surplus is ignored and the first one
			// is returned.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	public Alignment getDefaultNameAlignment() {
		// Each call returns a fresh Alignment instance.
		return new Alignment(1, 16);
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	
	public IPMGraphicalSupplementGUIGroupGraphicRO getGroupGraphicSupplementRO() {
		// Delegates to the read-write lookup so both views return the same supplement or null.
		return getGroupGraphicSupplementRW();
	}

	public IPMGraphicalSupplementGUIGroupGraphicRW getGroupGraphicSupplementRW() {
		PMFigurePlane outlineFigurePlane = getOutlineFigurePlane();
		assert outlineFigurePlane != null;
		
		// Searches the outline figure plane by the graphic role and the read-write interface type.
		List<IPMGraphicalSupplementGUIGroupGraphicRW> supplementRefs = outlineFigurePlane.getGraphicalSupplementsTyped(
				PMPlanElementGUIGroup.XML_SUPPLEMENT_GRAPHIC_ROLE, IPMGraphicalSupplementGUIGroupGraphicRW.class);
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// Holds the same at-most-one rule as the comment lookup.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	public String getGroupGraphicSupplementRole() {
		return PMPlanElementGUIGroup.XML_SUPPLEMENT_GRAPHIC_ROLE;
	}

	public IPMFigureRW getFigureForGroupGraphicSupplement() {
		// Unlike getFigureToCommentRW, this names the outline figure plane rather than the outline
		// figure.
		return getOutlineFigurePlaneRW();
	}

	// ----------------------------------------------------------------------------------------------------------------------

	@Override
    public AbstractResizeSupplementRouter getResizeSupplementRouter(
        IPMGraphicalSupplementRW graphSuppl)
    {
        assert graphSuppl != null : "graphSuppl is null";
        // Calling equals on the constant lets a null role reach the superclass without throwing.
        // The graphic check runs before the name check.
        if(XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		} else if("nameSupplement".equals(graphSuppl.getRole())) {
			// The group name supplement gets its own resize behaviour; this literal must equal the
			// role that supplement is stored under, or it falls to the superclass.
			return new RAResizeGUIGroupNameSupplement(graphSuppl);
    } else {
        // The comment and all remaining roles use the superclass router.
        return super.getResizeSupplementRouter(graphSuppl);
    }
    }

	// ----------------------------------------------------------------------------------------------------------------------

}
