/*
 * Contract that the dispatcher casts plug-in objects to; create builds an output updater for a
 * graphical supplement.
 */
package com.velrevia.planagent.planview.outputupdater;

public interface IPOGraphicalSupplementFactory {
	
	POOutputUpdater create() throws EXOutputUpdaterFactoryException;
	
}
