package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/**
 * Writable line appearance; a corner radius value and the infinity flag are set through separate
 * methods.
 */
public interface ILineAppearance extends IAppearance, ILineAppearanceRO {
	
	/**
	 * Set the given linestyle. 
	 * @param lineStyle The new linestyle
	 */
	public void setLineStyle(LineStyle lineStyle);
	
	/**
	 * Set the given length for linethickness. 
	 * @param lineThickness The new thickness
	 */
	public void setLineThickness(double lineThickness);
	
	/**
	 * Set the given linecolor. 
	 * @param lineColor The new color
	 */
	public void setLineColor(Color lineColor);
	
	/**
	 * Set the cornerradius. This radius decribes what part of the 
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
	 * @param cornerRadius The new corner radius
	 */
	public void setCornerRadius(double cornerRadius);
	
	
	/**
	 * set cornerRadius to infinity
	 */
	public void setCornerRadiusInfinity();

}
