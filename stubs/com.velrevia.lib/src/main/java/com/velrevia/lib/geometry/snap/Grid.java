// Stand-in for the maker's library class com.velrevia.lib.geometry.snap.Grid (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry.snap;

import java.util.Collection;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.snap.ISnappablePoint.GridSnapType;

/**
 * A rectangular snap grid: lines at origin + k * spacing on each axis. Translations are snapped
 * so that, per axis, the point needing the smallest correction lands on its grid.
 */
public class Grid {

	private final Point origin;
	private final double gridSpacingX;
	private final double gridSpacingY;

	public Grid(Point origin, double gridSpacingX, double gridSpacingY) {
		this.origin = origin;
		this.gridSpacingX = gridSpacingX;
		this.gridSpacingY = gridSpacingY;
	}

	/** The multiple of spacing (counted from origin) nearest to position; halves round up. */
	public static double snapPosition(double position, double origin, double spacing) {
		return origin + Math.floor((position - origin) / spacing + 0.5) * spacing;
	}

	public double getGridSpacingX() {
		return gridSpacingX;
	}

	public double getGridSpacingY() {
		return gridSpacingY;
	}

	/** The point's position snapped on each axis by its own rule, as for a point moved alone. */
	public Point snapPoint(ISnappablePoint point) {
		return new Point(snap(point.getX(), point.getGridSnapTypeX(), origin.x, gridSpacingX, false),
				snap(point.getY(), point.getGridSnapTypeY(), origin.y, gridSpacingY, false));
	}

	/** Snaps a translation of single points (e.g. the ends of one line). */
	public GeoVector snapPointTranslation(Collection<? extends ISnappablePoint> points, GeoVector translation) {
		return snapTranslation(points, translation, false);
	}

	/** Snaps a translation of whole objects, keeping their points' layout. */
	public GeoVector snapObjectTranslation(Collection<? extends ISnappablePoint> points, GeoVector translation) {
		return snapTranslation(points, translation, true);
	}

	private GeoVector snapTranslation(Collection<? extends ISnappablePoint> points, GeoVector translation, boolean objectMove) {
		double correctionX = Double.NaN;
		double correctionY = Double.NaN;
		for (ISnappablePoint p : points) {
			double x = p.getX() + translation.x;
			double y = p.getY() + translation.y;
			correctionX = smaller(correctionX, snap(x, p.getGridSnapTypeX(), origin.x, gridSpacingX, objectMove) - x, p.getGridSnapTypeX());
			correctionY = smaller(correctionY, snap(y, p.getGridSnapTypeY(), origin.y, gridSpacingY, objectMove) - y, p.getGridSnapTypeY());
		}
		return new GeoVector(translation.x + (Double.isNaN(correctionX) ? 0.0 : correctionX),
				translation.y + (Double.isNaN(correctionY) ? 0.0 : correctionY));
	}

	/** Keeps the correction of smaller size; free axes give no correction to choose from. */
	private static double smaller(double current, double candidate, GridSnapType type) {
		if (type == GridSnapType.FREE || (!Double.isNaN(current) && Math.abs(current) <= Math.abs(candidate))) {
			return current;
		}
		return candidate;
	}

	private static double snap(double position, GridSnapType type, double origin, double spacing, boolean objectMove) {
		switch (type) {
		case FREE:
			return position;
		case GRID_HALF:
			return snapPosition(position, origin, spacing / 2.0);
		case POINT_GRID_FULL_OBJECT_GRID_HALF:
			return snapPosition(position, origin, objectMove ? spacing / 2.0 : spacing);
		default:
			return snapPosition(position, origin, spacing);
		}
	}
}
