/*
 * A flat comment element whose outline is a plane figure carrying one text supplement. getComment
 * finds that supplement under the text role on the outline. The RO and RW accessors, the
 * set-comment action and the resize router all go through it. Text edits become
 * ACSetTextGraphicalSupplementText actions, and the text supplement resizes with a straight-line
 * fitting router while other supplements use the parent's.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementLegendRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementLegendRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.routing.ResizeSupplementFittingStraightLineRouter;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementLegend extends PMPlanElementComment 
										implements IPMPlanElementLegendRO, IPMPlanElementLegendRW {

	public final static String XML_TYPE = "fmc.cm." + "legend"; //$NON-NLS-1$
	//role for graph
	public final static String XML_SUPPLEMENT_TEXT_ROLE = "text"; //$NON-NLS-1$
	//default Name
	private static String DEFAULT_NAME = "Legend"; ////$NON-NLS-1$

	/**
	 * Stamps the legend type after the parent constructor. No default name is given on this path.
	 */
	public PMPlanElementLegend(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	public PMPlanElementLegend(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Plan creation path: the type is stamped first, then the default name is written.
	 */
	protected PMPlanElementLegend(PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);
		
		setType(XML_TYPE);
		setup();
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	private void setup() {
		super.setName(DEFAULT_NAME);
	}

	public PMFigurePlane getOutlineFigurePlane() {
		return (PMFigurePlane)this.getOutlineFigure();
	}

	
	/**
	 * For example, a figure with role outline returns true without asking the parent, and any
	 * other role defers to the superclass.
	 */
	@Override
	public boolean isBendable(PMFigure figure) {
		assert getFigureIndex(figure) >= 0 ;
		if (figure.getRole().equals("outline")){ //$NON-NLS-1$
			//outline can be transformed
			return true;
		}
		return super.isBendable(figure);
	}
	
	public IPMFigurePlaneRO getOutlineFigurePlaneRO() {
		return this.getOutlineFigurePlane();
	}

	public IPMFigurePlaneRW getOutlineFigurePlaneRW() {
		return this.getOutlineFigurePlane();
	}

	/**
	 * Returns null when the outline has no text supplement. With assertions off and several
	 * present, the first one is returned.
	 */
	public PMGraphicalSupplementText getComment(){
		PMFigure outlineFigure = (PMFigure)this.getOutlineFigure();
		assert outlineFigure!= null: "outlineFigure is NULL."; //$NON-NLS-1$
		
		List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_TEXT_ROLE); 
		assert supplementRefs != null: "supplementRefs is NULL."; //$NON-NLS-1$
		if (supplementRefs.size() == 0) return null;
		assert supplementRefs.size() == 1: "supplementRefs contains more than 1 element"; //$NON-NLS-1$
		// es gibt hierbei nur einen, wird aber in einer liste verwaltet
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	
	}
	
	/**
	 * Null when there is no text supplement to edit. Otherwise it returns an action bound to that
	 * supplement and the new text.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		
		return graphicalSupplementText == null ?
				null
				: new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}
	
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}
	
	/**
	 * A new validator is built on every call, carrying only the base figure checks.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}


	// ==============================
	// ==
	// == Execution-Routines
	// ==
	// ==============================

	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl){
		// These preconditions are enforced by assertion only: the supplement must be non-null and
		// owned by this element.
		assert (graphSuppl != null): "ref to graphSuppl is null";
		assert getPlanElementRW().equals(graphSuppl.getPlanElementRW()): "the graSuppl does not belong to this planelement" ;
		
		AbstractResizeSupplementRouter router = null; 
		
		// Compares by identity, so only the exact supplement returned by getComment gets the
		// fitting router. When getComment is null nothing matches, since graphSuppl is non-null.
		if (getComment() == graphSuppl){
			router = new ResizeSupplementFittingStraightLineRouter(graphSuppl);
	   	}
		else {
			router = super.getResizeSupplementRouter(graphSuppl);
		}
		
		return router;
	}

	/**
	 * Role name under which the comment text supplement is stored on the outline figure.
	 */
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_TEXT_ROLE;
	}

	/**
	 * The comment text attaches to the outline figure.
	 */
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * Legends keep their fill colour when a first child is added.
	 */
	public boolean removeFillColorWhenFirstChildIsAdded() {
		return false;
	}

}
