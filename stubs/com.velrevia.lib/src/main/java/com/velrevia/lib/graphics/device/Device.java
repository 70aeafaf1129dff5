// Stand-in for the maker's library class com.velrevia.lib.graphics.device.Device (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.device;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.Transformation;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.devicedrivers.IDeviceDriver;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.image.IOffscreenBitmap;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.text.TextStyle;

/**
 * Device-independent drawing. Coordinates are in the caller's units; the device maps them through
 * its current transformation into the driver's units and hands the result to the driver.
 */
public class Device {

	private static final FontRenderContext FRC = new FontRenderContext(null, true, true);
	private static final float REFERENCE_FONT_SIZE = 100f;

	private final IDeviceDriver driver;
	private Transformation transformation;

	public Device(IDeviceDriver driver, Transformation transformation) {
		this.driver = driver;
		this.transformation = transformation;
	}

	public IDeviceDriver getDriver() {
		return driver;
	}

	/**
	 * Runs the drawing code as a named group whose coordinates are mapped by inner2Outer (null:
	 * unchanged) before this device's own transformation.
	 */
	public <E extends Exception> void subElement(String name, String typeID, String id, Transformation inner2Outer, IDeviceRunnable<E> runnable) throws E {
		Transformation outer = transformation;
		if (inner2Outer != null) {
			transformation = inner2Outer.transform(outer);
		}
		driver.beginSubElement(name, typeID, id);
		try {
			runnable.run();
		} finally {
			driver.endSubElement();
			transformation = outer;
		}
	}

	// ---- areas and lines

	public void polygon(Corners corners, FillColor fillColor, FillStyle fillStyle) {
		fillPoints(toPoints(corners, true), fillColor, fillStyle);
	}

	public void polygon(Corners corners, double lineWidth, Color lineColor, LineStyle lineStyle) {
		strokePoints(toPoints(corners, true), true, lineWidth, lineColor, lineStyle);
	}

	public void polygon(Corners corners, FillColor fillColor, FillStyle fillStyle, double lineWidth, Color lineColor, LineStyle lineStyle) {
		Points points = toPoints(corners, true);
		fillPoints(points, fillColor, fillStyle);
		strokePoints(points, true, lineWidth, lineColor, lineStyle);
	}

	public void polygon(Polygon polygon, FillColor fillColor, FillStyle fillStyle) {
		fillPoints(polygon.getPointsApproximated(), fillColor, fillStyle);
	}

	public void polygon(Polygon polygon, double lineWidth, Color lineColor, LineStyle lineStyle) {
		strokePoints(polygon.getPointsApproximated(), polygon.isClosed(), lineWidth, lineColor, lineStyle);
	}

	/**
	 * A halo of coronaWidth on both sides of the outline.
	 */
	public void polygonCorona(Polygon polygon, double lineWidth, Color coronaColor, double coronaWidth) {
		strokePoints(polygon.getPointsApproximated(), polygon.isClosed(), lineWidth + 2 * coronaWidth, coronaColor, LineStyle.SOLID);
	}

	public void polyline(Corners corners, double lineWidth, Color lineColor, LineStyle lineStyle) {
		strokePoints(toPoints(corners, false), false, lineWidth, lineColor, lineStyle);
	}

	public void polyline(Polygon polygon, double lineWidth, Color lineColor, LineStyle lineStyle) {
		strokePoints(polygon.getPointsApproximated(), false, lineWidth, lineColor, lineStyle);
	}

	/**
	 * Markers in the line colour, sized by the line width.
	 */
	public void polyline(Corners corners, double lineWidth, Color lineColor, LineStyle lineStyle, LineMarker startMarker, LineMarker endMarker) {
		polyline(corners, lineWidth, lineColor, lineStyle, startMarker, endMarker, lineWidth);
	}

	public void polyline(Corners corners, double lineWidth, Color lineColor, LineStyle lineStyle, LineMarker startMarker, LineMarker endMarker, double markerSize) {
		FillColor markerFill = new FillColor(lineColor);
		polyline(toPoints(corners, false), lineWidth, lineColor, lineStyle, startMarker, lineColor, markerFill, markerSize, endMarker, lineColor, markerFill, markerSize, 0);
	}

	public void polyline(Polygon polygon, double lineWidth, Color lineColor, LineStyle lineStyle, LineMarker startMarker, Color startColor, FillColor startFillColor, double startSize,
			LineMarker endMarker, Color endColor, FillColor endFillColor, double endSize) {
		polyline(polygon.getPointsApproximated(), lineWidth, lineColor, lineStyle, startMarker, startColor, startFillColor, startSize, endMarker, endColor, endFillColor, endSize, 0);
	}

	/**
	 * A halo of coronaWidth around the line and its markers.
	 */
	public void polylineCorona(Polygon polygon, double lineWidth, Color coronaColor, LineMarker startMarker, Color startColor, FillColor startFillColor, double startSize,
			LineMarker endMarker, Color endColor, FillColor endFillColor, double endSize, double coronaWidth) {
		polyline(polygon.getPointsApproximated(), lineWidth + 2 * coronaWidth, coronaColor, LineStyle.SOLID, startMarker, startColor, startFillColor, startSize, endMarker, endColor,
				endFillColor, endSize, coronaWidth);
	}

	private void polyline(Points points, double lineWidth, Color lineColor, LineStyle lineStyle, LineMarker startMarker, Color startColor, FillColor startFill, double startSize,
			LineMarker endMarker, Color endColor, FillColor endFill, double endSize, double coronaWidth) {
		strokePoints(points, false, lineWidth, lineColor, lineStyle);
		int n = points.size();
		if (n >= 2) {
			startMarker.draw(this, points.get(0), startColor, startSize, startFill, angle(points.get(1), points.get(0)), coronaWidth);
			endMarker.draw(this, points.get(n - 1), endColor, endSize, endFill, angle(points.get(n - 2), points.get(n - 1)), coronaWidth);
		}
	}

	/**
	 * A single marker pointing in direction angle (degrees).
	 */
	public void marker(Point position, double angle, double size, Color color, FillColor fillColor, LineMarker marker) {
		marker.draw(this, position, color, size, fillColor, angle, 0);
	}

	private static double angle(Point from, Point to) {
		return Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
	}

	private static Points toPoints(Corners corners, boolean closed) {
		return new Polygon(corners, closed).getPointsApproximated();
	}

	private void fillPoints(Points points, FillColor fillColor, FillStyle fillStyle) {
		if (!fillStyle.paints() || fillColor.foregroundColor.transparent || fillColor.foregroundAlpha <= 0 || points.size() < 3) {
			return;
		}
		List<Points> outlines = new ArrayList<Points>();
		outlines.add(transform(points));
		driver.fill(outlines, fillColor.foregroundColor, Math.min(255, fillColor.foregroundAlpha));
	}

	private void strokePoints(Points points, boolean closed, double lineWidth, Color color, LineStyle lineStyle) {
		if (color.transparent || lineStyle.getStrokeCount() == 0 || points.isEmpty()) {
			return;
		}
		if (points.size() == 1) {
			// A single point stroked is a round dot as wide as the line.
			Point p = points.get(0);
			Rectangle dot = new Rectangle(p.x - lineWidth / 2, p.y - lineWidth / 2, p.x + lineWidth / 2, p.y + lineWidth / 2);
			fillPoints(toPoints(dot.toCorners(lineWidth / 2), true), new FillColor(color), FillStyle.SOLID);
			return;
		}
		Points devicePoints = transform(points);
		double width = lineWidth * scale(points.get(0));
		double[] pattern = lineStyle.getDashPattern();
		if (pattern != null) {
			for (int i = 0; i < pattern.length; i++) {
				pattern[i] *= width;
			}
		}
		if (lineStyle.getStrokeCount() == 1) {
			driver.stroke(devicePoints, closed, width, color, pattern);
			return;
		}
		// Parallel strokes: the widest stroke minus the gaps between the strokes, as one area.
		Path2D.Double path = new Path2D.Double();
		for (int i = 0; i < devicePoints.size(); i++) {
			Point p = devicePoints.get(i);
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		if (closed) {
			path.closePath();
		}
		float[] dashes = null;
		if (pattern != null) {
			dashes = new float[pattern.length];
			for (int i = 0; i < pattern.length; i++) {
				dashes[i] = (float) pattern[i];
			}
		}
		Area area = new Area();
		for (int k = 2 * lineStyle.getStrokeCount() - 1; k > 0; k--) {
			Area band = new Area(new BasicStroke((float) (k * width), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dashes, 0f).createStrokedShape(path));
			if (k % 2 == 1) {
				area.add(band);
			} else {
				area.subtract(band);
			}
		}
		driver.fill(outlines(area), color, 255);
	}

	private static List<Points> outlines(Area area) {
		List<Points> result = new ArrayList<Points>();
		Points current = null;
		double[] c = new double[6];
		for (PathIterator it = area.getPathIterator(null, 0.01); !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			if (type == PathIterator.SEG_MOVETO) {
				current = new Points();
				result.add(current);
			}
			if (type != PathIterator.SEG_CLOSE) {
				current.add(new Point(c[0], c[1]));
			}
		}
		return result;
	}

	private Points transform(Points points) {
		Points result = new Points(points.size());
		for (int i = 0; i < points.size(); i++) {
			result.add(points.get(i).transform(transformation));
		}
		return result;
	}

	/**
	 * How much the transformation enlarges lengths around p (root of the area ratio).
	 */
	private double scale(Point p) {
		Point o = p.transform(transformation);
		Point ex = new Point(p.x + 1, p.y).transform(transformation);
		Point ey = new Point(p.x, p.y + 1).transform(transformation);
		double det = (ex.x - o.x) * (ey.y - o.y) - (ex.y - o.y) * (ey.x - o.x);
		return Math.sqrt(Math.abs(det));
	}

	// ---- text

	/**
	 * Writes the text into the rectangle, aligned as given; wrap breaks lines at spaces to fit the
	 * width. The text height is a line's height from ascent to descent; lines follow each other
	 * at getTextLineHeight.
	 */
	public void text(Rectangle rectangle, Alignment alignment, String text, TextStyle textStyle, double lineHeight, Color color, boolean wrap) {
		text(rectangle.upperLeft, 1, 0, rectangle.w(), rectangle.h(), alignment, text, textStyle, lineHeight, color, wrap);
	}

	/**
	 * As for a rectangle, with the lines running along the turned rectangle's width.
	 */
	public void text(TurnedRectangle rectangle, Alignment alignment, String text, TextStyle textStyle, double lineHeight, Color color, boolean wrap) {
		double w = rectangle.getW().abs();
		double h = rectangle.getH().abs();
		double ux = rectangle.getW().x / w;
		double uy = rectangle.getW().y / w;
		Point c = rectangle.getCenter();
		Point origin = new Point(c.x - ux * w / 2 + uy * h / 2, c.y - uy * w / 2 - ux * h / 2);
		text(origin, ux, uy, w, h, alignment, text, textStyle, lineHeight, color, wrap);
	}

	private void text(Point origin, double ux, double uy, double w, double h, Alignment alignment, String text, TextStyle textStyle, double lineHeight, Color color, boolean wrap) {
		if (color.transparent || text == null || text.length() == 0) {
			return;
		}
		Font font = font(textStyle);
		List<String> lines = breakLines(font, text, lineHeight, wrap ? w : Double.POSITIVE_INFINITY);
		double fontScale = lineHeight / lineHeight(font);
		double ascent = font.getLineMetrics("X", FRC).getAscent() * fontScale;
		double advance = getTextLineHeight(textStyle, lineHeight);
		double top;
		if (alignment.v == Alignment.TOP) {
			top = 0;
		} else if (alignment.v == Alignment.BOTTOM) {
			top = h - lines.size() * advance;
		} else {
			top = (h - lines.size() * advance) / 2;
		}
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			double lineWidth = width(font, line) * fontScale;
			double left;
			if (alignment.h == Alignment.LEFT) {
				left = 0;
			} else if (alignment.h == Alignment.RIGHT) {
				left = w - lineWidth;
			} else {
				left = (w - lineWidth) / 2;
			}
			double v = top + i * advance + ascent;
			Point base = new Point(origin.x + ux * left - uy * v, origin.y + uy * left + ux * v);
			Point deviceBase = base.transform(transformation);
			Point deviceAhead = new Point(base.x + ux, base.y + uy).transform(transformation);
			double angle = Math.toDegrees(Math.atan2(deviceAhead.y - deviceBase.y, deviceAhead.x - deviceBase.x));
			driver.text(deviceBase, angle, line, textStyle, fontScale * REFERENCE_FONT_SIZE * scale(base), color);
		}
	}

	/**
	 * Distance from one line of text to the next: the text height plus the font's leading.
	 */
	public double getTextLineHeight(TextStyle textStyle, double textHeight) {
		LineMetrics metrics = font(textStyle).getLineMetrics("Xg", FRC);
		return textHeight * (metrics.getAscent() + metrics.getDescent() + metrics.getLeading()) / (metrics.getAscent() + metrics.getDescent());
	}

	/**
	 * Width of the longest line of the text at that text height.
	 */
	public double getTextLength(String text, TextStyle textStyle, double lineHeight) {
		Font font = font(textStyle);
		double max = 0;
		for (String line : text.split("\n", -1)) {
			max = Math.max(max, width(font, line));
		}
		return max * lineHeight / lineHeight(font);
	}

	/**
	 * The least width at which the text, wrapped at spaces, needs at most numberOfLines lines.
	 */
	public double getTextLength(String text, TextStyle textStyle, double lineHeight, int numberOfLines) {
		double high = getTextLength(text, textStyle, lineHeight);
		double low = 0;
		for (String word : text.split("[ \n]")) {
			low = Math.max(low, getTextLength(word, textStyle, lineHeight));
		}
		while (high - low > lineHeight / 100 && calculateNumberOfTextLines(text, textStyle, lineHeight, low) > numberOfLines) {
			double mid = (low + high) / 2;
			if (calculateNumberOfTextLines(text, textStyle, lineHeight, mid) > numberOfLines) {
				low = mid;
			} else {
				high = mid;
			}
		}
		return calculateNumberOfTextLines(text, textStyle, lineHeight, low) > numberOfLines ? high : low;
	}

	/**
	 * Number of lines the text takes when wrapped at spaces to the width.
	 */
	public static int calculateNumberOfTextLines(String text, TextStyle textStyle, double lineHeight, double width) {
		return breakLines(font(textStyle), text, lineHeight, width).size();
	}

	private static List<String> breakLines(Font font, String text, double lineHeight, double width) {
		double maxWidth = width * lineHeight(font) / lineHeight;
		List<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ", -1)) {
				if (line.length() > 0 && width(font, line + " " + word) > maxWidth) {
					lines.add(line.toString());
					line.setLength(0);
				} else if (line.length() > 0) {
					line.append(' ');
				}
				line.append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}

	private static Font font(TextStyle style) {
		return new Font(style.getFontName(), (style.isBold() ? Font.BOLD : 0) | (style.isItalic() ? Font.ITALIC : 0), (int) REFERENCE_FONT_SIZE);
	}

	private static double lineHeight(Font font) {
		LineMetrics metrics = font.getLineMetrics("Xg", FRC);
		return metrics.getAscent() + metrics.getDescent();
	}

	private static double width(Font font, String text) {
		return font.getStringBounds(text, FRC).getWidth();
	}

	// ---- images

	public boolean supportsNullImage() {
		return driver.supportsNullImage();
	}

	public void image(IOffscreenBitmap bitmap, Rectangle rectangle) {
		image(bitmap, rectangle, 255);
	}

	/**
	 * alpha: 0 (invisible) to 255 (opaque).
	 */
	public void image(IOffscreenBitmap bitmap, Rectangle rectangle, int alpha) {
		int w = bitmap == null ? 0 : bitmap.getWidthInPixels();
		int h = bitmap == null ? 0 : bitmap.getHeightInPixels();
		image(bitmap, 0, 0, w, h, rectangle, alpha);
	}

	public void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle rectangle) {
		image(bitmap, srcX, srcY, srcW, srcH, rectangle, 255);
	}

	private void image(IOffscreenBitmap bitmap, int srcX, int srcY, int srcW, int srcH, Rectangle rectangle, int alpha) {
		Points corners = new Points(4);
		corners.add(rectangle.upperLeft);
		corners.add(new Point(rectangle.lowerRight.x, rectangle.upperLeft.y));
		corners.add(rectangle.lowerRight);
		corners.add(new Point(rectangle.upperLeft.x, rectangle.lowerRight.y));
		driver.image(bitmap, srcX, srcY, srcW, srcH, transform(corners).getBounds(), alpha);
	}
}
