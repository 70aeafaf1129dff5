// Stand-in for the maker's library class com.velrevia.lib.graphics.devicedrivers.DeviceDriverJava2D (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.devicedrivers;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.List;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.image.Java2DOffscreenBitmap;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Draws with a java.awt Graphics2D, anti-aliased; units are the graphics' pixels.
 */
public class DeviceDriverJava2D implements IDeviceDriver {

	private final Graphics2D graphics;

	public DeviceDriverJava2D(Graphics2D graphics) {
		this.graphics = graphics;
		graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		graphics.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
	}

	public void fill(List<Points> outlines, Color color, int alpha) {
		Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
		for (Points outline : outlines) {
			append(path, outline, true);
		}
		graphics.setColor(new java.awt.Color(color.r, color.g, color.b, alpha));
		graphics.fill(path);
	}

	public void stroke(Points points, boolean closed, double width, Color color, double[] dashes) {
		float[] pattern = null;
		if (dashes != null) {
			pattern = new float[dashes.length];
			for (int i = 0; i < dashes.length; i++) {
				pattern[i] = (float) dashes[i];
			}
		}
		Path2D.Double path = new Path2D.Double();
		append(path, points, closed);
		graphics.setStroke(new BasicStroke((float) width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, pattern, 0f));
		graphics.setColor(new java.awt.Color(color.r, color.g, color.b));
		graphics.draw(path);
	}

	private static void append(Path2D.Double path, Points points, boolean closed) {
		for (int i = 0; i < points.size(); i++) {
			Point p = points.get(i);
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		if (closed) {
			path.closePath();
		}
	}

	public void text(Point baselineStart, double angle, String text, TextStyle style, double size, Color color) {
		AffineTransform saved = graphics.getTransform();
		graphics.translate(baselineStart.x, baselineStart.y);
		graphics.rotate(Math.toRadians(angle));
		graphics.setFont(DeviceDriverGetBounds.font(style, size));
		graphics.setColor(new java.awt.Color(color.r, color.g, color.b));
		graphics.drawString(text, 0f, 0f);
		graphics.setTransform(saved);
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle target, int alpha) {
		java.awt.image.BufferedImage image = bitmap instanceof Java2DOffscreenBitmap ? ((Java2DOffscreenBitmap) bitmap).getBufferedImage()
				: Java2DOffscreenBitmap.toBufferedImage(bitmap.getImageData());
		Composite saved = graphics.getComposite();
		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		AffineTransform saveTransform = graphics.getTransform();
		graphics.translate(target.upperLeft.x, target.upperLeft.y);
		graphics.scale(target.w() / srcW, target.h() / srcH);
		graphics.drawImage(image, 0, 0, srcW, srcH, srcX, srcY, srcX + srcW, srcY + srcH, null);
		graphics.setTransform(saveTransform);
		graphics.setComposite(saved);
	}

	public boolean supportsNullImage() {
		return false;
	}

	public void beginSubElement(String name, String typeID, String id) {
		// pixels carry no grouping
	}

	public void endSubElement() {
		// pixels carry no grouping
	}

	public void dispose() {
		graphics.dispose();
	}
}
