/*
 * Creates OR symbol supplement edit parts for callers that depend only on
 * IGraphicalSupplementFactory.
 */
package com.velrevia.planagent.planeditor.bpmn.bpd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

@Deprecated
public class PEGraphicalSupplementORSymbolFactory implements IGraphicalSupplementFactory {

	@Override
	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		// Each call returns a new, unshared instance.
		return new PEGraphicalSupplementORSymbol();
	}

}
