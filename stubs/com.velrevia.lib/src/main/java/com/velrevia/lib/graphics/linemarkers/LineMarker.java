// Stand-in for the maker's library class com.velrevia.lib.graphics.linemarkers.LineMarker (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.linemarkers;

import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/**
 * A symbol at a line end. Each marker is made of outlines given in marker lengths, with the line
 * end at (0, 0) and the line arriving from negative x; one marker length is four times the
 * marker size, and the outlines are stroked a third of the size wide.
 *
 * Type: 0 says nothing about direction, 1 is a plain line end, 2 marks the line's source, 3
 * points at the line's target.
 */
public abstract class LineMarker {

	private static final int LINE_COLOR_FILL = 1;
	private static final int FILL_COLOR_FILL = 2;

	public static final LineMarker NONE = new LineMarker("none", 1, false) {
	};
	public static final LineMarker ARROW = new LineMarker("arrow", 3, false, open(-1, -0.4, 0, 0, -1, 0.4)) {
	};
	public static final LineMarker TRIANGLE = new LineMarker("triangle", 3, true, closed(FILL_COLOR_FILL, 0, 0, -1, -0.5, -1, 0.5)) {
	};
	public static final LineMarker PEAKED_ARC = new LineMarker("peakedarc", 3, false, open(arc(-1, -0.45, 0, 0, -0.55, -0.05))) {
	};
	public static final LineMarker PEAKED_ARC_FILLED = new LineMarker("peakedarcfilled", 3, false, closed(LINE_COLOR_FILL, arc(-1, -0.45, 0, 0, -0.55, -0.05))) {
	};
	public static final LineMarker ROUNDED_ARC = new LineMarker("roundedarc", 3, false, open(arc(-0.6, -0.5, 0, 0, -0.1, -0.5))) {
	};
	public static final LineMarker ROUNDED_ARC_FILLED = new LineMarker("roundedarcfilled", 3, false, closed(LINE_COLOR_FILL, arc(-0.6, -0.5, 0, 0, -0.1, -0.5))) {
	};
	public static final LineMarker DOT = new LineMarker("dot", 2, false, closed(LINE_COLOR_FILL, circle(0, 0.25))) {
	};
	public static final LineMarker BOBBLE = new LineMarker("bobble", 2, true, closed(FILL_COLOR_FILL, circle(-0.25, 0.25))) {
	};
	public static final LineMarker CIRCLE = new LineMarker("circle", 2, true, closed(FILL_COLOR_FILL, circle(0, 0.4))) {
	};
	public static final LineMarker DIAMOND = new LineMarker("diamond", 2, false, closed(LINE_COLOR_FILL, 0, 0, -0.6, -0.3, -1.2, 0, -0.6, 0.3)) {
	};
	public static final LineMarker RHOMBUS = new LineMarker("rhombus", 2, true, closed(FILL_COLOR_FILL, 0, 0, -0.6, -0.3, -1.2, 0, -0.6, 0.3)) {
	};
	public static final LineMarker DASH = new LineMarker("dash", 0, false, open(-0.75, 0.35, -0.45, -0.35)) {
	};
	public static final LineMarker CROSS = new LineMarker("cross", 0, false, open(-0.35, -0.35, 0.35, 0.35), open(-0.35, 0.35, 0.35, -0.35)) {
	};

	private static final LineMarker[] DEFAULTS = { NONE, ARROW, TRIANGLE, PEAKED_ARC, PEAKED_ARC_FILLED, ROUNDED_ARC, ROUNDED_ARC_FILLED, DOT, BOBBLE, CIRCLE, DIAMOND,
			RHOMBUS, DASH, CROSS };

	private final String name;
	private final int type;
	private final boolean usesFillColor;
	private final double[][] outlines;

	/**
	 * outlines: each starts with its fill kind, -1 meaning an open line, then x, y pairs.
	 */
	protected LineMarker(String name, int type, boolean usesFillColor, double[]... outlines) {
		this.name = name;
		this.type = type;
		this.usesFillColor = usesFillColor;
		this.outlines = outlines;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/**
	 * True if the marker paints an area in its fill colour.
	 */
	public boolean usesFillColor() {
		return usesFillColor;
	}

	/**
	 * Draws the marker at position, pointing in direction angle (degrees); coronaWidth greater
	 * than 0 draws only a halo of that width around the marker in its colour.
	 */
	public void draw(Device device, Point position, Color color, double size, FillColor fillColor, double angle, double coronaWidth) {
		double length = 4 * size;
		double cos = Math.cos(Math.toRadians(angle));
		double sin = Math.sin(Math.toRadians(angle));
		double lineWidth = size / 3 + 2 * coronaWidth;
		for (double[] outline : outlines) {
			Points points = new Points(outline.length / 2);
			for (int i = 1; i + 1 < outline.length; i += 2) {
				double x = outline[i] * length;
				double y = outline[i + 1] * length;
				points.add(new Point(position.x + x * cos - y * sin, position.y + x * sin + y * cos));
			}
			Corners corners = new Corners(points, 0);
			if (outline[0] < 0) {
				device.polyline(corners, lineWidth, color, LineStyle.SOLID);
			} else if (coronaWidth > 0) {
				device.polygon(corners, lineWidth, color, LineStyle.SOLID);
			} else {
				FillColor fill = outline[0] == LINE_COLOR_FILL ? new FillColor(color) : fillColor;
				device.polygon(corners, fill, FillStyle.SOLID, lineWidth, color, LineStyle.SOLID);
			}
		}
	}

	/**
	 * The predefined marker of that name, or null.
	 */
	public static LineMarker lineMarkerDefaultGetByName(String name) {
		for (LineMarker marker : DEFAULTS) {
			if (marker.name.equals(name)) {
				return marker;
			}
		}
		return null;
	}

	private static double[] open(double... xy) {
		return prefixed(-1, xy);
	}

	private static double[] closed(int fill, double... xy) {
		return prefixed(fill, xy);
	}

	private static double[] prefixed(double first, double[] xy) {
		double[] result = new double[xy.length + 1];
		result[0] = first;
		System.arraycopy(xy, 0, result, 1, xy.length);
		return result;
	}

	private static double[] circle(double cx, double r) {
		double[] xy = new double[48];
		for (int i = 0; i < 24; i++) {
			xy[2 * i] = cx + r * Math.cos(Math.PI * i / 12);
			xy[2 * i + 1] = r * Math.sin(Math.PI * i / 12);
		}
		return xy;
	}

	/**
	 * Two mirrored quadratic curves from (x0, y0) through the tip (x1, y1) to (x0, -y0), bent
	 * towards the control point (cx, cy) and its mirror image.
	 */
	private static double[] arc(double x0, double y0, double x1, double y1, double cx, double cy) {
		int n = 8;
		double[] xy = new double[4 * n + 2];
		for (int i = 0; i <= n; i++) {
			double t = (double) i / n;
			double x = (1 - t) * (1 - t) * x0 + 2 * t * (1 - t) * cx + t * t * x1;
			double y = (1 - t) * (1 - t) * y0 + 2 * t * (1 - t) * cy + t * t * y1;
			xy[2 * i] = x;
			xy[2 * i + 1] = y;
			xy[4 * n - 2 * i] = x;
			xy[4 * n - 2 * i + 1] = -y;
		}
		return xy;
	}
}
