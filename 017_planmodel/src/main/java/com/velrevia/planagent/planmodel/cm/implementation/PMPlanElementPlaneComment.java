/*
 * Models a flat plane comment element whose outline figure carries at most one text supplement and
 * at most one image supplement, each found by its role. Every comment and image accessor goes
 * through getSupplement, which reads the outline figure's supplements for a role and returns null
 * when there are none, so callers must handle a missing supplement. The text supplement is the
 * target of the set-comment action. Both supplements resize with a straight-line fitting router,
 * while other supplements fall back to the superclass. Figures with the outline role are always
 * bendable.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementPlaneCommentRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementImageRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementPlaneCommentRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementPlaneComment extends PMPlanElementComment implements IPMPlanElementPlaneCommentRO, IPMPlanElementPlaneCommentRW{
	
	/**
	 * Type tag stamped on newly created elements; the role names below choose which outline
	 * supplement a lookup returns.
	 */
	public static final String XML_TYPE = "fmc.cm.planecomment"; //$NON-NLS-1$
	
	public static final String XML_SUPPLEMENT_TEXT_ROLE 		 = "text"; //$NON-NLS-1$
	public static final String XML_SUPPLEMENT_IMAGE_ROLE		 = "image"; //$NON-NLS-1$
	
	
	/**
	 * Builds a fresh element, so it stamps XML_TYPE; the constructor taking eo does not call
	 * setType.
	 */
	public PMPlanElementPlaneComment(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		
		setType(XML_TYPE);
	}
	
	public PMPlanElementPlaneComment(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public PMFigurePlane getOutlineFigurePlane(){
		return (PMFigurePlane) getOutlineFigure();
	}	
	
	/**
	 * Always FLAT, whatever figures the element holds.
	 */
	public com.velrevia.planagent.controllinginterface.planagent.TopologyType getToplogyType(){
		return TopologyType.FLAT;
	}
	
	/**
	 * The assertion requires figure to belong to this element. The outline role short-circuits to
	 * true; any other role uses the superclass rule.
	 */
	public boolean isBendable(PMFigure figure){
		assert getFigureIndex(figure) >= 0;
		if (figure.getRole().equals("outline")){ //$NON-NLS-1$
			return true; // outline
		}
		return super.isBendable(figure);
	}
	public IPMFigurePlaneRO getOutlineFigurePlaneRO() {
		return getOutlineFigurePlane();
	}
	public IPMFigurePlaneRW getOutlineFigurePlaneRW() {
		return getOutlineFigurePlane();
	}	
	
	/**
	 * Looks up the outline figure's supplements in the given role. An empty list yields null, a
	 * single entry is returned cast to PMGraphicalSupplement, and more than one entry breaks the
	 * assertion. The outline figure must exist.
	 */
	private PMGraphicalSupplement getSupplement(String role){
		List supplementRefs;
		PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL."; //$NON-NLS-1$

		supplementRefs = outlineFigure.getGraphicalSupplements(role);
		assert supplementRefs != null : "supplementRefs is NULL."; //$NON-NLS-1$
		if (supplementRefs.size() == 0) return null;
		assert supplementRefs.size() == 1 : "supplementRefs contains more than 1 element"; //$NON-NLS-1$
		return (PMGraphicalSupplement) (supplementRefs.get(0));
	}

	/**
	 * Returns null instead of an action when the outline figure has no text supplement, so callers
	 * must check before running it.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW graphicalSupplementText = getCommentRW();
		
		return (graphicalSupplementText == null) ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}	
	
	public IPMGraphicalSupplementTextRO getCommentRO(){
		return (IPMGraphicalSupplementTextRO) getSupplement(XML_SUPPLEMENT_TEXT_ROLE);
	}	
	public IPMGraphicalSupplementTextRW getCommentRW(){
		return (IPMGraphicalSupplementTextRW) getSupplement(XML_SUPPLEMENT_TEXT_ROLE);
	}
	
	/**
	 * A new validator bound to this element is built on every call.
	 */
	public ITransactionValidator getTransactionValidator() {
		
		return new ForceValidFiguresTransactionValidator(this);
	}
	
	/**
	 * Matches by reference: only the exact text or image supplement of the outline figure gets the
	 * straight-line fitting router. Any other supplement of this element, as the second assertion
	 * demands, uses the superclass router.
	 */
	public AbstractResizeSupplementRouter getResizeSupplementRouter(
			IPMGraphicalSupplementRW graphSuppl) {
		assert graphSuppl != null : "ref to graphSuppl is null";
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement";
		
		if (getSupplement(XML_SUPPLEMENT_TEXT_ROLE) == graphSuppl || getSupplement(XML_SUPPLEMENT_IMAGE_ROLE) == graphSuppl) {
			return new ResizeSupplementFittingStraightLineRouter(graphSuppl);
		}
		
		return super.getResizeSupplementRouter(graphSuppl);
	}
	
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_TEXT_ROLE;
	}

	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * Returns null when the outline figure has no image supplement; the cast assumes whatever sits
	 * in the image role implements the image interface.
	 */
	public IPMGraphicalSupplementImageRO getImageSupplementRO() {
		return (IPMGraphicalSupplementImageRO)getSupplement(XML_SUPPLEMENT_IMAGE_ROLE);
	}

	public IPMGraphicalSupplementImageRW getImageSupplementRW() {
		return (IPMGraphicalSupplementImageRW)getSupplement(XML_SUPPLEMENT_IMAGE_ROLE);
	}

	public String getImageSupplementRole() {
		return XML_SUPPLEMENT_IMAGE_ROLE;
	}

	public IPMFigureRW getFigureForImageSupplementRW() {
		return getOutlineFigureRW();
	}

	public boolean isImageDeletable() {
		return true;
	}

	public boolean removeFillColorWhenFirstChildIsAdded() {
		return false;
	}
}
