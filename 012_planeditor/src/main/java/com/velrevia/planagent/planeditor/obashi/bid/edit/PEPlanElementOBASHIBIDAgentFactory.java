/*
 * Builds a new agent edit part on every call to create, so no instance is shared between elements;
 * nothing here raises the declared exception.
 */
package com.velrevia.planagent.planeditor.obashi.bid.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementOBASHIBIDAgentFactory implements IPlanElementFactory {
    public PEPlanElement create() throws EXPlanEditPartFactoryException {
        return new PEPlanElementOBASHIBIDAgent();
    }
}
