/*
 * Factory that builds organisation-unit assignment elements, either around an existing persistent
 * object or as a new element. Both methods call the deprecated constructors directly.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementBPREEPCOrganisationUnitAssignmentFactory implements IPlanElementFactory {
    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr, final EOPlanElement eo) throws EXPlanModelObjectFactoryException {
        // Wraps the given persistent object; this constructor does not apply XML_TYPE.
        return new PMPlanElementBPREEPCOrganisationUnitAssignment(planModelMgr, eo);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        return new PMPlanElementBPREEPCOrganisationUnitAssignment(planModelMgr);
    }
}
