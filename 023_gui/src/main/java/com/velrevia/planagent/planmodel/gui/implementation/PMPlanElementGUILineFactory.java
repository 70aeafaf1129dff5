/*
 * Registers the line element with the plan model's element factory interface. One create method
 * rebuilds a PMPlanElementGUILine from a persistent EOPlanElement, and the other builds a new one
 * from the manager alone.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUILineFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement)
    throws EXPlanModelObjectFactoryException {
        return new PMPlanElementGUILine(planModelMgr,eoPlanElement);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        // No persistent object is passed here, so the new line starts with nothing but the
        // manager.
        return new PMPlanElementGUILine(planModelMgr);
    }
}
