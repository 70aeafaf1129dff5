/*
 * Supplies a new class-diagram palette on every call to create, so each caller gets its own
 * instance.
 */
package com.velrevia.planagent.planeditor.uml.cd.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class UMLCDPaletteFactory implements IPaletteFactory {

	public Palette create() throws EXPaletteFactoryException {
		return new UMLCDPalette();
	}
}
