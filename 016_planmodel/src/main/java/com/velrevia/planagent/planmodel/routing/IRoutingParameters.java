/*
 * Settings consulted during routing: whether bending is active, and how far a moved figure was
 * displaced. DUMMY answers false and null.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;

public interface IRoutingParameters {
	
	/**
	 * Dummy instance of routing-parameters without bending and without figure movements
	 */
	public static final IRoutingParameters DUMMY = new IRoutingParameters() {
		
		public boolean isBendingActive() {
			return false;
		}

		public GeoVector getDistanceWhenFiguresAreMoved(IPMFigureRW movedFigure) {
			return null;
		}
	};

	
	
	boolean isBendingActive();
	/**
	 * Null means no known displacement for that figure.
	 */
	GeoVector getDistanceWhenFiguresAreMoved(IPMFigureRW movedFigure);
	
}
