/*
 * Builds the palette for this editor by returning a new DAVPalette on every create call; no path
 * here throws EXPaletteFactoryException.
 */
package com.velrevia.planagent.planeditor.obashi.dav.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class DAVPaletteFactory implements IPaletteFactory {
	
	public Palette create() throws EXPaletteFactoryException {
		return new DAVPalette();
	}

}
