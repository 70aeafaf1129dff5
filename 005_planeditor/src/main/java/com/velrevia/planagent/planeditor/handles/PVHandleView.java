/*
 * Base view for handle shapes placed by a TransformingHandleLocator. Subclasses read their
 * reference points, in handle coordinates, through getReferencePoints when they draw. Both the
 * outer bounds and hit testing are found by drawing the figure, so they always match what
 * drawFigure paints.
 */
package com.velrevia.planagent.planeditor.handles;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.devicedrivers.DeviceDriverHitTest;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class PVHandleView extends PVPlanViewPart {
	

	private final TransformingHandleLocator handleLocator;

	public PVHandleView(final TransformingHandleLocator handleLocator) {
		this.handleLocator = handleLocator;
	}
	
	protected final Points getReferencePoints() {
		return handleLocator.getReferencePointsInHandleCoordinates();
	}

	public TransformingHandleLocator getHandleLocator() {
		return handleLocator;
	}

	/**
	 * Computes the bounds by drawing the figure.
	 * 
	 * @return the bounds of all primitives of this View
	 */
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildrenByDrawing();
	}

	@Override
	public boolean isInside(final Point p, final double tolerance) {
		// Draws the figure into a hit-test driver with an identity transformation, so p and
		// tolerance are in the coordinates the figure draws in; the result is whether any drawn
		// primitive covered p.
		DeviceDriverHitTest driver = new DeviceDriverHitTest(null, p, tolerance);
		Device device = new Device(driver, Transformation.NOP);
		this.drawFigureForGetBounds(device);
		return driver.isPointHit();
	}
	
}
