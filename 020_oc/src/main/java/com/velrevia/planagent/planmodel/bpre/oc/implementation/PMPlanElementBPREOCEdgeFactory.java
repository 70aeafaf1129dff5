/*
 * Plan element factory for edges that uses the deprecated constructors: one method wraps an
 * existing persistent element, and the other creates a new edge that gets its type set but no
 * default name.
 */
package com.velrevia.planagent.planmodel.bpre.oc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREOCEdgeFactory implements IPlanElementFactory {
    public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
        return new PMPlanElementBPREOCEdge(planModelMgr,eo);
    }
    public PMPlanElement create(PlanModelMgr planModelMgr){
        return new PMPlanElementBPREOCEdge(planModelMgr);
    }
}
