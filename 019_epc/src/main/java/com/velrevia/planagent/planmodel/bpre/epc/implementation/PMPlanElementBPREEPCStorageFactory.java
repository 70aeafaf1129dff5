/*
 * Factory that creates storage elements either from a persistent object or as new ones. Both paths
 * end with XML_TYPE set, because both constructors call setType.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCStorageFactory implements IPlanElementFactory {
    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
        // Even when loading from the persistent object, the constructor overwrites the type with
        // XML_TYPE.
        return new PMPlanElementBPREEPCStorage(planModelMgr, eo);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        return new PMPlanElementBPREEPCStorage(planModelMgr);
    }
}
