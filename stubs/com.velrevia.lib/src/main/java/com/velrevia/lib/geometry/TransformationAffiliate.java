// Stand-in for the maker's library class com.velrevia.lib.geometry.TransformationAffiliate (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An affine transformation x' = a*x + c*y + e, y' = b*x + d*y + f. Unlike the other geometry
 * classes it can be changed in place ({@link #translate}, {@link #rotate}, {@link #addFirst},
 * {@link #addLast}).
 */
public class TransformationAffiliate extends Transformation {

	private double a = 1.0, b = 0.0, c = 0.0, d = 1.0, e = 0.0, f = 0.0;

	/** The identity. */
	public TransformationAffiliate() {
	}

	private TransformationAffiliate(double a, double b, double c, double d, double e, double f) {
		set(a, b, c, d, e, f);
	}

	public static TransformationAffiliate newTransformationNOP() {
		return new TransformationAffiliate();
	}

	public static TransformationAffiliate newTransformationScaling(double factor) {
		return new TransformationAffiliate(factor, 0.0, 0.0, factor, 0.0, 0.0);
	}

	/** Scales x by factors.x and y by factors.y. */
	public static TransformationAffiliate newTransformationScaling(GeoVector factors) {
		return new TransformationAffiliate(factors.x, 0.0, 0.0, factors.y, 0.0, 0.0);
	}

	public static TransformationAffiliate newTransformationTranslation(GeoVector v) {
		return new TransformationAffiliate(1.0, 0.0, 0.0, 1.0, v.x, v.y);
	}

	/** Appends a translation by v. */
	public void translate(GeoVector v) {
		addLast(newTransformationTranslation(v));
	}

	/** Appends a turn about the origin by the angle in degrees (counter-clockwise on the screen). */
	public void rotate(double degrees) {
		double cos = Direction.cos(degrees);
		double sin = Direction.sin(degrees);
		addLast(new TransformationAffiliate(cos, -sin, sin, cos, 0.0, 0.0));
	}

	/** Makes this "first t, then the former this". */
	public void addFirst(TransformationAffiliate t) {
		multiply(t, this);
	}

	/** Makes this "first the former this, then t". */
	public void addLast(TransformationAffiliate t) {
		multiply(this, t);
	}

	/**
	 * A new transformation applying {@code next} first and then this one (unlike
	 * {@link Transformation#transform(Transformation)}): the print processor removes a scaling
	 * with it, adds the page offset and scales again so that the offset is not scaled.
	 */
	public TransformationAffiliate transform(TransformationAffiliate next) {
		TransformationAffiliate result = getCopy();
		result.addFirst(next);
		return result;
	}

	@Override
	protected Point transform(Point p) {
		return new Point(a * p.x + c * p.y + e, b * p.x + d * p.y + f);
	}

	/** Maps a vector, i.e. without the translation part. */
	GeoVector transformVector(GeoVector v) {
		return new GeoVector(a * v.x + c * v.y, b * v.x + d * v.y);
	}

	/** The inverse; a singular transformation gives infinite or NaN coefficients. */
	@Override
	public TransformationAffiliate getInverse() {
		double det = a * d - b * c;
		return new TransformationAffiliate(d / det, -b / det, -c / det, a / det, (c * f - d * e) / det, (b * e - a * f) / det);
	}

	@Override
	public TransformationAffiliate getCopy() {
		return new TransformationAffiliate(a, b, c, d, e, f);
	}

	@Override
	public boolean isNOPTransformation() {
		return isEqualTransformation(NOP);
	}

	@Override
	public boolean isEqualTransformation(Transformation other) {
		if (!(other instanceof TransformationAffiliate)) {
			return false;
		}
		TransformationAffiliate o = (TransformationAffiliate) other;
		return Geo.equals(a, o.a) && Geo.equals(b, o.b) && Geo.equals(c, o.c) && Geo.equals(d, o.d) && Geo.equals(e, o.e)
				&& Geo.equals(f, o.f);
	}

	/** Sets this to "first t1, then t2". */
	private void multiply(TransformationAffiliate t1, TransformationAffiliate t2) {
		set(t2.a * t1.a + t2.c * t1.b, t2.b * t1.a + t2.d * t1.b, t2.a * t1.c + t2.c * t1.d, t2.b * t1.c + t2.d * t1.d,
				t2.a * t1.e + t2.c * t1.f + t2.e, t2.b * t1.e + t2.d * t1.f + t2.f);
	}

	private void set(double a, double b, double c, double d, double e, double f) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
	}

	@Override
	public String toString() {
		return "TransformationAffiliate[" + a + ", " + b + ", " + c + ", " + d + ", " + e + ", " + f + "]";
	}
}
