/*
 * Draws one line-marker symbol at a point with set colours, size and angle; its bounds are found
 * by drawing it. Both setPosition and setMarkerStyle must be called before drawFigure, which reads
 * the style and position.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linemarkers.LineMarker;

/******************************************************************************
 * A helper marker drawn at a single position.
 *
 */

public class PVMarker  extends PVPlanViewPart {
    private Point		position;
    private	LineMarker	markerStyle;
    private	Color		color;
    private	FillColor	fillColor;
    private	double		size;
    private	double		angle;


    public void setPosition(final Point thePosition) {
        position = thePosition;
    }


    /**
     * Stores new Color and FillColor objects built from the arguments rather than the argument
     * objects themselves.
     */
    public void setMarkerStyle(final LineMarker theMarkerStyle, final Color theColor, final FillColor theFillColor, final double theSize, final double theAngle) {
        markerStyle = theMarkerStyle;
        color = new Color(theColor);
        fillColor = new FillColor(theFillColor);
        size = theSize;
        angle = theAngle;
    }








    
    /**
     * Hands style, position, colour, size, fill and angle on to the marker's own draw method.
     */
    public void drawFigure(final Device theDevice) {
        markerStyle.draw(theDevice, position, color, size, fillColor, angle, 0);
    }

    
    public Rectangle getOuterBoundsWithoutChildren() {
        return getOuterBoundsWithoutChildrenByDrawing();
    }


}
