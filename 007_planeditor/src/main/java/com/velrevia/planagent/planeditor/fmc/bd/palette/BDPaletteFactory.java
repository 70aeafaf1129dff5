/*
 * Palette factory for the "fmc.bd" editor. Each create() call builds a new BDPalette and never
 * throws the declared EXPaletteFactoryException.
 */
package com.velrevia.planagent.planeditor.fmc.bd.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class BDPaletteFactory implements IPaletteFactory {

	public Palette create() throws EXPaletteFactoryException {
		return new BDPalette();
	}

}
