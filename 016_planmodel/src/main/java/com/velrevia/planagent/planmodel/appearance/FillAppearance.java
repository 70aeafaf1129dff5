package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

/**
 * This object is part of the appearance template concept of the plan
 * agent.  It is instantiated as elementary part of sophisticated
 * aggregations that fulfill ownership and management of the
 * encapsulated attributes.  A comprehensive documentation can be found
 * in section "Appearance Templates" (technical reference manual).
 */
public class FillAppearance implements IFillAppearance {


	/**
	 * Copies all values from <code>src</code> to <code>dest</code>
	 * 
	 * @param src the source is read
	 * @param dest
	 */
	public static void copy(IFillAppearanceRO src, IFillAppearance dest){
		// Style is copied before color, the reverse of setAppearanceFrom; with these plain field
		// setters the order has no effect.
		dest.setFillStyle(src.getFillStyle());
		dest.setFillColor(src.getFillColor());
	}
	
	public FillAppearance() {
		super();
	}
	// Fields 

	private FillStyle fillStyle = DEFAULT_FILLSTYLE;
	/**
	 * Colors are stored as separate int components rather than a FillColor reference, so the
	 * object shares no state with callers' FillColor instances.
	 */
	private int fillColorFgRed = DEFAULT_FILLCOLOR_FG_RED;
	private int fillColorFgGreen = DEFAULT_FILLCOLOR_FG_GREEN;
	private int fillColorFgBlue = DEFAULT_FILLCOLOR_FG_BLUE;
	private int fillColorFgAlpha = DEFAULT_FILLCOLOR_FG_ALPHA;
	private int fillColorBgRed = DEFAULT_FILLCOLOR_BG_RED;
	private int fillColorBgGreen = DEFAULT_FILLCOLOR_BG_GREEN;
	private int fillColorBgBlue = DEFAULT_FILLCOLOR_BG_BLUE;
	private int fillColorBgAlpha = DEFAULT_FILLCOLOR_BG_ALPHA;
	
	// Constructor
	
	public FillAppearance(IFillAppearanceRO o){
		super();
		setAppearanceFrom(o);
	}
	
	// Access methods
	
	public FillColor getFillColor() {
		// A new FillColor is built on each call, so callers cannot change the stored color through
		// the result.
		return new FillColor(
				fillColorFgRed, 
				fillColorFgGreen,
				fillColorFgBlue,
				fillColorFgAlpha,
				fillColorBgRed, 
				fillColorBgGreen,
				fillColorBgBlue,
				fillColorBgAlpha
				);
	}
	public void setFillColor(FillColor fillColor) {
		assert fillColor != null;
		
		this.fillColorFgRed   = fillColor.foregroundColor.r;
		this.fillColorFgGreen = fillColor.foregroundColor.g;
		this.fillColorFgBlue  = fillColor.foregroundColor.b;
		this.fillColorFgAlpha = fillColor.foregroundAlpha;
		this.fillColorBgRed   = fillColor.backgroundColor.r;
		this.fillColorBgGreen = fillColor.backgroundColor.g;
		this.fillColorBgBlue  = fillColor.backgroundColor.b;
		this.fillColorBgAlpha = fillColor.backgroundAlpha;
	}

	public void setFillStyle(FillStyle fillStyle) {
		assert fillStyle != null;
		
		this.fillStyle = fillStyle;
	}
	public FillStyle getFillStyle() {
		return fillStyle;
	}

	public void setAppearanceFrom(IAppearanceRO appearance) {
		// A non-fill appearance is ignored silently, as IAppearance.setAppearanceFrom requires.
		if (!(appearance instanceof IFillAppearanceRO)) {
			return;
		}
		IFillAppearanceRO fill = (IFillAppearanceRO)appearance;
		setFillColor(fill.getFillColor());
		setFillStyle(fill.getFillStyle());
	}

	public IAppearanceRO getAppearanceAsCopy() {
		// The copy constructor goes through setAppearanceFrom, so it copies all fields.
		return new FillAppearance(this);
	}
}
