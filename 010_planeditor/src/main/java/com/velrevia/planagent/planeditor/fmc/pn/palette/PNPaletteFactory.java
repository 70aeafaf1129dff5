/*
 * Supplies the PN palette through the shared palette factory interface. Each create call builds
 * and returns a new PNPalette, so callers never share a palette instance.
 */
package com.velrevia.planagent.planeditor.fmc.pn.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class PNPaletteFactory implements IPaletteFactory {
	
	public PNPaletteFactory() {
	}
	
	public Palette create() throws EXPaletteFactoryException {
		return new PNPalette();
	}
}
