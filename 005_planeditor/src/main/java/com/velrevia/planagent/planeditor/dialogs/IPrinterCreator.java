/*
 * Creates IPrinter instances and disposes of printers it is given.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.graphics.print.IPrinter;

public interface IPrinterCreator {
	IPrinter createPrinter();
	
	void disposePrinter(final IPrinter printer);
}
