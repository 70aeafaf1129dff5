/*
 * Factory that produces supporting-system elements for the plan model, either wrapping an existing
 * persistent object or creating a new one.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCSupportingSystemFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
        // The type is not forced to XML_TYPE on this path, since that constructor skips setType.
        return new PMPlanElementBPREEPCSupportingSystem(planModelMgr, eo);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        return new PMPlanElementBPREEPCSupportingSystem(planModelMgr);
    }
}
