/*
 * Read-only view of how text is drawn: alignment, direction, insets, text style, line height and
 * color. It also holds the defaults that TextAppearance starts from.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;

public interface ITextAppearanceRO extends IAppearanceRO {
	/**
	 * This font name, together with DEFAULT_BOLD and DEFAULT_ITALIC, makes up the TextStyle that
	 * TextAppearance returns until setTextStyle is called.
	 */
	public static final String DEFAULT_FONTNAME = "Arial";
	public static final double DEFAULT_TEXTLINEHEIGHT = 4.5;
	public static final Direction DEFAULT_DIRECITON = Direction.ANGLE_0;
	/**
	 * These are raw int codes; TextAppearance stores them and passes them unchanged to new
	 * Alignment(h, v).
	 */
	public static final int DEFAULT_ALIGNMENT_H = 2;
	public static final int DEFAULT_ALIGNMENT_V = 16;
	public static final boolean DEFAULT_BOLD = false;
	public static final boolean DEFAULT_ITALIC = false;
	public static final int DEFAULT_TEXTCOLOR_RED = 0;
	public static final int DEFAULT_TEXTCOLOR_GREEN = 0;
	public static final int DEFAULT_TEXTCOLOR_BLUE = 0;
	public static final boolean DEFAULT_TEXTCOLOR_TRANSPARENT = false;
	/**
	 * This is one shared Insets instance; TextAppearance builds its own Insets object from it and
	 * does not hold this one.
	 */
	public static final Insets DEFAULT_INSETS = new Insets(1.5, 1.5, 1.5, 1.5);
	
	public abstract Alignment getAlignment();
	public abstract Direction getDirection();
	public abstract Insets getInsets();
	public abstract TextStyle getTextStyle();
	public abstract double getTextLineHeight();
	public abstract Color getTextColor();
	
}
