// Stand-in for the maker's library class com.velrevia.lib.geometry.TurnedRectangle (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * An immutable rectangle turned about its centre. Its W side runs along the direction, its H side
 * along the direction turned by -90 degrees (for direction 0: W to the right, H downwards).
 */
public class TurnedRectangle {

	private final Point center;
	private final Dimension size;
	private final Direction direction;

	public TurnedRectangle(Rectangle rectangle) {
		this(rectangle.center(), rectangle.getDimension(), Direction.ANGLE_0);
	}

	public TurnedRectangle(Point center, Dimension size, Direction direction) {
		this.center = center;
		this.size = size;
		this.direction = direction;
	}

	/**
	 * The rectangle of largest area turned to the given direction that fits into the outer bounds
	 * of this one, with the same centre.
	 */
	public TurnedRectangle turnAndShrinkToBiggest(Direction newDirection) {
		Rectangle bounds = getOuterBounds();
		double bw = bounds.w();
		double bh = bounds.h();
		double c = Math.abs(newDirection.cos());
		double s = Math.abs(newDirection.dy());
		// fitting needs w*c + h*s <= bw and w*s + h*c <= bh; try the corner where both are tight and
		// the best point of each single constraint, and keep the largest feasible area
		double[][] candidates = new double[3][];
		double det = c * c - s * s;
		if (!Geo.isZero(det)) {
			candidates[0] = new double[] { (c * bw - s * bh) / det, (c * bh - s * bw) / det };
		}
		if (c > Geo.EPSILON && s > Geo.EPSILON) {
			candidates[1] = new double[] { bw / (2.0 * c), bw / (2.0 * s) };
			candidates[2] = new double[] { bh / (2.0 * s), bh / (2.0 * c) };
		}
		double bestW = 0.0;
		double bestH = 0.0;
		for (double[] wh : candidates) {
			if (wh != null && wh[0] >= -Geo.EPSILON && wh[1] >= -Geo.EPSILON
					&& wh[0] * c + wh[1] * s <= bw + Geo.EPSILON && wh[0] * s + wh[1] * c <= bh + Geo.EPSILON
					&& wh[0] * wh[1] >= bestW * bestH) {
				bestW = Math.max(0.0, wh[0]);
				bestH = Math.max(0.0, wh[1]);
			}
		}
		return new TurnedRectangle(center, new Dimension(bestW, bestH), newDirection);
	}

	public Point getCenter() {
		return center;
	}

	public Direction getDirection() {
		return direction;
	}

	/** The W side as a vector along the direction. */
	public GeoVector getW() {
		return new GeoVector(size.width, direction);
	}

	/** The H side as a vector along the direction turned by -90 degrees. */
	public GeoVector getH() {
		return new GeoVector(size.height, direction.turn(-90.0));
	}

	/** The four corners, starting at centre - W/2 - H/2 and going along W first. */
	public Points toPoints() {
		GeoVector halfW = getW().scale(0.5);
		GeoVector halfH = getH().scale(0.5);
		Point first = center.movePoint(halfW.turn180()).movePoint(halfH.turn180());
		Points points = new Points(4);
		points.add(first);
		points.add(first.movePoint(getW()));
		points.add(first.movePoint(getW()).movePoint(getH()));
		points.add(first.movePoint(getH()));
		return points;
	}

	public Rectangle getOuterBounds() {
		return toPoints().getBounds();
	}

	@Override
	public String toString() {
		return "TurnedRectangle[center=" + center + ", " + size + ", " + direction + "]";
	}
}
