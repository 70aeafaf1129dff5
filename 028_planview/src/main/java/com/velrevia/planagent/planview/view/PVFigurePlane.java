/*
 * Draws a closed polygon in three layers: an optional fill first, then an optional corona, then
 * the outline on top. Normal drawing passes the fill appearance's style and colour. Bounds drawing
 * passes SOLID and a fixed colour into the same drawFigure.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;

/******************************************************************************
 * A PVFigure with line and fill style and Corona.
 * <BR>
 * Note: LineMarkers are not possible.
 *
 */

public class PVFigurePlane extends PVFigure {


    /**
     * Placeholder fill colour for bounds drawing.
     */
    private static final FillColor	BLACK	= new FillColor();

    /**
     * Null until setFillAppearance is called; drawFigure reads it, so it must be set before
     * drawing.
     */
    private FillAppearance	        fillAppearance ;


    /**
     * Constructs a PVFigurePlane.
     */

    public PVFigurePlane() {
        // true makes the inherited polygon closed.
        super(true);
    }



    
    public void setFillAppearance(final IFillAppearanceRO theFillAppearance) {
        fillAppearance = new FillAppearance(theFillAppearance);
        updatePolygon();
    }



    public void drawFigure(final Device theDevice) {
        final FillStyle fillStyle = fillAppearance.getFillStyle();
        final FillColor fillColor = fillAppearance.getFillColor();

        drawFigure(theDevice, fillStyle, fillColor);
    }


    /**
     * SOLID is never NONE, so the fill step always runs for bounds and for hit tests through
     * PVFigure.isInside, even when the figure is shown unfilled.
     */
    protected void drawFigureForGetBounds(final Device theDevice) {
        final FillStyle fillStyle = FillStyle.SOLID;
        final FillColor fillColor = BLACK;

        drawFigure(theDevice, fillStyle, fillColor);
    }
    
    protected void drawFigure(final Device theDevice, final FillStyle fillStyle, final FillColor fillColor) {

        final Color lineColor = getLineAppearance().getLineColor();
        final LineStyle lineStyle = getLineAppearance().getLineStyle();
        final double lineThickness = getLineAppearance().getLineThickness();

        final Color coronaColor = getCoronaColor();
        final double coronaWidth = getCoronaWidth();

        // A NONE fill style skips the fill, but the corona and outline are still drawn.
        if (fillStyle != FillStyle.NONE) {
            theDevice.polygon(getPolygon(), fillColor, fillStyle);
        }
        // The corona goes between the fill and the outline, so the outline stays on top.
        if (coronaColor != null) {
            theDevice.polygonCorona(getPolygon(), lineThickness, coronaColor, coronaWidth);
        }
        theDevice.polygon(getPolygon(), lineThickness, lineColor, lineStyle);
    }


}
