/*
 * Factory whose create returns a fresh expand-icon updater on each call.
 */
package com.velrevia.planagent.planview.gui.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementGUIExpandIconGraphicFactory implements IPOGraphicalSupplementFactory {

	@Override
	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		// A new instance each time; it has no view until createPlanViewPart runs.
		return new POGraphicalSupplementGUIExpandIconGraphic();
	}
	
}
