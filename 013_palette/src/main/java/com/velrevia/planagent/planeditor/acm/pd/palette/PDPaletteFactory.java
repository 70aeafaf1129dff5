/*
 * Supplies PDPalette instances through the IPaletteFactory interface.
 */
package com.velrevia.planagent.planeditor.acm.pd.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class PDPaletteFactory implements IPaletteFactory {

	/**
	 * Builds a new PDPalette on every call; nothing here throws the declared
	 * EXPaletteFactoryException.
	 */
	public Palette create() throws EXPaletteFactoryException {
		return new PDPalette();
	}

}
