package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;

public interface IFillAppearanceRO extends IAppearanceRO {

	/**
	 * New FillAppearance instances start with these values: a solid fill, opaque white foreground
	 * and fully transparent black background.
	 */
	public static final FillStyle DEFAULT_FILLSTYLE = FillStyle.SOLID;
	public static final String DEFAULT_FILLSTYLENAME = DEFAULT_FILLSTYLE.getName();
	public static final int DEFAULT_FILLCOLOR_FG_RED = 255;
	public static final int DEFAULT_FILLCOLOR_FG_GREEN = 255;
	public static final int DEFAULT_FILLCOLOR_FG_BLUE = 255;
	public static final int DEFAULT_FILLCOLOR_FG_ALPHA = 255;
	public static final int DEFAULT_FILLCOLOR_BG_RED = 0;
	public static final int DEFAULT_FILLCOLOR_BG_GREEN = 0;
	public static final int DEFAULT_FILLCOLOR_BG_BLUE = 0;
	public static final int DEFAULT_FILLCOLOR_BG_ALPHA = 0;
	
	public FillColor getFillColor();
	public FillStyle getFillStyle();
	
	
	// HINWEIS: Bei jedem Attribut, welches public get bekommt muss geprueft werden ob das Attribut veraendert werden kann.
	// In diesem Fall muss zu jedem Attribute ein entsprechender remover in der templateVersion definiert werden
	
}
