/*
 * Factory producing organisation-unit elements for the plan model, with one method for a
 * persistent object and one for a fresh element.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCOrganisationUnitFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
        // Loads from the persistent object; the type comes from it, not from XML_TYPE.
        return new PMPlanElementBPREEPCOrganisationUnit(planModelMgr, eo);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        return new PMPlanElementBPREEPCOrganisationUnit(planModelMgr);
    }
}
