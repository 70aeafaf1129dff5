/*
 * Factory for fmc.bd plans. One method rebuilds a PMPlanFMCBD around a persistent EOPlan, and the
 * other creates a new plan whose constructor sets the fmc.bd type.
 */
package com.velrevia.planagent.planmodel.fmc.bd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanFMCBDFactory implements IPlanFactory {

    public PMPlanFMCBDFactory() {
    }

    @Override
    public PMPlan create(final PlanModelMgr planModelMgr, EOPlan eo) throws EXPlanModelObjectFactoryException {
        return new PMPlanFMCBD(planModelMgr, eo);
    }

    @Override
    public PMPlan create(final PlanModelMgr planModelMgr) {
        return new PMPlanFMCBD(planModelMgr);
    }
}
