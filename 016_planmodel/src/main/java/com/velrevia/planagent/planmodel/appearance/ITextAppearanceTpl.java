/*
 * Template form of a text appearance, with a getter and a setter for each property. Unlike
 * ITextAppearanceRO, it holds the style as an ITextStyleAppearanceTpl and names the height
 * getTextHeight and setTextHeight rather than getTextLineHeight.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;

public interface ITextAppearanceTpl extends IAppearanceTpl {
	
	public abstract void setAlignment(Alignment alignment);

	public abstract void setDirection(Direction direction);

	public abstract void setInsets(Insets insets);

	/**
	 * The style is itself a template made of font, bold and italic, not a TextStyle value.
	 */
	public abstract void setTextStyleTpl(ITextStyleAppearanceTpl textStyle);

	public abstract void setTextHeight(double textHeigth);

	public abstract void setTextColor(Color textColor);
	
	public abstract Alignment getAlignment();
	public abstract Direction getDirection();
	public abstract Insets getInsets();
	public abstract ITextStyleAppearanceTpl getTextStyleTpl();
	public abstract double getTextHeight();
	public abstract Color getTextColor();
}
