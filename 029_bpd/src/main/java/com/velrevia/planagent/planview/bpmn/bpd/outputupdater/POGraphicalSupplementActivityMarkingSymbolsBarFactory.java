/*
 * Factory that returns a new marking-bar output updater on every call. Nothing is cached, so
 * callers never share an instance.
 */
package com.velrevia.planagent.planview.bpmn.bpd.outputupdater;

import com.velrevia.planagent.planview.outputupdater.EXOutputUpdaterFactoryException;
import com.velrevia.planagent.planview.outputupdater.IPOGraphicalSupplementFactory;
import com.velrevia.planagent.planview.outputupdater.POOutputUpdater;

public class POGraphicalSupplementActivityMarkingSymbolsBarFactory implements IPOGraphicalSupplementFactory {

	public POOutputUpdater create() throws EXOutputUpdaterFactoryException {
		return new POGraphicalSupplementActivityMarkingSymbolsBar();
	}
}
