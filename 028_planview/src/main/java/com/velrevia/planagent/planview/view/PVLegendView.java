/*
 * Lines up legend view parts side by side inside one PVView. Each add wraps the legend in a
 * PVTransformedViewPart. Its translation places the legend's lower-left or lower-right corner at
 * an offset from an edge of the legends' current bounds. Drawing, bounds and hit tests all go to
 * that view.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;

/**
 *The PVLegendView class is an implementation of a PVPlanViewPart displaying
 *an arbitrary number of legends.
 */
public class PVLegendView extends PVPlanViewPart {

	private final PVView legends;
	
	/**
	 * -1 means there is no height limit; the value is fixed by the constructor.
	 */
	private final double maxHeight;
	
	public PVLegendView() {
	    
		this.maxHeight = -1;
	    
		legends = new PVView();
	}
	
	public PVLegendView(final double maxHeight) {
	    
		this.maxHeight = maxHeight;
	    
		legends = new PVView();
	}

	public void drawFigure(final Device theDevice) {
		legends.drawFigure(theDevice);
	}
	
	public Rectangle getOuterBoundsWithoutChildren() {
		return legends.getOuterBoundsWithoutChildren();
	}
	
	public boolean isInside(final Point theDocPoint, final double theFuzzynessRadius) {
		return legends.isInside(theDocPoint, theFuzzynessRadius);
	}

	public PVView getLegends() {
		return legends;
	}
	
	/**
	 * Example with no limit: legend x from 10 to 40, lower y 30, dx 5, dy 2 gives v = (-5,-32),
	 * which moves the lower-left corner to (5,-2). If the existing legends end at x 100, the
	 * corner lands at (105,-2).
	 */
	public void addLowerLeftLegend(final PVPlanViewPart theLegend, final double theDx, final double theDy) {
		
		final Rectangle rect = theLegend.getOuterBoundsWithoutChildren();
	   	Point lowerLeft; 
        // A legend with no bounds is anchored at the origin.
        if(rect == null) { 
            lowerLeft = Point.ORIGIN;
        } else {
            lowerLeft = new Point(rect.upperLeft.x, rect.lowerRight.y); 
        }
		
        final PVTransformedViewPart trafoViewPart = new PVTransformedViewPart(theLegend);
        
		// If a limit is set and the legend has no bounds, neither branch runs and the legend is
		// added without a transformation being set here.
		if (maxHeight == -1 || (rect != null && rect.h() <= maxHeight)) {		
		
		    final GeoVector v = new GeoVector (-lowerLeft.x + theDx, -lowerLeft.y - theDy);
		    
			final Rectangle leftRect = legends.getOuterBoundsWithoutChildren();
			
			final GeoVector v1 = 
				leftRect == null ? v : new GeoVector(v.x + leftRect.lowerRight.x, v.y);
		
			final TransformationAffiliate translation = TransformationAffiliate.newTransformationTranslation(v1);

			trafoViewPart.setPlan2canvasTrafo(translation);
		} else if (rect != null && rect.h() > maxHeight) {
		
		    // Example: a height of 40 with a limit of 20 gives a factor of 0.5, which shrinks the
		    // legend to exactly the limit height.
		    final double scalingFactor = maxHeight / rect.h();

			final GeoVector scalingVector = new GeoVector(scalingFactor, scalingFactor);
			final TransformationAffiliate scaling = TransformationAffiliate.newTransformationScaling(scalingVector);
		
			// The anchor is scaled too, which matches the scaling being added before the
			// translation below.
			GeoVector v = new GeoVector (-lowerLeft.x * scalingFactor + theDx, -lowerLeft.y * scalingFactor - theDy);

			final Rectangle leftRect = legends.getOuterBoundsWithoutChildren();

			if (leftRect != null) {
				v = new GeoVector(v.x + leftRect.lowerRight.x, v.y);
			}
	
			final TransformationAffiliate translation = TransformationAffiliate.newTransformationTranslation(v);			

			final TransformationAffiliate concatenation = TransformationAffiliate.newTransformationNOP();

			concatenation.addFirst(scaling);
			concatenation.addLast(translation);
				
			trafoViewPart.setPlan2canvasTrafo(concatenation);
		}
		legends.addChild(trafoViewPart);
	}
	
	/**
	 * Places legends leftwards without any height limit. Example: lower-right corner (40,30), dx
	 * 5, dy 2 gives v = (-45,-32). If the existing legends start at x -60, the corner lands at
	 * (-65,-2).
	 */
	public void addLowerRightLegend(final PVPlanViewPart theLegend, final double theDx, final double theDy) {

		final Rectangle rect = theLegend.getOuterBoundsWithoutChildren();
		Point lowerRight; 
        if(rect == null) { 
            lowerRight = Point.ORIGIN;
        } else {
            lowerRight = rect.lowerRight; 
        }
	
		final GeoVector v = new GeoVector (-lowerRight.x - theDx, -lowerRight.y - theDy);
	
		final Rectangle rightRect = legends.getOuterBoundsWithoutChildren();
	
		final GeoVector v1 = 
			rightRect == null ? v : new GeoVector(v.x + rightRect.upperLeft.x, v.y);
	
		final TransformationAffiliate translation = TransformationAffiliate.newTransformationTranslation(v1);
		final PVTransformedViewPart trafoViewPart = new PVTransformedViewPart(theLegend);

		trafoViewPart.setPlan2canvasTrafo(translation);
		legends.addChild(trafoViewPart);
	}

}
