/*
 * Plan factory for the bpre.oc type that either wraps an existing persistent plan or creates a new
 * one; the creating path sets the plan's type, while the wrapping path leaves it to the base
 * class.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanBPREOCFactory implements IPlanFactory {
    public PMPlan create(PlanModelMgr planModelMgr, EOPlan eo) throws EXPlanModelObjectFactoryException {
        return new PMPlanBPREOC(planModelMgr, eo);
    }

    public PMPlan create(PlanModelMgr planModelMgr) {
        return new PMPlanBPREOC(planModelMgr);
    }
}
