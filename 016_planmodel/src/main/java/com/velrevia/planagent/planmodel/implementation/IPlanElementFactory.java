/*
 * Builds plan elements for a PlanModelMgr, either from a persistent EOPlanElement or new; only the
 * first form may throw.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public interface IPlanElementFactory {

    PMPlanElement create(PlanModelMgr planModelMgr,
            EOPlanElement eo) throws EXPlanModelObjectFactoryException;

    PMPlanElement create(PlanModelMgr planModelMgr);

}
