/*
 * Base for view parts that show one inner part in another coordinate system. Subclasses supply the
 * two transformations; bounds and drawing map inner to outer, with drawing wrapped in a device
 * sub-element, while hit testing maps the point and tolerance from outer to inner before asking
 * the inner part.
 */
package com.velrevia.planagent.planview.view;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;

public abstract class PVTransformingViewPart extends PVPlanViewPart {
	PVPlanViewPart transformedView;
	
	public PVTransformingViewPart(PVPlanViewPart transformedView) {
		super();
		this.transformedView = transformedView;
	}
	
	protected PVPlanViewPart getTransformedView(){
		return transformedView;
	}
	
	protected abstract TransformationAffiliate getTransformationInner2Outer();
	
	protected abstract TransformationAffiliate getTransformationOuter2Inner();
	
	public Rectangle getOuterBoundsWithoutChildren() {
		Rectangle transformedBounds;
		Rectangle outerBoundsWithoutChildren = transformedView.getOuterBoundsWithoutChildren();
		if (outerBoundsWithoutChildren == null) {
			transformedBounds = null;
		} else {
			transformedBounds = outerBoundsWithoutChildren.transform(getTransformationInner2Outer());
		}
		return transformedBounds;
	}

	protected void drawFigureForGetBounds(final Device device) {
		// The device's monitor is held for the whole sub-element, so other code synchronizing on
		// the same device cannot interleave its drawing with this nested one.
		synchronized(device){
			device.subElement(null,null,null, getTransformationInner2Outer(),
				new IDeviceRunnable<RuntimeException>() {
					public void run() {
						transformedView.drawFigureForGetBounds(device);
					}
				}
			);
		}
	}

    public void drawFigure(final Device device) {
		synchronized(device){
	    	device.subElement(null,null,null, getTransformationInner2Outer(),
				new IDeviceRunnable<RuntimeException>() {
					public void run() {
						transformedView.drawFigure(device);
					}
				}
	    	);
		}
	}
    
    public boolean isInside(Point p, double tolerance){
    	// The tolerance is converted with the same transformation as the point, so the hit area
    	// covers the same region in both coordinate systems.
    	double transformedTolerance = transformHittestingTolerance(p, tolerance, getTransformationOuter2Inner());
    	return transformedView.isInside(p.transform(getTransformationOuter2Inner()), transformedTolerance);
    }
    
    
    // averages the transformed lengths of both tolerance diagonals centered at p
    protected double transformHittestingTolerance(Point p, double tolerance, Transformation transformation){
    	// Example: an outer-to-inner scaling by 0.5 with tolerance 4 maps each diagonal of length
    	// 4 to length 2, giving 2; when the transformation stretches one diagonal more than the
    	// other, their mean is used.
    	GeoVector diagonal = GeoVector.GeoVector_1_1.scaleToLength(tolerance);
    	Point startPoint = p.movePoint(diagonal.scale(0.5).turn180());
		double tolerance1 = diagonal.transform(startPoint, transformation).abs();
		diagonal = diagonal.turn90();
		startPoint = p.movePoint(diagonal.scale(0.5).turn180());
		double tolerance2 = diagonal.transform(startPoint, transformation).abs();
		return (tolerance1+tolerance2)/2;
	}
}
