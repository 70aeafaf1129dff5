/*
 * Draws an open polyline with a marker at each end, with an optional corona that also surrounds
 * the markers. The line and marker appearances come in through setters. Normal drawing reads their
 * colours, while bounds drawing passes fixed colours and a possibly normalised style into the same
 * shared drawFigure. That method reads the thickness, marker styles and sizes itself.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;

/******************************************************************************
 * A PVFigure with line style, LineMarkers and Corona.
 *
 */

public class PVFigureLineShape extends PVFigure {

    /**
     * Placeholder colour for bounds drawing; one value serves the line and both markers.
     */
    private static final Color	BLACK	= new Color();

    /**
     * Both marker appearances start null and must be set before any drawing, because every
     * drawFigure path reads from them.
     */
    private LineMarkerAppearance    lineStartMarkerAppearance;
    private LineMarkerAppearance    lineEndMarkerAppearance;

    /**
     * Constructs a PVFigureLineShape.
     * 
     */
    
    public PVFigureLineShape() {
        super(false);
    }




    



    /**
     * Wraps the read-only appearance in a new LineMarkerAppearance held by this figure, then
     * rebuilds the polygon.
     */
    public void setLineStartMarkerAppearance(final ILineMarkerAppearanceRO theLineMarkerAppearance) {
        lineStartMarkerAppearance = new LineMarkerAppearance(theLineMarkerAppearance);
        updatePolygon();
    }

    public void setLineEndMarkerAppearance(final ILineMarkerAppearanceRO theLineMarkerAppearance) {
        lineEndMarkerAppearance = new LineMarkerAppearance(theLineMarkerAppearance);
        updatePolygon();
    }





    
    /**
     * Normal drawing with the real line style and colour and each marker's stroke and fill
     * colours.
     */
    public void drawFigure(final Device theDevice) {
        final LineStyle lineStyle = getLineAppearance().getLineStyle();
        final Color lineColor = getLineAppearance().getLineColor();

        final Color startColor = lineStartMarkerAppearance.getLineMarkerColor();
        final FillColor startFillColor = lineStartMarkerAppearance.getLineMarkerFillColor();
        final Color endColor = lineEndMarkerAppearance.getLineMarkerColor();
        final FillColor endFillColor = lineEndMarkerAppearance.getLineMarkerFillColor();

        drawFigure(theDevice, lineStyle, lineColor, startColor, startFillColor, endColor, endFillColor);
    }

    
    /**
     * Bounds and hit-test variant used by PVFigure.isInside. Thickness, marker styles and marker
     * sizes stay real because they change how far the drawing reaches.
     */
    protected void drawFigureForGetBounds(final Device theDevice) {
        LineStyle lineStyle = getLineAppearance().getLineStyle();

        // The line style can be a custom style.
        // If its widthFactor equals that of SOLID then replace this style with
        // the default SOLID style for the bound calculation.
        
        if (Geo.equals(lineStyle.getWidthFactor(),LineStyle.SOLID.getWidthFactor())) {
            lineStyle = LineStyle.SOLID;
        }
        // Colours do not affect the drawn extent, so fixed black values stand in for the line and
        // both markers.
        final Color disregardedColor = BLACK;
        final FillColor disregardedFillColor = FillColor.BLACK;

        drawFigure(theDevice, lineStyle, disregardedColor, disregardedColor, disregardedFillColor, disregardedColor, disregardedFillColor);
    }
    
    /**
     * Only the style and colours come from the caller; everything that sets the size is read here
     * from the appearances.
     */
    protected void drawFigure(final Device theDevice, final LineStyle lineStyle, final Color lineColor, final Color startColor, final FillColor startFillColor, final Color endColor, final FillColor endFillColor) {
        final double lineThickness = getLineAppearance().getLineThickness();

        final Color coronaColor = getCoronaColor();
        final double coronaWidth = getCoronaWidth();

        final LineMarker startMarkerStyle = lineStartMarkerAppearance.getLineMarkerStyle();
        final double startMarkerSize = lineStartMarkerAppearance.getLineMarkerSize();

        final LineMarker endMarkerStyle = lineEndMarkerAppearance.getLineMarkerStyle();
        final double endMarkerSize = lineEndMarkerAppearance.getLineMarkerSize();

        // The corona is drawn first, with transparent marker fills and the corona colour for the
        // marker strokes, so the line and markers drawn next paint over it.
        if (coronaColor != null) {
            theDevice.polylineCorona(getPolygon(), lineThickness, coronaColor, startMarkerStyle, coronaColor, FillColor.TRANSPARENT, startMarkerSize, endMarkerStyle, coronaColor, FillColor.TRANSPARENT, endMarkerSize, coronaWidth);
        }
        theDevice.polyline(getPolygon(), lineThickness, lineColor, lineStyle, startMarkerStyle, startColor, startFillColor, startMarkerSize, endMarkerStyle, endColor, endFillColor, endMarkerSize);
    }


}
