// Stand-in for the maker's library class com.velrevia.lib.geometry.Rectangle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable axis-parallel rectangle given by its upper left (smallest x and y) and lower right
 * corner. Edges belong to the rectangle.
 */
public class Rectangle {

	public final Point upperLeft;
	public final Point lowerRight;

	/** The rectangle spanned by two opposite corners, in any order. */
	public Rectangle(double x1, double y1, double x2, double y2) {
		this.upperLeft = new Point(Math.min(x1, x2), Math.min(y1, y2));
		this.lowerRight = new Point(Math.max(x1, x2), Math.max(y1, y2));
	}

	public Rectangle(Point corner1, Point corner2) {
		this(corner1.x, corner1.y, corner2.x, corner2.y);
	}

	public Rectangle(double x, double y, Dimension size) {
		this(x, y, x + size.width, y + size.height);
	}

	/** The rectangle of the given size centred on the point. */
	public Rectangle(Point center, Dimension size) {
		this(center.x - size.width / 2, center.y - size.height / 2, size);
	}

	public Rectangle(Rectangle other) {
		this(other.upperLeft, other.lowerRight);
	}

	public double x() {
		return upperLeft.x;
	}

	public double y() {
		return upperLeft.y;
	}

	public double w() {
		return lowerRight.x - upperLeft.x;
	}

	public double h() {
		return lowerRight.y - upperLeft.y;
	}

	public Point center() {
		return new Point((upperLeft.x + lowerRight.x) / 2.0, (upperLeft.y + lowerRight.y) / 2.0);
	}

	public Dimension getDimension() {
		return new Dimension(w(), h());
	}

	public boolean equalsRectangle(Rectangle other) {
		return other != null && upperLeft.equalsPoint(other.upperLeft) && lowerRight.equalsPoint(other.lowerRight);
	}

	public Rectangle expand(double all) {
		return expand(all, all, all, all);
	}

	public Rectangle expand(double left, double upper, double right, double lower) {
		return new Rectangle(upperLeft.x - left, upperLeft.y - upper, lowerRight.x + right, lowerRight.y + lower);
	}

	public Rectangle expand(Insets insets) {
		return expand(insets.leftInset, insets.upperInset, insets.rightInset, insets.lowerInset);
	}

	public Rectangle shrink(Insets insets) {
		return expand(-insets.leftInset, -insets.upperInset, -insets.rightInset, -insets.lowerInset);
	}

	public Rectangle move(GeoVector v) {
		return new Rectangle(upperLeft.movePoint(v), lowerRight.movePoint(v));
	}

	/** True when p lies inside or on the edge (within {@link Geo#EPSILON}). */
	public boolean isInside(Point p) {
		return p.x >= upperLeft.x - Geo.EPSILON && p.x <= lowerRight.x + Geo.EPSILON
				&& p.y >= upperLeft.y - Geo.EPSILON && p.y <= lowerRight.y + Geo.EPSILON;
	}

	/** True when r lies completely inside this rectangle; shared edges count as inside. */
	public boolean isInside(Rectangle r) {
		return isInside(r.upperLeft) && isInside(r.lowerRight);
	}

	/** True when the two rectangles share at least one point; touching edges count. */
	public boolean intersects(Rectangle r) {
		return r.upperLeft.x <= lowerRight.x + Geo.EPSILON && upperLeft.x <= r.lowerRight.x + Geo.EPSILON
				&& r.upperLeft.y <= lowerRight.y + Geo.EPSILON && upperLeft.y <= r.lowerRight.y + Geo.EPSILON;
	}

	/** The smallest rectangle holding this one and r; a null r gives this rectangle. */
	public Rectangle union(Rectangle r) {
		if (r == null) {
			return this;
		}
		return new Rectangle(Math.min(upperLeft.x, r.upperLeft.x), Math.min(upperLeft.y, r.upperLeft.y),
				Math.max(lowerRight.x, r.lowerRight.x), Math.max(lowerRight.y, r.lowerRight.y));
	}

	public Rectangle union(Point p) {
		return new Rectangle(Math.min(upperLeft.x, p.x), Math.min(upperLeft.y, p.y),
				Math.max(lowerRight.x, p.x), Math.max(lowerRight.y, p.y));
	}

	/** The four corners clockwise on the screen, starting at the upper left. */
	public Points toPoints() {
		Points points = new Points(4);
		points.add(upperLeft);
		points.add(new Point(lowerRight.x, upperLeft.y));
		points.add(lowerRight);
		points.add(new Point(upperLeft.x, lowerRight.y));
		return points;
	}

	/** The four corners as in {@link #toPoints()}, each with the given radius. */
	public Corners toCorners(double radius) {
		return new Corners(toPoints(), radius);
	}

	/** The four corners as in {@link #toPoints()}, all sharp. */
	public Corners toCorners() {
		return toCorners(0.0);
	}

	/** The bounds of the four transformed corners. */
	public Rectangle transform(Transformation t) {
		Points points = new Points(4);
		for (Point p : toPoints()) {
			points.add(p.transform(t));
		}
		return points.getBounds();
	}

	@Override
	public String toString() {
		return "Rectangle[" + upperLeft + " - " + lowerRight + "]";
	}
}
