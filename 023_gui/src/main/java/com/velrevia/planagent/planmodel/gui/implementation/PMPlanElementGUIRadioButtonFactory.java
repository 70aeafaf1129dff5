/*
 * Connects the radio-button element to the plan model's element factory interface. One method
 * rebuilds a PMPlanElementGUIRadioButton from a persistent EOPlanElement, and the other builds a
 * fresh element from the manager.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementGUIRadioButtonFactory implements IPlanElementFactory {

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr,
            final EOPlanElement eoPlanElement)
    throws EXPlanModelObjectFactoryException {
        return new PMPlanElementGUIRadioButton(planModelMgr,eoPlanElement);
    }

    @Override
    public PMPlanElement create(final PlanModelMgr planModelMgr) {
        // Uses the deprecated manager-only constructor, the only one that sets the
        // "gui.radiobutton" type.
        return new PMPlanElementGUIRadioButton(planModelMgr);
    }
}
