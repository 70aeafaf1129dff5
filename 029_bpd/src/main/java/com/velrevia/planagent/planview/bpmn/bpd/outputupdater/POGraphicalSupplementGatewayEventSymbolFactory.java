/*
 * Produces a new event gateway symbol updater per call.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementGatewayEventSymbolFactory implements IPOGraphicalSupplementFactory {

	/**
	 * Returns a fresh instance each time; this body throws no checked exception.
	 */
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementGatewayEventSymbol();
	}

}
