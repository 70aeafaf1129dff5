/*
 * Builds a PMPlan for a manager, from a persistent EOPlan or as a new plan.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.persistent.EOPlan;

public interface IPlanFactory {
    PMPlan create(PlanModelMgr planModelMgr, EOPlan eo) throws EXPlanModelObjectFactoryException;

    PMPlan create(PlanModelMgr planModelMgr);

}
