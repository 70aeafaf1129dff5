// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.DeviceDriverGetBounds (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Measures the smallest rectangle holding everything drawn, line widths and text included.
 * Drawing is passed on to an optional further driver.
 */
public class DeviceDriverGetBounds implements IDeviceDriver {

	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

	private final IDeviceDriver passOnTo;
	private double minX = Double.POSITIVE_INFINITY;
	private double minY = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY;
	private double maxY = Double.NEGATIVE_INFINITY;

	/**
	 * passOnTo: a driver that also gets all drawing, or null.
	 */
	public DeviceDriverGetBounds(IDeviceDriver passOnTo) {
		this.passOnTo = passOnTo;
	}

	public DeviceDriverGetBounds() {
		this(null);
	}

	/**
	 * The bounds of everything drawn so far, or null if nothing was drawn.
	 */
	public Rectangle getBounds() {
		return minX > maxX ? null : new Rectangle(minX, minY, maxX, maxY);
	}

	private void include(double x, double y, double margin) {
		minX = Math.min(minX, x - margin);
		minY = Math.min(minY, y - margin);
		maxX = Math.max(maxX, x + margin);
		maxY = Math.max(maxY, y + margin);
	}

	public void fill(List<Points> outlines, Color color, int alpha) {
		for (Points outline : outlines) {
			for (int i = 0; i < outline.size(); i++) {
				include(outline.get(i).x, outline.get(i).y, 0);
			}
		}
		if (passOnTo != null) {
			passOnTo.fill(outlines, color, alpha);
		}
	}

	public void stroke(Points points, boolean closed, double width, Color color, double[] dashes) {
		for (int i = 0; i < points.size(); i++) {
			include(points.get(i).x, points.get(i).y, width / 2);
		}
		if (passOnTo != null) {
			passOnTo.stroke(points, closed, width, color, dashes);
		}
	}

	public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
		double[] box = textBox(baselineStart, angle, text, style, size);
		for (int i = 0; i < 8; i += 2) {
			include(box[i], box[i + 1], 0);
		}
		if (passOnTo != null) {
			passOnTo.text(baselineStart, angle, text, style, size, color);
		}
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
		include(target.upperLeft.x, target.upperLeft.y, 0);
		include(target.lowerRight.x, target.lowerRight.y, 0);
		if (passOnTo != null) {
			passOnTo.image(bitmap, srcX, srcY, srcW, srcH, target, alpha);
		}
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
	 * Forgets the measured bounds; the further driver stays with its owner.
	 */
	public void dispose() {
		minX = minY = Double.POSITIVE_INFINITY;
		maxX = maxY = Double.NEGATIVE_INFINITY;
	}

	static Font font(TextStyle style, double size) {
		int awtStyle = (style.isBold() ? Font.BOLD : 0) | (style.isItalic() ? Font.ITALIC : 0);
		return new Font(style.getFontName(), awtStyle, 1).deriveFont((float) size);
	}

	/**
	 * The four corners (x, y pairs) of the box a text line covers from ascent to descent.
	 */
	static double[] textBox(Point baselineStart, double angle, String text, TextStyle style, double size) {
		Font font = font(style, size);
		LineMetrics metrics = font.getLineMetrics(text, FRC);
		double w = font.getStringBounds(text, FRC).getWidth();
		double[] local = { 0, -metrics.getAscent(), w, -metrics.getAscent(), w, metrics.getDescent(), 0, metrics.getDescent() };
		double cos = Math.cos(Math.toRadians(angle));
		double sin = Math.sin(Math.toRadians(angle));
		double[] box = new double[8];
		for (int i = 0; i < 8; i += 2) {
			box[i] = baselineStart.x + local[i] * cos - local[i + 1] * sin;
			box[i + 1] = baselineStart.y + local[i] * sin + local[i + 1] * cos;
		}
		return box;
	}
}
