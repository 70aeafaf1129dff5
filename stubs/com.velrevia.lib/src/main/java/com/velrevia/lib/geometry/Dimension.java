// Stand-in for the maker's library class com.velrevia.lib.geometry.Dimension (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable width and height.
 */
public class Dimension {

	public final double width;
	public final double height;

	public Dimension(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public boolean equalsDimension(Dimension other) {
		return other != null && Geo.equals(width, other.width) && Geo.equals(height, other.height);
	}

	/** The size this dimension has after t, i.e. t applied without its translation part. */
	public Dimension transform(TransformationAffiliate t) {
		GeoVector w = t.transformVector(new GeoVector(width, 0.0));
		GeoVector h = t.transformVector(new GeoVector(0.0, height));
		return new Dimension(Math.abs(w.x) + Math.abs(h.x), Math.abs(w.y) + Math.abs(h.y));
	}

	@Override
	public String toString() {
		return "Dimension(" + width + " x " + height + ")";
	}
}
