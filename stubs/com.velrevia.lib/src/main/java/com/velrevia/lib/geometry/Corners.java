// Stand-in for the maker's library class com.velrevia.lib.geometry.Corners (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry;

/**
 * The corner list of a polygon or polyline; each element is normally a {@link Corner} carrying
 * its own radius.
 */
public class Corners extends Points {

	private static final long serialVersionUID = 1L;

	public Corners() {
	}

	public Corners(int initialCapacity) {
		super(initialCapacity);
	}

	/** Corners at the given points, all with the given radius. */
	public Corners(Points points, double radius) {
		super(points.size());
		for (Point p : points) {
			add(new Corner(p, radius));
		}
	}

	/** The corner at index; a plain point in the list is returned as a sharp corner. */
	@Override
	public Corner get(int index) {
		return asCorner(super.get(index));
	}

	/** A new list with every corner moved by v, keeping the radii. */
	public Corners moveCorners(GeoVector v) {
		Corners moved = new Corners(size());
		for (int i = 0; i < size(); i++) {
			moved.add(get(i).moveCorner(v));
		}
		return moved;
	}

	/** A new list with every corner turned about center by the angle in degrees, keeping the radii. */
	public Corners turnCorners(Point center, double degrees) {
		Corners turned = new Corners(size());
		for (int i = 0; i < size(); i++) {
			turned.add(get(i).turnCorner(center, degrees));
		}
		return turned;
	}

	private static Corner asCorner(Point p) {
		return (p instanceof Corner) ? (Corner) p : new Corner(p, 0.0);
	}
}
