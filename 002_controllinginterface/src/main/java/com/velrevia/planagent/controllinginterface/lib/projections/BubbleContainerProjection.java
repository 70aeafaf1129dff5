/*
 * Draws a rounded speech bubble whose nose tip sits at the origin, with the body above it in
 * negative y, and stacks the contained projections vertically inside it. The constructor sizes the
 * bubble from each child's boundary and then computes one translation per child. drawProjection
 * paints the bubble and draws each child inside a sub-element shifted by its offset. Children are
 * read only at construction, so later changes to their boundaries are not picked up.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.device.IDeviceRunnable;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class BubbleContainerProjection implements IProjection {

	/**
	 * Pixel-to-projection factor: 4 pixels give a spacing of about 1.4111 units.
	 */
	private static final double CONVERSION_FACTOR_X = 0.35277777777777775;

	private static final double CONVERSION_FACTOR_Y = 0.35277777777777775;

	private final IProjection[] projections;
	private double width;
	private double height;
	/**
	 * One translation per entry in projections, at the same index, filled by updateOffset.
	 */
	private GeoVector[] offsets;
	
	private final double spacing = 4.0 * CONVERSION_FACTOR_X; // 4 pixels
	private final double r = 8.0 * CONVERSION_FACTOR_X; // 8 pixels
	private final double noseH = 5.291666666666666;
	private final double noseX = 5.291666666666666;
	private final double noseW = 1.7638888888888888;
	private final double noseShift = 1.7638888888888888;
	
	public BubbleContainerProjection(IProjection projection) {
		this(new IProjection[]{projection});
	}
	
	public BubbleContainerProjection(IProjection[] projections) {
		assert projections != null;
		this.projections = projections;
		update();
	}

	public String getProjectionTypeID() {
		return BubbleContainerProjectionType.PROJECTION_TYPE_ID;
	}
	
	public IProjection[] getProjections() {
		return projections;
	}

	/**
	 * Size must come first because updateOffset starts stacking from the final height.
	 */
	private void update() {
		updateSize();
		updateOffset();
	}

	/**
	 * Width grows to the widest child plus spacing on both sides. Height adds each child's height
	 * plus one spacing. Example: one child 20 by 10 gives width max(13.05, 22.82) = 22.82 and
	 * height 6.70 + 10 + 1.41 = 18.11.
	 */
	private void updateSize() {
		// minimum bubble size without any contained projection
		width  = 13.052777777777777;
		height = 6.7027777777777775;
		for (IProjection projection : projections) {
			Rectangle projectionBoundary = projection.getBoundary();
			width  = Math.max(width, projectionBoundary.w() + 2.0 * spacing);
			height += projectionBoundary.h() + spacing;
		}
	}
	
	private void updateOffset() {
		offsets = new GeoVector[projections.length];
		
		// Stacking starts one spacing below the bubble top, which is at -height. With height 18.11
		// the first child's top lands at -16.70.
		double offsetY = spacing - height; 
		for (int i=0; i<projections.length; i++) {
			IProjection projection = projections[i]; 
			Rectangle projectionBoundary = projection.getBoundary();
			// Subtracting the child's own boundary origin aligns its top-left corner with the
			// slot, whatever coordinates it draws in. The x value puts the child one spacing right
			// of the bubble's left edge at -noseX.
			offsets[i] = new GeoVector(
						-projectionBoundary.x() + spacing - noseX,
						-projectionBoundary.y() + offsetY
					);
			offsetY += projectionBoundary.h() + spacing;
		}
	}
	
	public Point getPosition(Rectangle area) {
		// Anchors the bubble near the top-right corner of the area, pulled 1.5 units inward on
		// both axes.
		return new Point(
				area.lowerRight.x - 1.5,
				area.upperLeft.y  + 1.5
			);
	}

	public Rectangle getBoundary() {
		// The bubble's outline widened by one unit on every side, from its left edge and top down
		// to just below the nose tip at 0.
		return new Rectangle(
					-noseX - 1.0,
					-height - 1.0,
					-noseX + width + 1.0,
					1.0
				);
	}

	public void drawProjection(final Device device) {
		Corners bubble = new Corners();
		// Corners in outline order: rounded top-left and top-right, the lower-right body corner,
		// then a sharp nose down to the origin and back, ending at the rounded lower-left.
		bubble.add(new Corner(-noseX, -height, r));
		bubble.add(new Corner(width - noseX, -height, r));
		bubble.add(new Corner(width - noseX, -noseH, r));
		bubble.add(new Corner(3.5277777777777777, -noseH, 0.0));
		bubble.add(new Corner( 0.0, 0.0, 0.0));
		bubble.add(new Corner(1.7638888888888888, -noseH, 0.0));
		bubble.add(new Corner(-noseX, -noseH, r));
		
		// A line one pixel thick, expressed in projection units.
		double lineThickness = CONVERSION_FACTOR_X;
		Color lineColor = new Color(0,0,0);
		LineStyle lineStyle = LineStyle.SOLID;
		
		FillStyle fillStyle = FillStyle.SOLID;
		FillColor fillColor = new FillColor(255,255,153);
		device.polygon(bubble, fillColor, fillStyle, lineThickness, lineColor, lineStyle);
		
		for(int i=0; i<projections.length; i++) {
			final IProjection projection = projections[i];
			device.subElement(null, null, null, TransformationAffiliate.newTransformationTranslation(offsets[i]), new IDeviceRunnable<RuntimeException>() {
				public void run() {
					projection.drawProjection(device);
				}
			});
		}
		
	}	

}
