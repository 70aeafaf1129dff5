// Stand-in for the maker's library class com.velrevia.lib.geometry.Insets (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * Distances on the four sides of a rectangle. The fields may be changed in place.
 */
public class Insets {

	public double upperInset;
	public double lowerInset;
	public double leftInset;
	public double rightInset;

	public Insets(double all) {
		this(all, all, all, all);
	}

	public Insets(double upperInset, double lowerInset, double leftInset, double rightInset) {
		this.upperInset = upperInset;
		this.lowerInset = lowerInset;
		this.leftInset = leftInset;
		this.rightInset = rightInset;
	}

	public Insets(Insets other) {
		this(other.upperInset, other.lowerInset, other.leftInset, other.rightInset);
	}

	/** The space on each side between an inner rectangle and the outer rectangle around it. */
	public Insets(Rectangle inner, Rectangle outer) {
		this(inner.upperLeft.y - outer.upperLeft.y, outer.lowerRight.y - inner.lowerRight.y,
				inner.upperLeft.x - outer.upperLeft.x, outer.lowerRight.x - inner.lowerRight.x);
	}

	public boolean equalsInsets(Insets other) {
		return other != null && Geo.equals(upperInset, other.upperInset) && Geo.equals(lowerInset, other.lowerInset)
				&& Geo.equals(leftInset, other.leftInset) && Geo.equals(rightInset, other.rightInset);
	}

	public boolean isZero() {
		return Geo.isZero(upperInset) && Geo.isZero(lowerInset) && Geo.isZero(leftInset) && Geo.isZero(rightInset);
	}

	@Override
	public String toString() {
		return "Insets(upper=" + upperInset + ", lower=" + lowerInset + ", left=" + leftInset + ", right=" + rightInset + ")";
	}
}
