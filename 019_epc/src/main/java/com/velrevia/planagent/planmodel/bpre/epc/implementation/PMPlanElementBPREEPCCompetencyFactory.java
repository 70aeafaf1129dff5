/*
 * Supplies competency elements to the plan element factory interface, calling the deprecated
 * constructors for both loaded and new elements; each sets the competency type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCCompetencyFactory implements IPlanElementFactory {

	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPREEPCCompetency(planModelMgr, eo);
	}
	public PMPlanElement create(final PlanModelMgr planModelMgr) {
		return new PMPlanElementBPREEPCCompetency(planModelMgr);
	}
	

}
