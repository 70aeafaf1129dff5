/*
 * Factory returning a new document plan element edit part per call, with no state shared between
 * the parts it creates.
 */
package com.velrevia.planagent.planeditor.bpre.epc.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IPlanElementFactory;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

public class PEPlanElementBPREEPCDocumentFactory implements IPlanElementFactory {
    
    public PEPlanElement create() throws EXPlanEditPartFactoryException {
        return new PEPlanElementBPREEPCDocument();
    }
}
