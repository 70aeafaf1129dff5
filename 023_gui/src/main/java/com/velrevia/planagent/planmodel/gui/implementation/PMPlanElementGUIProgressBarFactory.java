/*
 * Connects the progress-bar element to the plan model's element factory interface. It rebuilds a
 * PMPlanElementGUIProgressBar from a persistent EOPlanElement, or creates a new one that sets its
 * own type.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIProgressBarFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement)
    throws EXPlanModelObjectFactoryException {
        return new PMPlanElementGUIProgressBar(planModelMgr,eoPlanElement);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        // Reaches the deprecated manager-only constructor, which is the one that calls setType.
        return new PMPlanElementGUIProgressBar(planModelMgr);
    }
}
