/*
 * Returns a new table-column supplement updater for each create call, typed as POOutputUpdater;
 * nothing in the body throws the declared exception.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementGUITableColumnGraphicFactory implements IPOGraphicalSupplementFactory {

	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementGUITableColumnGraphic();
	}
}
