/*
 * Read-only view of a logical-operator symbol appearance: getters for its color and text
 * appearance, plus default constants shared by the AND, OR and XOR appearances.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;

public interface IBPREEPCLogicalOperatorSymbolAppearanceRO extends IAppearanceRO {
	/**
	 * Components 0, 0, 0 match the new Color(0, 0, 0) that the concrete appearances' no-argument
	 * constructors set.
	 */
	public static final int DEFAULT_COLOR_RED = 0;
	public static final int DEFAULT_COLOR_GREEN = 0;
	public static final int DEFAULT_COLOR_BLUE = 0;
	public static final boolean DEFAULT_COLOR_TRANSPARENT = false;
	public static final double DEFAULT_SIZE = 2.5;
	public static final double DEFAULT_TEXT_SIZE = 4.5;
	
	/**
	 * The style, alignment and insets here are the ones each concrete appearance's
	 * getDefaultTextAppearance sets.
	 */
	public static final TextStyle DEFAULT_TEXT_STYLE = new TextStyle("Arial", true, false); //$NON-NLS-1$
	public static final Alignment DEFAULT_TEXT_ALIGNMENT = new Alignment(2, 16);
	public static final Direction DEFAULT_TEXT_DIRECTION = Direction.ANGLE_0;
	public static final Insets DEFAULT_TEXT_INSETS = new Insets(0.0);

	ITextAppearanceRO getTextAppearanceRO();
	Color getColor();
}
