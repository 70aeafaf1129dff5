/*
 * Factory that returns a new XOR-symbol output updater on each create call; this body never throws
 * the declared EXOutputUpdaterFactoryException.
 */
package com.velrevia.planagent.planview.bpre.epc.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementXORSymbolFactory implements IPOGraphicalSupplementFactory {

	
	public POGraphicalSupplementXORSymbolFactory() {
	}
	
	
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementXORSymbol();
	}

	
}
