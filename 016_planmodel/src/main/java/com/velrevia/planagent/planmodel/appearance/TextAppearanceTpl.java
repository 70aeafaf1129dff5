/*
 * Holds a template of text appearance values (alignment, direction, insets, text height, color and
 * a nested text style) that can be applied to a text appearance object. Each value except the
 * style has a companion hint field that starts at 1, and that value's setter sets it to 0, so a
 * hint of 0 marks a value that was set explicitly. applyTo passes the work to
 * AppearanceTplApplier.text only when the target is an ITextAppearance. isEmpty is true only while
 * no hint is 0 and the nested style is itself empty.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;

public class TextAppearanceTpl implements ITextAppearanceTpl {
	/**
	 * Alignment is kept as its two int components rather than as an Alignment object, and
	 * getAlignment rebuilds a new Alignment from them on each call.
	 */
	private int alignmentH;
	private int alignmentV;
	private int alignmentTplHint   = 1;
	
	private Direction direction;
	private int directionTplHint = 1;

	/**
	 * Starts as a new TextStyleAppearanceTpl, so isEmpty can call textStyleTpl.isEmpty() without a
	 * null check. setTextStyleTpl replaces it without changing any hint.
	 */
	private ITextStyleAppearanceTpl textStyleTpl = new TextStyleAppearanceTpl();
	
	private Insets insets;
	private int        insetsTplHint = 1;
	
	private double textHeight;
	private int textHeightTplHint   = 1;
	
	private Color textColor;
	private int textColorTplHint   = 1;

	@Override
    public void setAlignment(Alignment alignment) {
		assert alignment != null;
		
		setAlignmentTplHint(0);
		this.alignmentH = alignment.h;
		this.alignmentV = alignment.v;
	}
	@Override
    public void setDirection(Direction direction) {
		assert direction != null;
		
		setDirectionTplHint(0);
		this.direction = direction;
	}
	@Override
    public void setInsets(Insets insets) {
		assert insets != null;
		
		setInsetsTplHint(0);
		// Stores a new Insets built from the argument rather than the caller's object, and
		// getInsets likewise returns a new one on each call.
		this.insets = new Insets(insets);
	}
	@Override
    public void setTextStyleTpl(ITextStyleAppearanceTpl textStyle) {
        assert textStyle != null;
        
        this.textStyleTpl = textStyle;
    }
	@Override
    public void setTextHeight(double textHeigth) {
		// The bound lets zero and very small negative values through: -1E-11 passes, while -1E-9
		// fails when assertions are enabled.
		assert textHeigth > -1E-10;
		
		setTextHeightTplHint(0);
		this.textHeight = textHeigth;
	}
	@Override
    public void setTextColor(Color textColor) {
		assert textColor != null;
		
		setTextColorTplHint(0);
		// As with insets, a new Color is stored and a new one is returned by getTextColor.
		this.textColor = new Color(textColor);
	}
	
	@Override
    public Alignment getAlignment() {
		return new Alignment(alignmentH, alignmentV);
	}
	@Override
    public Insets getInsets() {
		return new Insets(insets);
	}
	@Override
    public Direction getDirection() {
		return direction;
	}
    @Override
    public ITextStyleAppearanceTpl getTextStyleTpl() {
        return textStyleTpl;
    }
	@Override
    public double getTextHeight() {
		return textHeight;
	}
	@Override
    public Color getTextColor() {
		return new Color(textColor);
	}

	public void setAlignmentTplHint(int alignmentTplHint) {
		this.alignmentTplHint = alignmentTplHint;
	}
	public int getAlignmentTplHint() {
		return alignmentTplHint;
	}
	public void setInsetsTplHint(int insetsTplHint) {
		this.insetsTplHint = insetsTplHint;
	}
	public int getInsetsTplHint() {
		return insetsTplHint;
	}
	public void setDirectionTplHint(int directionTplHint) {
		this.directionTplHint = directionTplHint;
	}
	public int getDirectionTplHint() {
		return directionTplHint;
	}
	public void setTextHeightTplHint(int textHeightTplHint) {
		this.textHeightTplHint = textHeightTplHint;
	}
	public int getTextHeightTplHint() {
		return textHeightTplHint;
	}
	public void setTextColorTplHint(int textColorTplHint) {
		this.textColorTplHint = textColorTplHint;
	}
	public int getTextColorTplHint() {
		return textColorTplHint;
	}

	@Override
    public boolean applyTo(IAppearance object) {
		// Other kinds of appearance are left untouched and reported with false.
		if(!(object instanceof ITextAppearance)) {
			return false;
		}
		
		ITextAppearance text = (ITextAppearance) object;
		AppearanceTplApplier.text(this, text);
		
		return true;
	}

    // empty when no value has been set explicitly (a hint of 0 marks a set value)
    @Override
    public boolean isEmpty() {
        // Setting any single value, for example setTextHeight(12), drops its hint to 0 and makes
        // this return false, even if the value equals the field default.
        if (alignmentTplHint != 0
                && insetsTplHint != 0
                && directionTplHint != 0
                && textColorTplHint != 0
                && textHeightTplHint != 0
                && textStyleTpl.isEmpty()) {
            return true;
        }
        return false;
    }


}
