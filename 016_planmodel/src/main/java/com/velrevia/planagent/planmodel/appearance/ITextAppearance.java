/*
 * Writable text appearance that adds setters for alignment, direction, insets, style, line height
 * and color to the getters of ITextAppearanceRO. In TextAppearance these setters assert non-null
 * arguments and a line height that is not below zero, within a tiny tolerance.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;

public interface ITextAppearance extends IAppearance, ITextAppearanceRO {

	public abstract void setAlignment(Alignment alignment);

	public abstract void setDirection(Direction direction);

	public abstract void setInsets(Insets insets);

	public abstract void setTextStyle(TextStyle textStyle);

	public abstract void setTextLineHeight(double textHeigth);

	public abstract void setTextColor(Color textColor);
}
