/*
 * Palette factory for the gui palette: each create call builds a new GUIPalette and never throws
 * the declared EXPaletteFactoryException.
 */
package com.velrevia.planagent.planeditor.gui.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class GUIPaletteFactory implements IPaletteFactory {

	public Palette create() throws EXPaletteFactoryException {
		return new GUIPalette();
	}
}
