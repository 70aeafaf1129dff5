/*
 * A source that is a point, given as a plain point and as a polygon corner, with a boxed width, a
 * linked from-point and a force value.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.polygon.PolygonCorner;

public interface IAnchoringSourcePoint extends IAnchoringSource {
	/**
	 * Marker type with no members, so the constants below are told apart by reference and differ
	 * visibly only in their toString text.
	 */
	public static interface Force {
	}

	public static final Force FORCE_NONE = new Force() {
		@Override
		public String toString() {
			return "force none"; //$NON-NLS-1$
		}
	};
	public static final Force FORCE_HORIZONTAL = new Force() {
		@Override
		public String toString() {
			return "force horizontal"; //$NON-NLS-1$
		}
	};
	public static final Force FORCE_VERTICAL = new Force() {
		@Override
		public String toString() {
			return "force vertical"; //$NON-NLS-1$
		}
	};

	Point getAnchoringSourcePosition();

	/**
	 * Returns another source point of the same type, linking point sources to one another.
	 */
	IAnchoringSourcePoint getAnchoringSourceFromPoint();

	PolygonCorner getAnchoringSourcePositionOnPolygon();


	Double getAnchoringSourceWidth();

	Force getForce();
}
