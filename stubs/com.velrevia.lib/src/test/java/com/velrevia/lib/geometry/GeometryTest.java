// Tests for the stand-in geometry classes of com.velrevia.lib.geometry, written from the rules their callers in this project rely on.
package com.velrevia.lib.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.snap.Grid;
import com.velrevia.lib.geometry.snap.ISnappablePoint;

public class GeometryTest {

	private static final double EPS = 1e-9;

	private static void assertPoint(double x, double y, Point p) {
		assertNotNull(p);
		assertEquals(x, p.x, EPS);
		assertEquals(y, p.y, EPS);
	}

	@Test
	public void directionsAndIntersections() {
		// 90 degrees points to smaller y, as the routers expect for "north"
		assertPoint(0.0, -2.0, Point.ORIGIN.movePoint(new GeoVector(2.0, Direction.ANGLE_90)));
		assertTrue(new GeoVector(new Point(1, 1), new Point(1, 5)).getDirection().equalsDirection(Direction.ANGLE_270));

		StraightLine horizontal = new StraightLine(new Point(0, 2), new Point(10, 2));
		StraightLine vertical = new StraightLine(new Point(3, -5), Direction.ANGLE_90);
		assertPoint(3.0, 2.0, horizontal.getInterceptPoint(vertical));
		// parallel lines have no intercept, whether distinct or the same
		StraightLine parallel = new StraightLine(new Point(0, 7), Direction.ANGLE_180);
		assertTrue(horizontal.isParallel(parallel));
		assertNull(horizontal.getInterceptPoint(parallel));
		assertTrue(horizontal.equalsStraightLine(new StraightLine(new Point(-4, 2), Direction.ANGLE_180)));
		assertFalse(horizontal.equalsStraightLine(parallel));

		// a ray only meets what lies ahead of its start
		Ray east = new Ray(new Point(0, 0), Direction.ANGLE_0);
		assertPoint(5.0, 0.0, east.getInterceptPoint(new Line(5, -1, 5, 1)));
		assertNull(east.getInterceptPoint(new Line(-5, -1, -5, 1)));
		assertNull(east.getInterceptPoint(new Line(5, 1, 5, 3)));
		assertNull(east.getInterceptPoint(new Ray(new Point(4, 3), Direction.ANGLE_270)));
		assertPoint(4.0, 0.0, east.getInterceptPoint(new Ray(new Point(4, 3), Direction.ANGLE_270.turn180())));

		// foot of the perpendicular
		Point foot = horizontal.getPerpendicular(new Point(6, 9)).getInterceptPoint(horizontal);
		assertPoint(6.0, 2.0, foot);
		assertEquals(7.0, new Line(new Point(0, 2), new Point(10, 2)).getDistance(new Point(6, 9)), EPS);
		assertEquals(5.0, new Line(new Point(0, 2), new Point(10, 2)).getDistance(new Point(13, 6)), EPS);
	}

	@Test
	public void containmentIncludesTheEdge() {
		Rectangle r = new Rectangle(10, 20, 0, 0);
		assertPoint(0.0, 0.0, r.upperLeft);
		assertTrue(r.isInside(new Point(10, 20)));
		assertTrue(r.isInside(new Point(0, 7)));
		assertFalse(r.isInside(new Point(10.001, 5)));
		assertTrue(r.intersects(new Rectangle(10, 20, 30, 40)));
		assertFalse(r.intersects(new Rectangle(10.5, 0, 30, 40)));
		assertTrue(r.expand(1, 2, 3, 4).equalsRectangle(new Rectangle(-1, -2, 13, 24)));

		Polygon square = new Polygon(r.toCorners(0.0), true);
		assertTrue(square.hasBeenHit(new Point(5, 5), 0.0));
		assertTrue(square.hasBeenHit(new Point(10, 5), 0.0));
		assertFalse(square.hasBeenHit(new Point(11, 5), 0.0));
		assertTrue(square.hasBeenHit(new Point(11, 5), 1.0));
		assertTrue(square.isInside(new Polygon(r.toCorners(0.0), true)));
		assertFalse(square.isInside(new Polygon(new Rectangle(5, 5, 15, 15).toCorners(0.0), true)));

		// an open outline encloses nothing
		Polygon open = new Polygon(r.toCorners(0.0), false);
		assertFalse(open.hasBeenHit(new Point(5, 5), 0.0));

		// a ray from outside crosses the square twice; the nearest hit is on the near edge
		Points hits = new Ray(new Point(-5, 5), Direction.ANGLE_0).getIntersectionPoints(square);
		assertPoint(0.0, 5.0, hits.getNearestPoint(new Point(-5, 5)));
		assertPoint(10.0, 5.0, hits.getNearestPoint(new Point(20, 5)));
	}

	@Test
	public void roundedCornersFollowTheirArcs() {
		Corners corners = new Corners();
		corners.addAll(Arrays.asList(new Corner(0, 0, 2), new Corner(10, 0, 2), new Corner(10, 10, 2), new Corner(0, 10, 2)));
		Polygon rounded = new Polygon(corners, true);
		double offset = 2.0 - 2.0 / Math.sqrt(2.0);
		assertPoint(10.0 - offset, offset, rounded.getPolygonCorner(1).getRealPosition());
		assertEquals(Math.hypot(offset, offset), rounded.getDistanceToBorder(new Point(10, 0)), EPS);
		assertTrue(rounded.getBounds().equalsRectangle(new Rectangle(0, 0, 10, 10)));
		// the diagonal ray enters the rounded corner, not the sharp one
		Point hit = new Ray(new Point(15, -5), Direction.ANGLE_180.turn(45)).getIntersectionPoints(rounded).getNearestPoint(new Point(15, -5));
		assertPoint(10.0 - offset, offset, hit);
	}

	@Test
	public void transformationAndItsInverse() {
		TransformationAffiliate t = TransformationAffiliate.newTransformationScaling(new GeoVector(2.0, 3.0));
		t.addLast(TransformationAffiliate.newTransformationTranslation(new GeoVector(5, -1)));
		t.rotate(90.0);
		Point p = new Point(1, 2);
		Point q = p.transform(t);
		// scale -> (2, 6), translate -> (7, 5), turn by 90 (counter-clockwise on screen) -> (5, -7)
		assertPoint(5.0, -7.0, q);
		assertPoint(1.0, 2.0, q.transform(t.getInverse()));
		assertTrue(t.transform(t.getInverse()).isNOPTransformation());
		assertFalse(t.isNOPTransformation());

		// addFirst puts a step in front: translate first, then scale
		TransformationAffiliate u = TransformationAffiliate.newTransformationScaling(2.0);
		u.addFirst(TransformationAffiliate.newTransformationTranslation(new GeoVector(1, 1)));
		assertPoint(4.0, 4.0, new Point(1, 1).transform(u));

		Rectangle from = new Rectangle(0, 0, 10, 20);
		Rectangle to = new Rectangle(100, 100, 120, 110);
		TransformationAffiliate fit = Transformation.createTransformation(from, to);
		assertTrue(from.transform(fit).equalsRectangle(to));
		assertTrue(to.transform(fit.getInverse()).equalsRectangle(from));
		// chaining a general transformation keeps "first this, then the other"
		Transformation chained = ((Transformation) fit).transform(TransformationAffiliate.newTransformationScaling(0.5));
		assertPoint(50.0, 50.0, new Point(0, 0).transform(chained));
		assertPoint(0.0, 0.0, new Point(50, 50).transform(chained.getInverse()));
	}

	@Test
	public void gridSnapping() {
		assertEquals(45.0, Grid.snapPosition(47.0, 0.0, 9.0), EPS);
		assertEquals(7.0, Grid.snapPosition(8.9, 2.0, 5.0), EPS);
		assertEquals(-5.0, Grid.snapPosition(-4.0, 0.0, 5.0), EPS);

		Grid grid = new Grid(Point.ORIGIN, 10.0, 10.0);
		assertPoint(10.0, 15.0, grid.snapPoint(point(12, 13, ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL, ISnappablePoint.GRID_SNAP_TYPE_GRID_HALF)));
		assertPoint(12.0, 10.0, grid.snapPoint(point(12, 13, ISnappablePoint.GRID_SNAP_TYPE_FREE, ISnappablePoint.GRID_SNAP_TYPE_POINT_GRID_FULL_OBJECT_GRID_HALF)));

		// the whole group moves by one vector; the point needing the smaller correction decides
		GeoVector snapped = grid.snapObjectTranslation(Arrays.asList(
				point(1, 3, ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL, ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL),
				point(8, 7, ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL, ISnappablePoint.GRID_SNAP_TYPE_GRID_FULL)), new GeoVector(10.6, 0.5));
		assertEquals(12.0, snapped.x, EPS);
		assertEquals(3.0, snapped.y, EPS);
		// object moves use the half grid for node points
		GeoVector half = grid.snapObjectTranslation(Arrays.asList(point(0, 0, ISnappablePoint.GRID_SNAP_TYPE_POINT_GRID_FULL_OBJECT_GRID_HALF,
				ISnappablePoint.GRID_SNAP_TYPE_FREE)), new GeoVector(6, 6));
		assertEquals(5.0, half.x, EPS);
		assertEquals(6.0, half.y, EPS);
	}

	private static ISnappablePoint point(final double x, final double y, final ISnappablePoint.GridSnapType snapX, final ISnappablePoint.GridSnapType snapY) {
		return new ISnappablePoint() {
			public double getX() {
				return x;
			}

			public double getY() {
				return y;
			}

			public GridSnapType getGridSnapTypeX() {
				return snapX;
			}

			public GridSnapType getGridSnapTypeY() {
				return snapY;
			}

			public Points getObjectPoints() {
				return Points.NO_POINTS;
			}
		};
	}
}
