/*
 * Models a deep-topology plan element with a plane outline carrying at most one token marker and
 * one comment text, each looked up by role on the outline figure. Its transaction validator
 * extends the figure-validity check so that the outline must keep exactly four points, and its
 * outline figure is edited as a half node. The comment reads and the comment action share the
 * getComment lookup, just as the marker reads share getMarkerSupplement. Both lookups return null
 * when the supplement is absent.
 */
package com.velrevia.planagent.planmodel.fmc.pn.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementMarker;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.fmc.pn.access.readonly.IPMPlanElementFMCPNPlaceRO;
import com.velrevia.planagent.planmodel.fmc.pn.access.readwrite.IPMPlanElementFMCPNPlaceRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementFMCPNPlace extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementFMCPNPlaceRO, IPMPlanElementFMCPNPlaceRW {
	
	public static final String XML_TYPE = "fmc.pn.place";

	/**
	 * Role under which the token marker supplement is attached to the outline figure.
	 */
	public static final String XML_SUPPLEMENT_TOKEN_ROLE = "token";
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	
	/**
	 * The loading constructor leaves the type unset here, while the model-manager constructor sets
	 * it to XML_TYPE.
	 */
	@Deprecated
	public PMPlanElementFMCPNPlace(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
	//Created by factory
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementFMCPNPlace(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(PMPlanElementFMCPNPlace.XML_TYPE);
	}



	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * Creates a new validator on each call. It keeps the superclass verdict and also rejects any
	 * plan object whose point list does not hold exactly four points; for example, an otherwise
	 * valid outline dragged to five points fails.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this){
			/**
			 * return true if the operation is allowed
			 */
			protected boolean isPlanObjectOk(final IPMPlanObjectRO planObject) {
				boolean isOk = super.isPlanObjectOk(planObject);
				
				// the outline must consist of exactly four points
				isOk &= (planObject.getPointListRO().getPointCount() == 4);
				
				return isOk;
			}
			
		};
	}

	/**
	 * Returns null when no comment supplement exists on the outline; otherwise returns an action
	 * that sets its text to the given comment.
	 */
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if(graphicalSupplementText == null) 
			return null;
		
		return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}

	public Collection getEditFigures() {
		return Collections.singleton(getOutlineFigure());
	}

	/**
	 * The assertions require a non-null supplement owned by this element before delegating to the
	 * inherited router.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null;
		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW());

		return super.getResizeSupplementRouter(graphSuppl);
	}

	/**
	 * Returns the token marker on the outline, or null when none is attached. More than one marker
	 * fails the assertion, and with assertions off the first one is taken.
	 */
	private PMGraphicalSupplementMarker getMarkerSupplement() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_TOKEN_ROLE);
		assert supplementRefs != null;
		
		if(supplementRefs.size() == 0) 
			return null;
		
		assert supplementRefs.size() == 1;
		return (PMGraphicalSupplementMarker) supplementRefs.get(0);

	}
	
	public IPMGraphicalSupplementMarkerRO getMarkerSupplementRO() {
		return getMarkerSupplement();
	}

	public IPMGraphicalSupplementMarkerRW getMarkerSupplementRW() {
		return getMarkerSupplement();
	}

	/**
	 * Compares by identity, so only the outline figure object itself gets the half-node edit type;
	 * every other figure uses the superclass rule.
	 */
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(final IPMFigureRO figure) {
		final IPMPlanObjectRO.PlanObjectEditType editType;
		if(figure == getOutlineFigure()) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE;
		} else {
			editType = super.getFigureEditType(figure);
		}
		return editType;
	}

	/**
	 * Same lookup as the marker one, but for the comment role, with the result cast to a text
	 * supplement.
	 */
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null;
		
		if(supplementRefs.size() == 0) 
			return null;
		
		assert supplementRefs.size() == 1;
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

}
