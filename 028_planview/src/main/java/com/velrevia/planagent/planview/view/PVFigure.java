package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverHitTest;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

/******************************************************************************
 * A point-based figure with a line appearance and Corona.
 */

public abstract class PVFigure extends PVPlanObject {


    /**
     * Copy made by setLineAppearance; null until that is called, and createPolygon then yields
     * null.
     */
    private	LineAppearance					lineAppearance;
    /**
     * Rebuilt whenever points or line appearance change; null until both have been set.
     */
    private	Polygon							polygon;
    /**
     * Fixed per subclass: true only for planes, so their polygon is closed.
     */
    private final boolean					closedDraw;

    private Color						coronaColor				= null;
    private double						coronaWidth;



    public PVFigure(final boolean theClosedDraw) {
        super();
        closedDraw = theClosedDraw;
    }


    /**
     * Sets the figure's points and updates the polygon.
     */
    
    @Override
    public void setPoints(final Points thePoints) {
        // Order matters: the new points must be stored before the polygon is rebuilt from them.
        super.setPoints(thePoints);
        updatePolygon();
    }

    /**
     * Sets the figure's appearance.
     */
    
    public void setLineAppearance(final ILineAppearanceRO theLineAppearance) {
        // A copy is kept, so later changes to the caller's appearance do not reach this figure
        // until it is set again.
        lineAppearance = new LineAppearance(theLineAppearance);
        updatePolygon();
    }

    /**
     * @return The figure's appearance.
     */
    protected ILineAppearance getLineAppearance() {
        return lineAppearance;
    }


    protected void updatePolygon() {
        polygon = createPolygon(lineAppearance, closedDraw);
    }

    /**
     * @return the created polygon.
     */
    protected Polygon getPolygon() {
        return polygon;
    }





    
    /**
     * Bounds come from drawing the figure onto a bounds device, so they include line thickness,
     * markers and corona.
     */
    @Override
    public Rectangle getOuterBoundsWithoutChildren() {
        return getOuterBoundsWithoutChildrenByDrawing();
    }


    
    @Override
    public boolean isInside(final Point thePoint, final double theTolenance) {

        // Hit test by drawing: the driver records whether any drawn stroke comes within the
        // tolerance of the point.
        final DeviceDriverHitTest dev = new DeviceDriverHitTest(null, thePoint, theTolenance);
        final Device device = new Device(dev, Transformation.NOP);
        // Uses the bounds variant, so invisible colors or styles still count as hits.
        drawFigureForGetBounds(device);
        return dev.isPointHit();
    }

    /**
     * Sets a highlight drawn around the element.
     * If the color is null then there will be no highlighting.
     */
    public void setCorona(final Color theColor, final double theThickness) {
        // A null color switches the corona off; the width is then kept but ignored.
        coronaColor = theColor;
        coronaWidth = theThickness;
    }

    /**
     * @return Corona color or null
     */
    protected Color getCoronaColor() {
        return coronaColor;
    }

    /**
     * @return Corona width. Only of use when Corona color != null.
     */
    protected double getCoronaWidth() {
        return coronaWidth;
    }


}
