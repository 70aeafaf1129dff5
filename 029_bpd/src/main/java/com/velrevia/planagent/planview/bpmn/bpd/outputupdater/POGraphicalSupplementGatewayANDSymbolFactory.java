/*
 * Supplies a new AND gateway symbol updater on each call.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementGatewayANDSymbolFactory implements IPOGraphicalSupplementFactory {

	/**
	 * A fresh instance every time; this body throws no checked exception itself.
	 */
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementGatewayANDSymbol();
	}

}
