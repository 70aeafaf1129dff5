// Stand-in for the maker's library interface com.velrevia.lib.geometry.snap.ISnappablePoint (no registry serves it), written from its callers in this project.
package com.velrevia.lib.geometry.snap;

import com.velrevia.lib.geometry.Points;

/**
 * A point that {@link Grid} may snap, with a snap rule per axis.
 */
public interface ISnappablePoint {

	/** How one coordinate of a point is snapped. */
	enum GridSnapType {
		/** not snapped */
		FREE,
		/** to the grid lines */
		GRID_FULL,
		/** to the grid lines and the lines half way between them */
		GRID_HALF,
		/** to the grid lines when the point is moved alone, to half grid when its object is moved */
		POINT_GRID_FULL_OBJECT_GRID_HALF
	}

	GridSnapType GRID_SNAP_TYPE_FREE = GridSnapType.FREE;
	GridSnapType GRID_SNAP_TYPE_GRID_FULL = GridSnapType.GRID_FULL;
	GridSnapType GRID_SNAP_TYPE_GRID_HALF = GridSnapType.GRID_HALF;
	GridSnapType GRID_SNAP_TYPE_POINT_GRID_FULL_OBJECT_GRID_HALF = GridSnapType.POINT_GRID_FULL_OBJECT_GRID_HALF;

	double getX();

	double getY();

	GridSnapType getGridSnapTypeX();

	GridSnapType getGridSnapTypeY();

	/** All points of the object this point belongs to. */
	Points getObjectPoints();
}
