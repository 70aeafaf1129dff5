/*
 * Gives the output-updater framework a new dots updater on each create call, so no two supplements
 * share one updater.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementDotsFactory implements IPOGraphicalSupplementFactory {

	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementDots();
	}

}
