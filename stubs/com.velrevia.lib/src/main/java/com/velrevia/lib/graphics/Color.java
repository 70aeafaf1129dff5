// Stand-in for the maker's library class com.velrevia.lib.graphics.Color (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

/**
 * An immutable RGB colour; a transparent colour paints nothing.
 */
public class Color {

	public static final Color BLACK = new Color(0, 0, 0);
	public static final Color WHITE = new Color(255, 255, 255);
	public static final Color RED = new Color(255, 0, 0);
	public static final Color GREEN = new Color(0, 255, 0);
	public static final Color DARKGREEN = new Color(0, 128, 0);
	public static final Color BLUE = new Color(0, 0, 255);
	public static final Color YELLOW = new Color(255, 255, 0);
	public static final Color ORANGE = new Color(255, 165, 0);
	public static final Color TRANSPARENT = new Color(0, 0, 0, true);

	public int r;
	public int g;
	public int b;
	public boolean transparent;

	public Color(int r, int g, int b) {
		this(r, g, b, false);
	}

	/**
	 * Black.
	 */
	public Color() {
		this(0, 0, 0);
	}

	public Color(Color color) {
		this(color.r, color.g, color.b, color.transparent);
	}

	private Color(int r, int g, int b, boolean transparent) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.transparent = transparent;
	}

	public boolean equalsColor(Color other) {
		return other != null && transparent == other.transparent && (transparent || (r == other.r && g == other.g && b == other.b));
	}

	/**
	 * Mixes this colour with the target: weight 0 keeps this colour, 1 gives the target. A
	 * transparent side is taken whole by the side nearer in weight.
	 */
	public Color goToColor(Color target, double weight) {
		if (transparent || target.transparent) {
			return weight < 0.5 ? this : target;
		}
		return new Color(mix(r, target.r, weight), mix(g, target.g, weight), mix(b, target.b, weight));
	}

	public Color gotoBlack(double weight) {
		return goToColor(BLACK, weight);
	}

	public Color gotoWhite(double weight) {
		return goToColor(WHITE, weight);
	}

	/**
	 * The grey of the same brightness; transparent stays transparent.
	 */
	public Color getGray() {
		int grey = (int) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
		return transparent ? this : new Color(grey, grey, grey);
	}

	public Color gotoGray(double weight) {
		return goToColor(getGray(), weight);
	}

	public boolean isGreyOrTransparent() {
		return transparent || (r == g && g == b);
	}

	private static int mix(int from, int to, double weight) {
		return Math.max(0, Math.min(255, (int) Math.round(from + (to - from) * weight)));
	}

	public boolean equals(Object o) {
		return o instanceof Color && equalsColor((Color) o);
	}

	public int hashCode() {
		return transparent ? -1 : (r << 16) | (g << 8) | b;
	}

	public String toString() {
		return transparent ? "transparent" : "rgb(" + r + "," + g + "," + b + ")";
	}
}
