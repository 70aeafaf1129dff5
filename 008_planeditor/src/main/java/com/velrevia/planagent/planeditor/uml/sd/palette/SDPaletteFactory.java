/*
 * Supplies the IPaletteFactory for sequence diagrams; each create call builds a new SDPalette,
 * which fills its own sections.
 */
package com.velrevia.planagent.planeditor.uml.sd.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class SDPaletteFactory implements IPaletteFactory {

	public SDPaletteFactory() {
		super();
	}

	public Palette create() throws EXPaletteFactoryException {
		return new SDPalette();
	}

}
