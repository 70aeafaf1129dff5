/*
 * Adds setters for size, colour and direction to the read-only view, so one object can be read
 * from and filled by FMCBDAppearanceCopier.
 */
package com.velrevia.planagent.planmodel.fmc.bd.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearance;

/**
 * Writable request symbol appearance.
 */
public interface IFMCBDRequestSymbolAppearance extends IAppearance, IFMCBDRequestSymbolAppearanceRO {

	public void setSize(double size);

	public void setColor(Color color);

	public void setDirection(Direction direction);
}
