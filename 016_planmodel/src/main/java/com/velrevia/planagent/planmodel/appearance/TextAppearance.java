/*
 * Mutable text appearance storing alignment, direction, insets, font style, line height and color,
 * starting from the ITextAppearanceRO defaults. Composite values are split into primitive fields:
 * alignment into h and v, style into font name, bold and italic, and color into channels plus a
 * transparent flag. The getters reassemble them as new objects. The copy constructor and
 * getAppearanceAsCopy go through setAppearanceFrom, which only acts on ITextAppearanceRO sources.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.text.TextStyle;

public class TextAppearance implements ITextAppearance {

	/**
	 * Moves all six properties through the target's setters; the target can be any
	 * ITextAppearance, not only this class.
	 */
	public static void copy(ITextAppearanceRO source, ITextAppearance target) {
		target.setTextStyle(source.getTextStyle());
		target.setTextLineHeight(source.getTextLineHeight());
		target.setTextColor(source.getTextColor());
		target.setAlignment(source.getAlignment());
		target.setDirection(source.getDirection());
		target.setInsets(source.getInsets());
	}

	private int alignmentH = DEFAULT_ALIGNMENT_H;
	private int alignmentV = DEFAULT_ALIGNMENT_V;

	private Direction direction = DEFAULT_DIRECITON;

	/**
	 * Holds its own Insets object built from DEFAULT_INSETS, not the shared constant itself.
	 */
	private Insets insets = new Insets(DEFAULT_INSETS);

	private String fontName = DEFAULT_FONTNAME;
	private boolean bold = DEFAULT_BOLD;
	private boolean italic = DEFAULT_ITALIC;
	private double textLineHeight = DEFAULT_TEXTLINEHEIGHT;

	private int textColorRed = DEFAULT_TEXTCOLOR_RED;
	private int textColorGreen = DEFAULT_TEXTCOLOR_GREEN;
	private int textColorBlue = DEFAULT_TEXTCOLOR_BLUE;
	private boolean textColorTransparent = DEFAULT_TEXTCOLOR_TRANSPARENT;

	
	public TextAppearance() {
	}
	
	public TextAppearance(ITextAppearanceRO source) {
		setAppearanceFrom(source);
	}

	/**
	 * Builds a new Alignment from the two stored ints on each call; with the defaults this is new
	 * Alignment(2, 16).
	 */
	public Alignment getAlignment() {
		return new Alignment(alignmentH, alignmentV);
	}

	public Direction getDirection() {
		return direction;
	}

	public Insets getInsets() {
		return new Insets(insets);
	}

	/**
	 * Rebuilt from the font name, bold and italic fields; with the defaults this is a TextStyle of
	 * DEFAULT_FONTNAME, false and false.
	 */
	public TextStyle getTextStyle() {
		return new TextStyle(fontName, bold, italic);
	}

	public double getTextLineHeight() {
		return textLineHeight;
	}

	/**
	 * The transparent flag takes precedence, and the stored channels are used only when it is
	 * clear.
	 */
	public Color getTextColor() {
		if (textColorTransparent) {
			return new Color(Color.TRANSPARENT);
		} else {
			return new Color(textColorRed, textColorGreen, textColorBlue);
		}
	}

	public void setAlignment(Alignment alignment) {
		assert alignment != null;
		alignmentH = alignment.h;
		alignmentV = alignment.v;
	}

	/**
	 * Direction is stored by reference, unlike insets, for which new objects are built.
	 */
	public void setDirection(Direction direction) {
		assert direction != null;
		this.direction = direction;
	}

	public void setInsets(Insets insets) {
		assert insets != null;
		// A new Insets object is stored here, and getInsets builds another, so the caller's object
		// and the stored one stay separate.
		this.insets = new Insets(insets);
	}

	public void setTextStyle(TextStyle textStyle) {
		assert textStyle != null;
		this.fontName = textStyle.getFontName();
		this.bold = textStyle.isBold();
		this.italic = textStyle.isItalic();
	}

	public void setTextLineHeight(double textHeigth) {
		// Zero is allowed; the small negative tolerance only absorbs rounding, and the check runs
		// only when assertions are enabled.
		assert textHeigth > -0.0000000001;
		this.textLineHeight = textHeigth;
	}

	public void setTextColor(Color textColor) {
		assert textColor != null;
		textColorRed = textColor.r;
		textColorGreen = textColor.g;
		textColorBlue = textColor.b;
		textColorTransparent = textColor.transparent;
	}
	

	public void setAppearanceFrom(IAppearanceRO appearance) {
		if (! (appearance instanceof ITextAppearanceRO)) {
			return;
		}
		
		ITextAppearanceRO text = (ITextAppearanceRO) appearance;
		// Each setter writes its own fields, so the order of these six calls does not change the
		// result.
		setAlignment(text.getAlignment());
		setDirection(text.getDirection());
		setInsets(text.getInsets());
		setTextColor(text.getTextColor());
		setTextLineHeight(text.getTextLineHeight());
		setTextStyle(text.getTextStyle());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		return new TextAppearance(this);
	}

}
