package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

/**
 * Factory that yields a new sub-process symbol updater on every call.
 */
public class POGraphicalSupplementSubProcessSymbolFactory implements IPOGraphicalSupplementFactory 
{
	/**
	 * Returns a POOutputUpdater object which updates the PlanView representation.
	 * @return returns the output updater
	 * @throws EXOutputUpdaterFactoryException	this exception will be thrown if the
	 * creation of the object failed.
	 */
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException
	{
		// Each call builds a fresh updater; none is shared between callers.
		return new POGraphicalSupplementSubProcessSymbol();
	}
}
