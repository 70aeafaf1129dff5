/*
 * Narrows a plan element's outline to a line-shape figure and serves it under read-only and
 * read-write interfaces, all through one cast of the inherited outline lookup.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithLineShapeOutlineRW;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import java.util.Collection;
import java.util.Collections;

public abstract class PMPlanElementWithLineShapeOutline extends PMPlanElementWithOutline implements IPMPlanElementWithLineShapeOutlineRO, IPMPlanElementWithLineShapeOutlineRW {

	/**
	 * Each of the three constructors only passes its arguments up the chain.
	 */
	@Deprecated
    protected PMPlanElementWithLineShapeOutline(final PlanModelMgr planModelMgr){
        super(planModelMgr);
    }

	@Deprecated
	protected PMPlanElementWithLineShapeOutline(final PlanModelMgr planModelMgr, final EOPlanElement eo){
		super(planModelMgr, eo);
	}

	@Deprecated
	protected PMPlanElementWithLineShapeOutline(final PlanModelMgr planModelMgr, final PMPlan plan){
		super(planModelMgr, plan);
	}

	/**
	 * Casts the inherited outline figure: a null outline comes back as null, while an outline of
	 * any other figure type throws ClassCastException.
	 */
	public PMFigureLineShape getOutlineFigureLineShape() {
		return (PMFigureLineShape) this.getOutlineFigure();
	}

	@Override
	public IPMFigureLineShapeRO getOutlineFigureLineShapeRO() {
		return this.getOutlineFigureLineShape();
	}

	@Override
	public IPMFigureLineShapeRW getOutlineFigureLineShapeRW() {
		return this.getOutlineFigureLineShape();
	}

	/**
	 * Wraps the outline in an immutable one-element set; with no outline the set still has one
	 * element, null.
	 */
	public Collection<? extends IPMFigureLineShapeRO> getLineShapeFiguresRO() {
		return Collections.singleton(this.getOutlineFigureLineShape());
	}
}
