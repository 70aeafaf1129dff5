/*
 * Base for helper figures that draw a ghost outline, either of their own points or of a turned
 * rectangle. The outline appearance starts with line style NONE, so nothing is drawn until a
 * visible style is set. Bounds and hit tests come straight from the point set.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

/******************************************************************************
 * A base class for graphic helpers such as ghost outlines.
 *
 */
public abstract class PVGraphicalSupplement extends PVPlanObject {


    /**
     * Read by both ghost-drawing methods; subclasses can also use or replace it directly.
     */
    protected LineAppearance outlineAppearance = new LineAppearance();

  
    
    public PVGraphicalSupplement() {
        super();
        // The outline is hidden by default.
        outlineAppearance.setLineStyle(LineStyle.NONE);
    }



    
    /**
     * Null points give null bounds instead of an exception.
     */
    public Rectangle getOuterBoundsWithoutChildren() {
        final Rectangle thisBounds;
        if (getPoints() == null) {
            thisBounds = null;
        } else {
            thisBounds = getPoints().getBounds();
        }
        return thisBounds;        
    }

    
    /**
     * Delegates to the point set's own containment test, so getPoints must not be null here.
     */
    public boolean isInside(final Point thePoint, double theTolerance) {
        return getPoints().isInside(thePoint);
    }


    
    /**
     * Returns the instance held here, so changes made to it show up in later drawing.
     */
    public LineAppearance getOutlineLineAppearance() {
        return outlineAppearance;
    }

    /**
     * Keeps the given reference rather than a copy of it.
     */
    public void setOutlineLineAppearance(final  LineAppearance theOutlineLineAppearance) {
        assert theOutlineLineAppearance != null : "appearance must not be null";
        outlineAppearance = theOutlineLineAppearance;
    }

    /**
     * Three or more points draw a closed polygon, exactly two draw an open line, and fewer draw
     * nothing.
     */
    protected void drawGhostOutline(final Device theDevice) {
        if (! outlineAppearance.getLineStyle().equals(LineStyle.NONE)) {
            if (getPoints().size() > 2) {
                Corners cornersOutline = new Corners(getPoints(),0); 
                theDevice.polygon(cornersOutline, outlineAppearance.getLineThickness(), outlineAppearance.getLineColor(), outlineAppearance.getLineStyle());				            
            } else if (getPoints().size() == 2) {
                Corners cornersOutline = new Corners(getPoints(),0); 
                theDevice.polyline(cornersOutline, outlineAppearance.getLineThickness(), outlineAppearance.getLineColor(), outlineAppearance.getLineStyle());				            
            }
        }
    }
    
    /**
     * Draws the turned rectangle's corners as a closed polygon unless the line style is NONE.
     */
    protected void drawGhostRectangle(final Device theDevice, final TurnedRectangle theTurnedRectangle) {
        if (! outlineAppearance.getLineStyle().equals(LineStyle.NONE)) {
            Corners cornersOutline = new Corners(theTurnedRectangle.toPoints(),0);
            theDevice.polygon(cornersOutline, outlineAppearance.getLineThickness(), outlineAppearance.getLineColor(), outlineAppearance.getLineStyle());				            
        }
    }
}
