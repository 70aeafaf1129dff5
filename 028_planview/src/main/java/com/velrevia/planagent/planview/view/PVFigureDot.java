/*
 * Draws a figure as an open polyline in its line style and colour, with an optional corona beneath
 * it. Normal drawing and bounds drawing both go through one three-argument drawFigure and differ
 * only in the style and colour they pass in.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/******************************************************************************
 * A PVFigure representation of a dot.
 *
 */

public class PVFigureDot extends PVFigure {

    /**
     * Placeholder colour for bounds drawing, where the colour does not change the geometry.
     */
    private static final Color	BLACK	= new Color();

    /**
     * Constructs a PVFigureDot.
     */

    public PVFigureDot() {
        // false makes the inherited polygon open.
        super(false);
    }



    
    public void drawFigure(final Device theDevice) {
        final LineStyle lineStyle = getLineAppearance().getLineStyle();
        final Color lineColor = getLineAppearance().getLineColor();

        drawFigure(theDevice, lineStyle, lineColor);
    }

    
    /**
     * Uses SOLID and a fixed colour so that PVFigure.isInside hit-tests the drawn shape whatever
     * the line style or colour.
     */
    protected void drawFigureForGetBounds(final Device theDevice) {
        final LineStyle lineStyle = LineStyle.SOLID;
        final Color lineColor = BLACK;

        drawFigure(theDevice, lineStyle, lineColor);
    }
    
    protected void drawFigure(final Device theDevice, final LineStyle lineStyle, final Color lineColor) {
        final double lineThickness = getLineAppearance().getLineThickness();

        final Color coronaColor = getCoronaColor();
        final double coronaWidth = getCoronaWidth();

        if (coronaColor != null) {
            // The corona is drawn first so the line at the next step paints over it; it has no
            // markers and zero marker sizes.
            theDevice.polylineCorona(getPolygon(), lineThickness, coronaColor, LineMarker.NONE, coronaColor, FillColor.TRANSPARENT, 0, LineMarker.NONE, coronaColor, FillColor.TRANSPARENT, 0, coronaWidth);
        }
        theDevice.polyline(getPolygon(), lineThickness, lineColor, lineStyle);
    }


}
