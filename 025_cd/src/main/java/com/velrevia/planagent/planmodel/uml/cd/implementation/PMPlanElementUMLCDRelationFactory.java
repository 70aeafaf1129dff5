/*
 * Creates relation elements either by wrapping a persisted plan element or from scratch; both
 * paths call constructors that the relation class marks deprecated.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementUMLCDRelationFactory implements IPlanElementFactory {

   @Override
public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
      // The constructor declares no checked exception, so nothing here raises the declared factory
      // exception.
      return new PMPlanElementUMLCDRelation(planModelMgr, eo);
   }

   @Override
public PMPlanElement create(final PlanModelMgr planModelMgr) {
      // The fresh relation gets the type uml.cd.relation but, unlike the plan-based constructor,
      // no default name.
      return new PMPlanElementUMLCDRelation(planModelMgr);
   }

}
