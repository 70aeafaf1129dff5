/*
 * Connects the scroll-bar element to the plan model's element factory interface. One method
 * rebuilds a PMPlanElementGUIScrollBar from a persistent EOPlanElement, and the other creates a
 * fresh one from the manager.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIScrollBarFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement)
    throws EXPlanModelObjectFactoryException {
        return new PMPlanElementGUIScrollBar(planModelMgr,eoPlanElement);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        // Uses the manager-only constructor, which is the one that sets the scroll-bar type
        // itself.
        return new PMPlanElementGUIScrollBar(planModelMgr);
    }
}
