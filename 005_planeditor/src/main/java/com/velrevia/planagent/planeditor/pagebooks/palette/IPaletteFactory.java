/*
 * Factory contract that produces a Palette and reports failure through EXPaletteFactoryException.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

public interface IPaletteFactory {

	public Palette create() throws EXPaletteFactoryException;
}
