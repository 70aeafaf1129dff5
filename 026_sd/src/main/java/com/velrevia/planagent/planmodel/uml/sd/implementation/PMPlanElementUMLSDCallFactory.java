/*
 * Creates call elements for the plan model, either around an existing persistent EOPlanElement or
 * as a new element. Each method calls one deprecated constructor directly and adds no checks of
 * its own.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementUMLSDCallFactory implements IPlanElementFactory {

	/**
	 * Wraps the given persistent element; no type is set here.
	 */
	public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement planElementEO) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementUMLSDCall(planModelMgr, planElementEO);
	}

	/**
	 * New element whose constructor sets the type to "uml.sd.call" but leaves the name unset.
	 */
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		return new PMPlanElementUMLSDCall(planModelMgr);
	}
}
