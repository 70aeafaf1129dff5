package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/**
 * Lengths are in millimetres: 1pt is 25.4/72, about 0.3528 mm, which is DEFAULT_LINETHICKNESS.
 */
public interface ILineAppearanceRO extends IAppearanceRO {
	
	
	public static final LineStyle DEFAULT_LINESTYLE= LineStyle.SOLID;
	public static final String DEFAULT_LINESTYLENAME = DEFAULT_LINESTYLE.getName();
	public static final double DEFAULT_LINETHICKNESS = 0.35277777777777775; //1pt
	
	public static final int DEFAULT_LINECOLOR_RED = 0;
	public static final int DEFAULT_LINECOLOR_GREEN = 0;
	public static final int DEFAULT_LINECOLOR_BLUE = 0;
	public static final boolean DEFAULT_LINECOLOR_TRANSPARENT = false;
	
	public static final double DEFAULT_CORNERRADIUS = 0.0;
	public static final boolean DEFAULT_CORNERRADIUSINFINITY = false;
	
	/**
	 * Retrieves the linestyle of the object. 
	 * @return The linestyle
	 */
	public LineStyle getLineStyle();
	
	/**
	 * retrieves the length for linethickness. 
	 * @return The thickness
	 */
	public double getLineThickness();
	
	/**
	 * retrieves the linecolor. 
	 * @return The color
	 */
	public Color getLineColor();
	
	
	/**
	 * retrieves the cornerradius. This radius decribes what part of the 
	 * edge length around one edge point of the circumference of this 
	 * object ist transferred to an arc which is build by the corresponding outside point 
	 * around the center point of the two sidelines (caused by the corner point and the arc).
	 *  
	 * 
	 *   ___________                   ___________
	 *  |           |                 /           \
	 *  |           |    $setCorner-  |             \
	 *  |           |           Radi- _               \
	 *  |           |            us() _                 \
	 *  |___________|	    ========> _                 |
	 * 		 |                            |                 |
	 * 		 |                            |                 |
	 * 		-| 	                         |---              |
	 * 	cornerRadius=0.0         \           / cornerRadius=0.5 
	 * 	    = sharp-edged             \ _____ / ellipse/circle if
	 * 		                                      length around corner=arc-length
	 * 
	 * @return The corner radius
	 */
	public double getCornerRadius();
	
	
	/**
	 * @return true if the corner radius is infinite
	 */
	public boolean getCornerRadiusInfinity();

}
