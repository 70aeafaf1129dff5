/*
 * Creates PMPlanUMLCD instances, either wrapping a persisted plan object or building a fresh plan
 * whose constructor sets the type to uml.cd.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlan;

public class PMPlanUMLCDFactory implements IPlanFactory {

   @Override
public PMPlan create(final PlanModelMgr planModelMgr, final EOPlan eo) throws EXPlanModelObjectFactoryException {
      // The loading path keeps whatever type the persisted object gives, since this constructor
      // does not call setType.
      return new PMPlanUMLCD(planModelMgr, eo);
   }

   @Override
public PMPlan create(final PlanModelMgr planModelMgr) {
      return new PMPlanUMLCD(planModelMgr);
   }

}
