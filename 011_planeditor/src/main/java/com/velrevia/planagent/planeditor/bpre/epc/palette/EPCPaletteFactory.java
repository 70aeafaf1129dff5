/*
 * Creates the EPC palette: each create call returns a new EPCPalette through the IPaletteFactory
 * interface.
 */
package com.velrevia.planagent.planeditor.bpre.epc.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class EPCPaletteFactory implements IPaletteFactory {

	public Palette create() throws EXPaletteFactoryException {
		return new EPCPalette();
	}

}
