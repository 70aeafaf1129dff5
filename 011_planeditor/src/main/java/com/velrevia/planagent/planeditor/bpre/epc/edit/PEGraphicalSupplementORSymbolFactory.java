/*
 * Factory that creates a fresh OR symbol supplement edit part on every call to create, with no
 * state kept between calls.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementORSymbolFactory implements IGraphicalSupplementFactory {
    
    public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
        return new PEGraphicalSupplementORSymbol();
    }
}
