/*
 * Models a flat GUI image element on a plane outline with an image supplement and an optional
 * comment text supplement. Both are looked up on demand on the outline figure by role and concrete
 * class. Unlike the group and expand icon elements, it extends the plain plane-outline base rather
 * than the name-and-description one. Comments change through an action bound to the found
 * supplement. The image is resized with a straight-line fitting router, and isImageDeletable
 * always reports false.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutline;
import com.velrevia.planagent.planmodel.base.transactions.ForceRectangularOutlineFigureTransactionValidator;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementImage;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.gui.access.readwrite.IPMPlanElementGUIImageRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementGUIImage extends PMPlanElementWithPlaneOutline implements
		IPMPlanElementGUIImageRW {

	/**
	 * Type key applied only by the one-argument constructor through setType.
	 */
	public static final String XML_TYPE = "gui.image"; //$NON-NLS-1$

	public static final String	XML_SUPPLEMENT_COMMENT_ROLE 		= "comment";
	/**
	 * Role of the image supplement; the resize router check compares against this constant
	 * directly.
	 */
	public static final String	XML_SUPPLEMENT_IMAGE_ROLE 			= "image";
	
	@Deprecated
	public PMPlanElementGUIImage(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementGUIImage.XML_TYPE);
	}

	/**
	 * Unlike the constructor above, this one does not call setType.
	 */
	@Deprecated
	public PMPlanElementGUIImage(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	
	@Override
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}
	
	@Override
	public ITransactionValidator getTransactionValidator() {
		// A new validator bound to this element is built per call, with the flag false.
		return new ForceRectangularOutlineFigureTransactionValidator(this, false);
	}
	
	// ----------------------------------------------------------------------------------------------------------------------
	//   Comments
	// ----------------------------------------------------------------------------------------------------------------------

	public IPMGraphicalSupplementTextRW getCommentRW() {
		// Null when the outline figure has no comment supplement.
		return getComment();
	}

	public String getCommentTextRole() {
		return PMPlanElementGUIImage.XML_SUPPLEMENT_COMMENT_ROLE;
	}

	
	/**
	 * Returns null when there is no comment to update; the supplement is never created here.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if (graphicalSupplementText == null) {
			return null;
		} else {
			// The comment string is passed through without any check.
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
		}
	}

	// ----------------------------------------------------------------------------------------------------------------------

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
				PMPlanElementGUIImage.XML_SUPPLEMENT_COMMENT_ROLE, PMGraphicalSupplementText.class);
		// No comment gives an empty list and a null result.
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one comment is expected; with assertions off, the first match wins.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	public Alignment getDefaultNameAlignment() {
		// Each call returns a fresh Alignment instance.
		return new Alignment(1, 8);
	}

	// ----------------------------------------------------------------------------------------------------------------------
	//   Image
	// ----------------------------------------------------------------------------------------------------------------------

	public IPMGraphicalSupplementImageRO getImageSupplementRO() {
		// Read-only and read-write views both delegate to getImage, so they return the same
		// supplement or the same null.
		return getImage();
	}

	public IPMGraphicalSupplementImageRW getImageSupplementRW() {
		return getImage();
	}

	/**
	 * Finds the image by role and the PMGraphicalSupplementImage class on the outline figure.
	 */
	private PMGraphicalSupplementImage getImage() {
		PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		// The role comes from getImageSupplementRole, not the constant. A subclass overriding that
		// method changes this lookup but not the resize router check.
		List<PMGraphicalSupplementImage> supplementRefs = outlineFigure.getGraphicalSupplementsTyped(
				getImageSupplementRole(), PMGraphicalSupplementImage.class);
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			// At most one image is expected; otherwise the first in list order is returned when
			// assertions are off.
			assert supplementRefs.size() == 1;
			return supplementRefs.get(0);
		}
	}

	public String getImageSupplementRole() {
		return PMPlanElementGUIImage.XML_SUPPLEMENT_IMAGE_ROLE;
	}

	public IPMFigureRW getFigureForImageSupplementRW() {
		// Names the outline figure as the holder of the image supplement.
		return getOutlineFigureRW();
	}

	// ----------------------------------------------------------------------------------------------------------------------
	// ----------------------------------------------------------------------------------------------------------------------
	//  ResizeSupplementRouter
	// ----------------------------------------------------------------------------------------------------------------------

	
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "graphSuppl is null";
		
		// Only the image role gets the fitting router. Comments and supplements with a null role
		// go to the superclass.
		if(PMPlanElementGUIImage.XML_SUPPLEMENT_IMAGE_ROLE.equals(graphSuppl.getRole())) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);	
		} else {
			return super.getResizeSupplementRouter(graphSuppl);
		}
	}
	
	// ----------------------------------------------------------------------------------------------------------------------

	public boolean isImageDeletable() {
		// Returns false unconditionally, whatever supplements the element holds.
		return false;
	}

}
