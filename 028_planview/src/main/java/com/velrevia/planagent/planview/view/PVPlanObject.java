package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

/******************************************************************************
 * A base class from which all point-based figures are derived.
 *
 */

public abstract class PVPlanObject extends PVPlanViewPart {


    /**
     * Null until set, and stored without copying.
     */
    private Points					points;



    public void setPoints(final Points thePoints) {
        points = thePoints;
    }

    /**
     * @return the points
     */
    protected Points getPoints() {
        return points;
    }


    /**
     * Creates a polygon from the points using the appearance.
     * @param theLineAppearance the appearance to be used
     * @param theClosedDraw If true draw as a closed polygon.
     * @return the created polygon or null if the polygon could not be created.
     */
    protected Polygon createPolygon(final ILineAppearanceRO theLineAppearance, final boolean theClosedDraw) {
        // Returns null if either input is missing, so callers must handle a null polygon.
        if (theLineAppearance != null && getPoints() != null) {
            final double defaultCornerRadius = theLineAppearance.getCornerRadius();
            final boolean defaultCornerRadiusInfinity = theLineAppearance.getCornerRadiusInfinity();

            final Points points = getPoints();
            final int pointCount = points.size();
            final Corners corners = new Corners(pointCount);
            for(int pointIdx = 0; pointIdx < pointCount; ++pointIdx){
                final Point point = points.get(pointIdx);
                Corner corner;
                // A point that is already a Corner keeps its own radius, as a copy; plain points
                // get the appearance's default radius.
                if( point instanceof Corner){
                    corner = new Corner((Corner)point);
                }else{
                // With an infinite default, the Corner constructor that takes no radius is used.
                if (defaultCornerRadiusInfinity) {
                    corner = new Corner(point);
                } else {
                    corner = new Corner(point, defaultCornerRadius);
                }
                }
                corners.add(corner);
            }
            return new Polygon(corners,theClosedDraw);
        }

        return null;
    }

}
