// Stand-in for the maker's library class com.velrevia.lib.graphics.FillColor (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics;

/**
 * An immutable fill: a foreground and a background colour, each with an alpha from 0 (invisible)
 * to 255 (opaque).
 */
public class FillColor {

	public static final FillColor TRANSPARENT = new FillColor(Color.TRANSPARENT);
	public static final FillColor BLACK = new FillColor(Color.BLACK);
	public static final FillColor WHITE = new FillColor(Color.WHITE);

	public Color foregroundColor;
	public final int foregroundAlpha;
	public Color backgroundColor;
	public final int backgroundAlpha;

	public FillColor(Color foregroundColor, int foregroundAlpha, Color backgroundColor, int backgroundAlpha) {
		this.foregroundColor = foregroundColor;
		this.foregroundAlpha = foregroundAlpha;
		this.backgroundColor = backgroundColor;
		this.backgroundAlpha = backgroundAlpha;
	}

	/**
	 * Opaque fill in the colour, or an invisible one for a transparent colour; null (no colour of
	 * its own, as a counter badge made without one) is kept as the foreground colour.
	 */
	public FillColor(Color color) {
		this(color, color != null && color.transparent ? 0 : 255, Color.WHITE, 0);
	}

	/**
	 * Opaque black.
	 */
	public FillColor() {
		this(Color.BLACK);
	}

	public FillColor(FillColor other) {
		this(other.foregroundColor, other.foregroundAlpha, other.backgroundColor, other.backgroundAlpha);
	}

	public FillColor(int r, int g, int b) {
		this(new Color(r, g, b));
	}

	public FillColor(int r, int g, int b, int alpha) {
		this(new Color(r, g, b), alpha, Color.WHITE, 0);
	}

	public FillColor(int fgR, int fgG, int fgB, int fgAlpha, int bgR, int bgG, int bgB, int bgAlpha) {
		this(new Color(fgR, fgG, fgB), fgAlpha, new Color(bgR, bgG, bgB), bgAlpha);
	}

	public boolean isTransparent() {
		return (foregroundAlpha == 0 || foregroundColor.transparent) && (backgroundAlpha == 0 || backgroundColor.transparent);
	}

	public FillColor replaceForegroundOpacity(int alpha) {
		return new FillColor(foregroundColor, alpha, backgroundColor, backgroundAlpha);
	}

	/**
	 * Opacity from -1 to 1: positive values move the foreground alpha that far towards opaque,
	 * negative ones towards invisible.
	 */
	public FillColor changeForegroundOpacity(double opacity) {
		return new FillColor(foregroundColor, changeAlpha(foregroundAlpha, opacity), backgroundColor, backgroundAlpha);
	}

	/**
	 * Like changeForegroundOpacity, for both alphas.
	 */
	public FillColor changeOpacity(double opacity) {
		return new FillColor(foregroundColor, changeAlpha(foregroundAlpha, opacity), backgroundColor, changeAlpha(backgroundAlpha, opacity));
	}

	private static int changeAlpha(int alpha, double opacity) {
		double target = opacity >= 0 ? 255 : 0;
		return (int) Math.round(alpha + (target - alpha) * Math.min(1.0, Math.abs(opacity)));
	}

	public boolean equalsFillColor(FillColor other) {
		return other != null && foregroundAlpha == other.foregroundAlpha && backgroundAlpha == other.backgroundAlpha
				&& foregroundColor.equalsColor(other.foregroundColor) && backgroundColor.equalsColor(other.backgroundColor);
	}

	public boolean equals(Object o) {
		return o instanceof FillColor && equalsFillColor((FillColor) o);
	}

	public int hashCode() {
		return foregroundColor.hashCode() * 31 + foregroundAlpha;
	}

	public String toString() {
		return foregroundColor + "/" + foregroundAlpha + "/" + backgroundColor + "/" + backgroundAlpha;
	}
}
