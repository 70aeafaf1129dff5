/*
 * Read-only view of a dots appearance: getters for size, color and distance, plus the defaults
 * that DotsAppearance's no-argument constructor starts from.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

public interface IDotsAppearanceRO extends IAppearanceRO {

	public static final double	DEFAULT_SIZE						= 1;
	public static final int		DEFAULT_COLOR_RED					= 0;
	public static final int		DEFAULT_COLOR_GREEN					= 0;
	public static final int		DEFAULT_COLOR_BLUE					= 0;
	/**
	 * Not read by DotsAppearance, which builds its default color from the three channel values
	 * only.
	 */
	public static final boolean	DEFAULT_COLOR_TRANSPARENT			= false;
	public static final double	DEFAULT_DISTANCE					= 5;

	public abstract double getSize();

	public abstract Color getColor();

	public abstract double getDistance();
}
