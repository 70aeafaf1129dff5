/*
 * Registers XOR operator creation with the plan model: one create method wraps a persistent
 * EOPlanElement, the other builds a blank element that tags itself with the XOR XML type through
 * its constructor.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCLogicalOperatorXORFactory implements IPlanElementFactory {


	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo)throws EXPlanModelObjectFactoryException {
		return new PMPlanElementBPREEPCLogicalOperatorXOR(planModelMgr, eo);
	}


	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementBPREEPCLogicalOperatorXOR(planModelMgr);
	}

}
