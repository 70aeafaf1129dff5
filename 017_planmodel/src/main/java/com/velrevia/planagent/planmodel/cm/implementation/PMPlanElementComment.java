/*
 * Abstract base for comment plan elements that have an outline figure. It fixes isComment to true
 * and reports the full-edge edit type for any figure, and subclasses add the figure, name and text
 * rules of each kind of comment.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithOutline;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementCommentRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMPlanElementCommentRW;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public abstract class PMPlanElementComment extends PMPlanElementWithOutline implements
		IPMPlanElementCommentRO, IPMPlanElementCommentRW {

	/**
	 * The three constructors only forward their arguments to PMPlanElementWithOutline, and the
	 * type and name are left for subclasses to set.
	 */
	@Deprecated
	protected PMPlanElementComment(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	@Deprecated
	protected PMPlanElementComment(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Deprecated
	protected PMPlanElementComment(PlanModelMgr planModelMgr, PMPlan plan) {
		super(planModelMgr, plan);
	}

	/**
	 * Final, so no comment subclass can report itself as a non-comment.
	 */
	public final boolean isComment() {
		return true;
	}
	
	/**
	 * The figure argument is never read, so every figure of this element gets FULL_EDGE unless a
	 * subclass overrides this.
	 */
	@Override
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO figure) {
		return IPMPlanObjectRO.FIGURE_EDIT_TYPE_FULL_EDGE; //free, full-bendable
	}
}
