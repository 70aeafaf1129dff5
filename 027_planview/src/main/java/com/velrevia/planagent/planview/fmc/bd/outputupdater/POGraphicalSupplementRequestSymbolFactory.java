package com.velrevia.planagent.planview.fmc.bd.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

/**
 * Creates a fresh request symbol updater on every call; instances are not shared.
 */
public class POGraphicalSupplementRequestSymbolFactory implements IPOGraphicalSupplementFactory {

	/**
	 * Each call returns a new updater; the declared exception is never thrown here.
	 */
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementRequestSymbol();
	}

}
