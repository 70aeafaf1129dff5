/*
 * Produces a new BID palette on each create call; nothing here raises the declared factory
 * exception.
 */
package com.velrevia.planagent.planeditor.obashi.bid.palette;

import com.velrevia.planagent.planeditor.pagebooks.palette.EXPaletteFactoryException;
import com.velrevia.planagent.planeditor.pagebooks.palette.IPaletteFactory;
import com.velrevia.planagent.planeditor.pagebooks.palette.Palette;

public class BIDPaletteFactory implements IPaletteFactory {

    public Palette create() throws EXPaletteFactoryException {
        return new BIDPalette();
    }
}
