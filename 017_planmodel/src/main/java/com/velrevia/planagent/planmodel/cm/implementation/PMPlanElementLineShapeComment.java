/*
 * A flat comment element whose outline is a line shape, with an optional further figure under the
 * line role. The outline and line figures are bendable, and accessors cast the outline and the
 * first line-role figure to PMFigureLineShape. Editing comment text is not offered. The dots
 * comment subclass narrows these rules.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementLineShapeCommentRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementLineShapeCommentRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.List;

public class PMPlanElementLineShapeComment extends PMPlanElementComment 
										implements IPMPlanElementLineShapeCommentRO, IPMPlanElementLineShapeCommentRW {

	public final static String XML_TYPE = "fmc.cm." + "lineshapecomment"; //$NON-NLS-1$ //$NON-NLS-2$
	//role for graph
	public final static String XML_FIGURE_LINE_ROLE = "line";

	/**
	 * Used only by the plan constructor through setup.
	 */
	private static String DEFAULT_NAME = "Lineshape Comment";

	/**
	 * Stamps the line-shape type. A subclass calling this constructor may overwrite it afterwards
	 * with its own type.
	 */
	public PMPlanElementLineShapeComment(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	public PMPlanElementLineShapeComment(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	/**
	 * Plan creation path: the type is set first, then the default name.
	 */
	protected PMPlanElementLineShapeComment(PMPlan plan) {
		super(plan.getPlanModelMgr(), plan);

		setType(XML_TYPE);
		setup();
	}
	
	private void setup() {
		super.setName(DEFAULT_NAME);
	}
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}

	public PMFigureLineShape getOutlineFigureLineShape() {
		return (PMFigureLineShape)getOutlineFigure();
	}

	
	/**
	 * For example, a figure with role line or outline returns true, while any other role falls
	 * through to the superclass.
	 */
	@Override
	public boolean isBendable(PMFigure figure) {
		assert getFigureIndex(figure) >= 0 ;
		if (   figure.getRole().equals("outline") //$NON-NLS-1$
			|| figure.getRole().equals(XML_FIGURE_LINE_ROLE)) { 
			//outline can be transformed
			return true;
		}
		return super.isBendable(figure);
	}
	
	public IPMFigureLineShapeRO getOutlineFigureLineShapeRO(){
		return this.getOutlineFigureLineShape();
	}

	
	public IPMFigureLineShapeRW getOutlineFigureLineShapeRW(){
		return this.getOutlineFigureLineShape();
	}


	/**
	 * Null: line-shape comments offer no action for setting comment text.
	 */
	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		return null;
	}

	
	/**
	 * Uses only the first figure with the line role and returns null when there is none. A figure
	 * of another kind there fails the assertion, or the cast if assertions are off.
	 */
	public PMFigureLineShape getLineFigure(){
		List lines = this.getFiguresRO(XML_FIGURE_LINE_ROLE);
		if (lines.size() == 0) return null;
		assert lines.get(0) instanceof PMFigureLineShape: "lines.get(0) returned an object that is not of type PMFigureLineShape.";
		return (PMFigureLineShape) lines.get(0);
	
	}
	public IPMFigureLineShapeRO getLineFigureRO(){
		return getLineFigure();
	}
	public IPMFigureLineShapeRW getLineFigureRW(){
		return getLineFigure();
	}

	
	/**
	 * A new validator is built on each call, carrying only the base figure checks.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	
}
