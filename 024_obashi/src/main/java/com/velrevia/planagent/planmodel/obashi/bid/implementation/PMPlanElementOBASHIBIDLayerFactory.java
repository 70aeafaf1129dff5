/*
 * Builds BID layer plan elements, either by wrapping a persistent EOPlanElement or by making a new
 * one from the PlanModelMgr; both paths end with the layer type set by its constructor.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementOBASHIBIDLayerFactory implements IPlanElementFactory {

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		return new PMPlanElementOBASHIBIDLayer(planModelMgr, eo);
	}

	@Override
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// A new layer has no comment supplement, so its comment getters return null until one is
		// attached under the "comment" role.
		return new PMPlanElementOBASHIBIDLayer(planModelMgr);
	}

}
