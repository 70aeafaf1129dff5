package com.velrevia.planagent.planmodel.fmc.bd.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Read-only appearance of a channel's request symbol: size, colour and the direction it points
 * to. The defaults are those the persistent form leaves out.
 */
public interface IFMCBDRequestSymbolAppearanceRO extends IAppearanceRO {
	/**
	 * Also the starting size and direction of a new FMCBDRequestSymbolAppearance.
	 */
	public static final double DEFAULT_SIZE = 2.5;
	public static final Direction DEFAULT_DIRECTION = Direction.ANGLE_0;

	public double getSize();

	public Color getColor();

	public Direction getDirection();
}
