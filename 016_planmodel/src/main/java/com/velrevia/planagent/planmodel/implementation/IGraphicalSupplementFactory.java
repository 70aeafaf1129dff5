/*
 * Contract for a plug-in factory that builds a graphical supplement for a manager, either from its
 * persistent form or as a new object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public interface IGraphicalSupplementFactory {

    PMGraphicalSupplement create(PlanModelMgr planModelMgr,
            EOGraphicalSupplement eo) throws EXPlanModelObjectFactoryException;

    PMGraphicalSupplement create(PlanModelMgr planModelMgr) throws EXPlanModelObjectFactoryException;

}
