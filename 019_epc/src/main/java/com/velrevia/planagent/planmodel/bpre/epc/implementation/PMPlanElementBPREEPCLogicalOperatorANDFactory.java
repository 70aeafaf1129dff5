/*
 * Factory that turns a persisted or new AND connector element into its plan model object; both
 * paths build the same class.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCLogicalOperatorANDFactory implements IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) throws EXPlanModelObjectFactoryException {
		// Wraps the persisted object using the two-argument constructor, which does not set the
		// type.
		return new PMPlanElementBPREEPCLogicalOperatorAND(planModelMgr, eoPlanElement);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// The one-argument constructor sets the AND type on the new element.
		return new PMPlanElementBPREEPCLogicalOperatorAND(planModelMgr);
	}

}
