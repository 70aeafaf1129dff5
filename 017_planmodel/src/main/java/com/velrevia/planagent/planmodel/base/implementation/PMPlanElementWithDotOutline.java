/*
 * Plan-element base whose outline figure is a dot figure, with typed, read-only and read-write
 * views of that outline.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDotOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDotOutlineRW;
import com.velrevia.planagent.planmodel.implementation.PMFigureDot;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public abstract class PMPlanElementWithDotOutline extends PMPlanElementWithOutline implements IPMPlanElementWithDotOutlineRO, IPMPlanElementWithDotOutlineRW {


	@Deprecated
	protected PMPlanElementWithDotOutline(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	@Deprecated	
	protected PMPlanElementWithDotOutline(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) {
		super(planModelMgr, eoPlanElement);
	}
	
	@Deprecated
	protected PMPlanElementWithDotOutline(PlanModelMgr planModelMgr, PMPlan plan) {
		super(planModelMgr, plan);
	}
	
	
	/**
	 * Casts the generic outline figure, so it throws ClassCastException when the outline is not a
	 * PMFigureDot; both view getters return this same object.
	 */
	public PMFigureDot getOutlineFigureDot(){
		return (PMFigureDot) getOutlineFigure();
	}

	public IPMFigureDotRO getOutlineFigureDotRO() {
		return getOutlineFigureDot();
	}

	public IPMFigureDotRW getOutlineFigureDotRW() {
		return getOutlineFigureDot();
	}

}
