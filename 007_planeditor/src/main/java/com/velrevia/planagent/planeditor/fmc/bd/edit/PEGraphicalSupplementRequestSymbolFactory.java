/*
 * Factory that hands out a new request-symbol supplement edit part on every create call; it holds
 * no state of its own.
 */
package com.velrevia.planagent.planeditor.fmc.bd.edit;

import com.velrevia.planagent.planeditor.edit.EXPlanEditPartFactoryException;
import com.velrevia.planagent.planeditor.edit.IGraphicalSupplementFactory;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;

public class PEGraphicalSupplementRequestSymbolFactory implements IGraphicalSupplementFactory {
	public PEGraphicalSupplement create() throws EXPlanEditPartFactoryException {
		return new PEGraphicalSupplementRequestSymbol();
	}
}
