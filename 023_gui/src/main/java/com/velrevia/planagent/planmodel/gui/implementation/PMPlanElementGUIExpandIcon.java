/*
 * Models a flat plan element whose outline is a plane figure carrying two optional graphical
 * supplements: a comment text and an expand icon graphic. Each is looked up on demand on the
 * outline figure plane by role and type. Nothing is cached, so every getter reflects the plane's
 * current supplements. A comment is changed by returning an action bound to the supplement found
 * at call time. Resizing sends the graphic supplement to a straight-line fitting router and every
 * other role to the superclass.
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
import com.velrevia.planagent.planmodel.gui.access.readonly.IPMGraphicalSupplementGUIExpandIconGraphicRO;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMGraphicalSupplementGUIExpandIconGraphicRW;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIExpandIconRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

/**
 * Plan element with a plane outline that carries an expand icon graphic supplement and an optional comment.
 */
public class PMPlanElementGUIExpandIcon extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements
		IPMPlanElementGUIExpandIconRW, IAlignmentProvider {

	
	/**
	 * Type key applied only by the one-argument constructor through setType.
	 */
	public static final String XML_TYPE = "gui.expandicon"; //$NON-NLS-1$

	/**
	 * Role under which the comment supplement is looked up; supplements stored under any other
	 * role are not found by getComment.
	 */
	public static final String	XML_SUPPLEMENT_COMMENT_ROLE 		= "comment";
	/**
	 * Role of the expand icon graphic, used both to find the supplement and to pick its resize
	 * router.
	 */
	public static final String	XML_SUPPLEMENT_GRAPHIC_ROLE 		= "graphic";
	
	@Deprecated
	public PMPlanElementGUIExpandIcon(PlanModelMgr planModelMgr) {
		super( planModelMgr);
		setType(PMPlanElementGUIExpandIcon.XML_TYPE);
	}

	/**
	 * Unlike the constructor above, this one does not call setType.
	 */
	@Deprecated
	public PMPlanElementGUIExpandIcon(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}
	
	@Override
	public ITransactionValidator getTransactionValidator() {
		// Each call builds a new validator bound to this element; here the flag is true, while the
		// group and image elements pass false.
		return new ForceRectangularOutlineFigureTransactionValidator(this, true);
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	//   Comments
	// ----------------------------------------------------------------------------------------------------------------------
	
	public IPMGraphicalSupplementTextRW getCommentRW() {
		// Returns the same object as getCommentRO, typed for writing; null when no comment
		// supplement exists.
		return getComment();
	}

	@Override
	public String getCommentTextRole() {
		return PMPlanElementGUIExpandIcon.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		// Comments are attached to the outline figure.
		return getOutlineFigureRW();
	}

	
	// ----------------------------------------------------------------------------------------------------------------------

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	/**
	 * Searches the outline figure plane for supplements with the comment role and the
	 * PMGraphicalSupplementText class.
	 */
	private PMGraphicalSupplementText getComment() {
		PMFigurePlane outlineFigurePlane = getOutlineFigurePlane();
		// Assertions run only with -ea; with them off, a null plane throws NullPointerException on
		// the next call instead.
		assert outlineFigurePlane != null;
		
		List<PMGraphicalSupplementText> supplementRefs = outlineFigurePlane.getGraphicalSupplementsTyped(
				PMPlanElementGUIExpandIcon.XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		// An element without a comment yields an empty list, and the caller gets null.
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one comment is expected; with assertions off and several present, the first
			// in list order is returned.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	/**
	 * Returns null instead of an action when there is no comment supplement, so callers must check
	 * the result; this method never creates one.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if (graphicalSupplementText == null) {
			return null;
		} else {
			// The action is bound to the supplement found now, and comment is passed through
			// without any check here.
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------
	//     Expand icon Graphic
	// ----------------------------------------------------------------------------------------------------------------------

	public IPMGraphicalSupplementGUIExpandIconGraphicRO getExpandIconGraphicSupplementRO() {
		// Delegates to the read-write lookup, so both views return the same supplement or the same
		// null.
		return getExpandIconGraphicSupplementRW();
	}

	public IPMGraphicalSupplementGUIExpandIconGraphicRW getExpandIconGraphicSupplementRW() {
		PMFigurePlane outlineFigurePlane = getOutlineFigurePlane();
		assert outlineFigurePlane != null;
		
		// Same lookup pattern as getComment, but filtered by the graphic role and the read-write
		// interface type rather than a concrete class.
		List<IPMGraphicalSupplementGUIExpandIconGraphicRW> supplementRefs = outlineFigurePlane.getGraphicalSupplementsTyped(PMPlanElementGUIExpandIcon.XML_SUPPLEMENT_GRAPHIC_ROLE,
				IPMGraphicalSupplementGUIExpandIconGraphicRW.class);
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// Holds the same at-most-one rule as the comment lookup.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	public String getExpandIconGraphicSupplementRole() {
		return PMPlanElementGUIExpandIcon.XML_SUPPLEMENT_GRAPHIC_ROLE;
	}

	/**
	 * Names the outline figure as the holder of the graphic, while the lookup above searches the
	 * outline figure plane.
	 */
	public IPMFigureRW getFigureForExpandIconGraphicSupplement() {
		return getOutlineFigureRW();
	}

	// ----------------------------------------------------------------------------------------------------------------------
	//   ResizeSupplementRouter
	// ----------------------------------------------------------------------------------------------------------------------

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "graphSuppl is null";
		
		// Calling equals on the constant means a null role does not throw and falls through to the
		// superclass.
		if(PMPlanElementGUIExpandIcon.XML_SUPPLEMENT_GRAPHIC_ROLE.equals(graphSuppl.getRole())) {
			//All GUIExpandIcons: graphic
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);	
		} else {
			// Comments and every other role use whatever router the superclass chooses.
			return super.getResizeSupplementRouter(graphSuppl);
		}
	}
	
	// ----------------------------------------------------------------------------------------------------------------------

	public Alignment getDefaultNameAlignment() {
		// Each call gets its own new Alignment instance.
		return new Alignment(1, 16);
	}

}
