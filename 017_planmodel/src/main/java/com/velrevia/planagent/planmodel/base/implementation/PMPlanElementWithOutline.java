/*
 * Finds a plan element's outline, the one figure that carries the outline role, and serves it
 * under read-only and read-write types and as the basis for nesting and projection queries. Every
 * accessor goes back to getOutlineFigure, so they all see the same figure and all return null when
 * it is absent.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithOutlineRW;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import java.util.List;

public abstract class PMPlanElementWithOutline extends PMPlanElement implements IPMPlanElementWithOutlineRO, IPMPlanElementWithOutlineRW {

	public final static String XML_ROLE_FIGURE_OUTLINE = "outline";

	@Deprecated
	protected PMPlanElementWithOutline(final PlanModelMgr planModelMgr){
		super(planModelMgr);
	}

	@Deprecated
	protected PMPlanElementWithOutline(final PlanModelMgr planModelMgr, final EOPlanElement eo){
		super(planModelMgr, eo);
	}

	@Deprecated
	protected PMPlanElementWithOutline(final PlanModelMgr planModelMgr, final PMPlan plan){
		super(planModelMgr, plan);
	}

	public IPMFigureRO getOutlineFigure() {
		PMFigure outlineFigure = null;

		final List outlineFigures = this.getFiguresRO(PMPlanElementWithOutline.XML_ROLE_FIGURE_OUTLINE);

		if (outlineFigures.size() > 0) {
			// More than one outline fails this assertion when assertions are on; with them off,
			// the first one is used.
			assert outlineFigures.size() == 1 : "more than one outline figure is defined";
			outlineFigure = (PMFigure) outlineFigures.get(0);
		}

		return outlineFigure;
	}

	@Override
	public IPMFigureRO getOutlineFigureRO() {
		return this.getOutlineFigure();
	}

	@Override
	public IPMFigureRW getOutlineFigureRW() {
		return (IPMFigureRW)this.getOutlineFigure();
	}

	protected PMFigure getNestingInlineFigure() {
		PMFigure nestingInlineFigure = null;

		final PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();

		// Only a plane figure with more than two points counts: a three-point plane qualifies, a
		// two-point one does not. A null outline fails the instanceof test and gives null.
		if ((outlineFigure instanceof PMFigurePlane) && (outlineFigure.getPointList().getPointCount() > 2)) {
			nestingInlineFigure = outlineFigure;
		}
		return nestingInlineFigure;
	}

	/**
	 * Unlike the inline variant, this returns the outline whatever its type or point count.
	 */
	protected PMFigure getNestingOutlineFigure() {
		return (PMFigure) this.getOutlineFigure();
	}

	protected IPMPlanObjectRO getProjectionAreaDefiningPlanObject() {
		return this.getOutlineFigure();
	}
}
