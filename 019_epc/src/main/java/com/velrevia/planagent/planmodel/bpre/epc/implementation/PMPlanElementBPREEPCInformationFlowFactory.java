/*
 * Factory that turns a persisted or new information flow element into its plan model object, with
 * no choice of subclass in either case.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCInformationFlowFactory implements
		IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eoPlanElement) throws EXPlanModelObjectFactoryException {
		// Wraps the given persisted object using the two-argument constructor, which does not set
		// the type.
		return new PMPlanElementBPREEPCInformationFlow(planModelMgr, eoPlanElement);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// The one-argument constructor sets the information flow type on the new element.
		return new PMPlanElementBPREEPCInformationFlow(planModelMgr);
	}

	
}
