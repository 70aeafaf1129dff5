// Stand-in for the maker's library class com.velrevia.lib.graphics.linestyles.LineStyle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.linestyles;

/**
 * How a line is stroked: a dash pattern (lengths in multiples of the line thickness, null for a
 * continuous line) and the number of parallel strokes, which lie one thickness apart.
 */
public class LineStyle {

	public static final LineStyle NONE = new LineStyle("none", null, 0);
	public static final LineStyle SOLID = new LineStyle("solid", null, 1);
	public static final LineStyle DASH = new LineStyle("dash", new double[] { 6, 3 }, 1);
	public static final LineStyle DASHSHORT = new LineStyle("dashshort", new double[] { 3, 3 }, 1);
	public static final LineStyle DOT = new LineStyle("dot", new double[] { 1, 2 }, 1);
	public static final LineStyle DASHDOT = new LineStyle("dashdot", new double[] { 6, 2, 1, 2 }, 1);
	public static final LineStyle DASHDOTDOT = new LineStyle("dashdotdot", new double[] { 6, 2, 1, 2, 1, 2 }, 1);
	public static final LineStyle DASHDASH = new LineStyle("dashdash", new double[] { 6, 2, 6, 5 }, 1);
	public static final LineStyle DASHDASHDOT = new LineStyle("dashdashdot", new double[] { 6, 2, 6, 2, 1, 2 }, 1);
	public static final LineStyle DOUBLESTROKE = new LineStyle("doublestroke", null, 2);
	public static final LineStyle DOUBLESTROKEDASH = new LineStyle("doublestrokedash", new double[] { 6, 3 }, 2);
	public static final LineStyle DOUBLESTROKEDASHSHORT = new LineStyle("doublestrokedashshort", new double[] { 3, 3 }, 2);
	public static final LineStyle TRIPLESTROKE = new LineStyle("triplestroke", null, 3);

	private static final LineStyle[] DEFAULTS = { NONE, SOLID, DASH, DASHSHORT, DOT, DASHDOT, DASHDOTDOT, DASHDASH, DASHDASHDOT,
			DOUBLESTROKE, DOUBLESTROKEDASH, DOUBLESTROKEDASHSHORT, TRIPLESTROKE };

	private final String name;
	private final double[] dashPattern;
	private final int strokes;

	private LineStyle(String name, double[] dashPattern, int strokes) {
		this.name = name;
		this.dashPattern = dashPattern;
		this.strokes = strokes;
	}

	public String getName() {
		return name;
	}

	/**
	 * Dash and gap lengths in multiples of the thickness; null for a continuous line.
	 */
	public double[] getDashPattern() {
		return dashPattern == null ? null : dashPattern.clone();
	}

	public int getStrokeCount() {
		return strokes;
	}

	/**
	 * Total width of the line over its thickness: 1 for one stroke, 3 for two strokes with a gap,
	 * 5 for three. NONE is as wide as one stroke, so that bounds and hit tests, which draw it as
	 * SOLID when the widths match, count an invisible line too.
	 */
	public double getWidthFactor() {
		return strokes == 0 ? 1 : 2 * strokes - 1;
	}

	/**
	 * The predefined style of that name, or null.
	 */
	public static LineStyle lineStyleDefaultGetByName(String name) {
		for (LineStyle style : DEFAULTS) {
			if (style.name.equals(name)) {
				return style;
			}
		}
		return null;
	}
}
