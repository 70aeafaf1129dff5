/*
 * Moves both end points of a line by a vector. Each end point's vector is cut down by the force of
 * its neighbouring line, so that a horizontal or vertical neighbour stays so. initializeState
 * computes both targets from the saved sources, and setStateToPost and setStateToPre write one
 * pair or the other. The line and both end points are the primary source contributors and also the
 * destination contributors; there are no secondary source contributors.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import de.plans.lib.util.Ass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ACMoveLine extends ACAbstractModifyGeometryPointsInvariant{

	/*
	 * constructor
	 */
	public ACMoveLine (ActionContext actionContext, IPMLineRW line, GeoVector distance, boolean removeSourceAnchorings){
		super (line.getPlanObjectRW(), removeSourceAnchorings, actionContext);
		// Distance must be non-null; isNop and initializeState dereference it.
		Ass.ert (distance != null);

		this.line = line;
		this.distance = distance;
	}

	/*
	 * Action implementation
	 */

	protected void initializeState () {
		super.initializeState ();

		// point 1st
		Point1st = line.getPoint1stRW ();
		sourcePositionPoint1st = Point1st.getPosition ();

		// Point 2nd
		Point2nd = line.getPoint2ndRW ();
		sourcePositionPoint2nd = Point2nd.getPosition ();

		// Both end points start from the full vector, and each one is narrowed only by its own
		// neighbouring line.
		GeoVector distance1st = distance;
		GeoVector distance2nd = distance;

		// Example with distance (3, 4): if the first point's first line is horizontal, that point
		// moves by (3, 0) and the neighbour stays horizontal; if it is vertical, the point moves
		// by (0, 4); with no force the full vector is kept.
		IPMLineRW line1st = Point1st.getLine1stRW ();
		if (line1st != null){
			if (line1st.getForce() == IPMLineRW.FORCE_H){
				// calculate destination point of horizontal lines
				distance1st = new GeoVector (distance1st.x, 0);
			}else if (line1st.getForce() == IPMLineRW.FORCE_V){
				// calculate destination point of vertical lines
				distance1st = new GeoVector (0, distance1st.y);
			}
		}

		// For the second point, its second line is checked, the neighbouring line on the other
		// side.
		IPMLineRW line2nd = Point2nd.getLine2ndRW ();
		if (line2nd != null){
			if (line2nd.getForce() == IPMLineRW.FORCE_H){
				// calculate destination point of horizontal lines
				distance2nd = new GeoVector (distance2nd.x, 0);
			}else if (line2nd.getForce() == IPMLineRW.FORCE_V){
				// calculate destination point of vertical lines
				distance2nd = new GeoVector (0, distance2nd.y);
			}
		}

		// Targets come from the positions saved above, so calling initializeState again recomputes
		// them from the current model.
		targetPositionPoint1st = sourcePositionPoint1st.movePoint (distance1st);

		targetPositionPoint2nd = sourcePositionPoint2nd.movePoint (distance2nd);
	}

	/**
	 * Only the two end points are written, with absolute positions, so repeated redo calls give
	 * the same result.
	 */
	protected void setStateToPost () {
		// Point 1st
		Point1st.setPosition (targetPositionPoint1st);

		// Point 2nd
		Point2nd.setPosition (targetPositionPoint2nd);
	}

	protected void setStateToPre () {
		// point 1st
		Point1st.setPosition (sourcePositionPoint1st);

		// Point 2nd
		Point2nd.setPosition (sourcePositionPoint2nd);
	}

	public boolean isDupe (Action action) {
		boolean isDupe = false;
		if (action instanceof ACMoveLine) {
			ACMoveLine dupeAction = (ACMoveLine) action;
			// Line and distance are compared by reference, through the getters below.
			if (dupeAction.getLine () == getLine () &&
					dupeAction.getDistance () == getDistance ()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	public boolean isNop (){
		boolean isNop = false;

		// Any vector whose abs() is at most 1e-10 counts as no move; (0, 0) is a no-op, for
		// example.
		if (distance.abs() <= 1e-10){
			isNop = true;
		}

		return isNop;
	}

	protected Collection getPrimaryAnchoringSourceContributors(){
		// Capacity 3 fits exactly the line and its two end points.
		Collection anchoringContributors = new ArrayList(3);

		anchoringContributors.add(line);
		anchoringContributors.add(line.getPoint1stRW ());
		anchoringContributors.add(line.getPoint2ndRW ());

		return anchoringContributors;
	}

	protected Collection getSecondaryAnchoringSourceContributors(){

		return Collections.EMPTY_LIST;
	}

	protected Collection getAnchoringDestinationContributors(){
		// The same three objects as the primary source contributors, so anchorings are checked
		// again at the destination for each of them.
		Collection anchoringContributors = new ArrayList(3);

		anchoringContributors.add(line);
		anchoringContributors.add(line.getPoint1stRW ());
		anchoringContributors.add(line.getPoint2ndRW ());

		return anchoringContributors;
	}


	public IPMLineRW getLine () {
		return line;
	}

	public GeoVector getDistance () {
		return distance;
	}

	public String toString () {
		return "ACMoveLine (line "+line+", distance"+distance+")";
	}

	/*
	 * member variables
	 */

	private final IPMLineRW line;
	private final GeoVector distance;

	private IPMPointRW Point1st;
	private Point sourcePositionPoint1st;
	private Point targetPositionPoint1st;

	private IPMPointRW Point2nd;
	private Point sourcePositionPoint2nd;
	private Point targetPositionPoint2nd;
}
