package com.velrevia.planagent.planeditor.bpmn.bpd.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

/**
 * Supplies the BPMN process diagram palette; each call returns a new BPDPalette.
 */
public class BPDPaletteFactory implements IPaletteFactory {

	/**
	 * A new palette on every call, so callers never share palette state.
	 */
	public Palette create() throws EXPaletteFactoryException {
		return new BPDPalette();
	}
}
