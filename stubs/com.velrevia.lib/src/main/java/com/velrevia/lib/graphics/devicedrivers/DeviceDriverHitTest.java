// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.DeviceDriverHitTest (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Tests whether anything drawn covers a point or passes within the tolerance of it. Drawing is
 * passed on to an optional further driver.
 */
public class DeviceDriverHitTest implements IDeviceDriver {

	private final IDeviceDriver passOnTo;
	private final double x;
	private final double y;
	private final double tolerance;
	private boolean hit;

	/**
	 * passOnTo: a driver that also gets all drawing, or null.
	 */
	public DeviceDriverHitTest(IDeviceDriver passOnTo, Point point, double tolerance) {
		this.passOnTo = passOnTo;
		this.x = point.x;
		this.y = point.y;
		this.tolerance = tolerance;
	}

	public boolean isPointHit() {
		return hit;
	}

	public void fill(List<Points> outlines, Color color, int alpha) {
		boolean inside = false;
		for (Points outline : outlines) {
			inside ^= contains(outline);
			hit |= nearOutline(outline, true, tolerance);
		}
		hit |= inside;
		if (passOnTo != null) {
			passOnTo.fill(outlines, color, alpha);
		}
	}

	public void stroke(Points points, boolean closed, double width, Color color, double[] dashes) {
		hit |= nearOutline(points, closed, width / 2 + tolerance);
		if (passOnTo != null) {
			passOnTo.stroke(points, closed, width, color, dashes);
		}
	}

	public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
		double[] box = DeviceDriverGetBounds.textBox(baselineStart, angle, text, style, size);
		Points outline = new Points(4);
		for (int i = 0; i < 8; i += 2) {
			outline.add(new Point(box[i], box[i + 1]));
		}
		hit |= contains(outline) || nearOutline(outline, true, tolerance);
		if (passOnTo != null) {
			passOnTo.text(baselineStart, angle, text, style, size, color);
		}
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
		hit |= x >= target.upperLeft.x - tolerance && x <= target.lowerRight.x + tolerance && y >= target.upperLeft.y - tolerance && y <= target.lowerRight.y + tolerance;
		if (passOnTo != null) {
			passOnTo.image(bitmap, srcX, srcY, srcW, srcH, target, alpha);
		}
	}

	/**
	 * Even-odd test of the point against the closed outline.
	 */
	private boolean contains(Points outline) {
		boolean inside = false;
		int n = outline.size();
		for (int i = 0, j = n - 1; i < n; j = i++) {
			Point a = outline.get(i);
			Point b = outline.get(j);
			if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
				inside = !inside;
			}
		}
		return inside;
	}

	private boolean nearOutline(Points points, boolean closed, double distance) {
		int n = points.size();
		int segments = closed ? n : n - 1;
		for (int i = 0; i < segments; i++) {
			Point a = points.get(i);
			Point b = points.get((i + 1) % n);
			if (java.awt.geom.Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= distance) {
				return true;
			}
		}
		return n == 1 && Math.hypot(points.get(0).x - x, points.get(0).y - y) <= distance;
	}

	public boolean supportsNullImage() {
		return passOnTo == null || passOnTo.supportsNullImage();
	}

	public void beginSubElement(String name, String typeID, String id) {
		if (passOnTo != null) {
			passOnTo.beginSubElement(name, typeID, id);
		}
	}

	public void endSubElement() {
		if (passOnTo != null) {
			passOnTo.endSubElement();
		}
	}

	/**
	 * Forgets the result; the further driver stays with its owner.
	 */
	public void dispose() {
		hit = false;
	}
}
