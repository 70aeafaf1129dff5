/*
 * Factory for legends. One overload rebuilds a legend from its persistent object; the other
 * creates a fresh legend of the legend type but without the default name the plan constructor
 * sets.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementLegendFactory implements IPlanElementFactory {

	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementLegend(planModelMgr, eo);
	}

	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementLegend(planModelMgr);
	}
}
