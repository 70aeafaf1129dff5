/*
 * Moves a point by a vector (the move itself is done by ACMovePoint) and also moves the far end of
 * one of the point's lines, so that this line keeps its horizontal or vertical force. The
 * constructor picks that line from the direction of the move, and then picks its end point.
 * initializeState computes the end point's target by keeping only the vector component across the
 * line. setStateToPost and setStateToPre then write the target or the saved source position. Both
 * anchoring contributor lists add the end point and its matching line.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import java.util.ArrayList;
import java.util.Collection;

public class ACMove2Points1Line extends ACMovePoint{

	/*
	 * constructor
	 */
	public ACMove2Points1Line (ActionContext context, IPMPointRW point, GeoVector distance, boolean removeSourceAnchorings){
		super (context, point, distance, removeSourceAnchorings);

		// Geo.equals compares with tolerance, so a move such as (0, 5) counts as purely vertical;
		// the first line is used only if it exists and is horizontal, otherwise the second line is
		// used.
		if (Geo.equals(distance.x, 0)){
			//vertical move for horizontal lines
			if (getPoint().getLine1stRW () == null || getPoint().getLine1stRW ().getForce () != IPMLineRW.FORCE_H){
				line = getPoint().getLine2ndRW ();
				isFirstLine = false;
			}
			else{
				line = getPoint().getLine1stRW ();
				isFirstLine = true;
			}
		}
		else if (Geo.equals(distance.y, 0)){
			//horizontal move for vertical lines
			if (getPoint().getLine1stRW () == null || getPoint().getLine1stRW ().getForce () != IPMLineRW.FORCE_V){
				line = getPoint().getLine2ndRW ();
				isFirstLine = false;
			}
			else{
				line = getPoint().getLine1stRW ();
				isFirstLine = true;
			}
		}
		else{
			//move along skewed line
			if (getPoint().getLine1stRW () != null && getPoint().getLine1stRW ().getForce () != IPMLineRW.FORCE_NONE){
				line = getPoint().getLine1stRW ();
				isFirstLine = true;
			}
			else{
				line = getPoint().getLine2ndRW ();
				isFirstLine = false;
			}
		}

		// The endPoint of the line to be moved.
		if (isFirstLine){
			endPoint= line.getPoint1stRW ();
		}else{
			endPoint= line.getPoint2ndRW ();
		}
	}

	/*
	 * Action implementation
	 */

	protected void initializeState () {
		super.initializeState ();

		// end point

		sourcePositionEndPoint = endPoint.getPosition ();

		// Example with distance (3, 4): on a horizontal line the end point moves by (0, 4), so the
		// line stays horizontal. Any other force takes the else branch and moves along x only.
		if (line.getForce() ==  IPMLineRW.FORCE_H){
			// calculate destination point of horizontal lines
			GeoVector h_vector = new GeoVector (0, getDistance().y);
			targetPositionEndPoint = sourcePositionEndPoint.movePoint (h_vector);
		}
		else{
			assert line.getForce() ==  IPMLineRW.FORCE_V: "line should have vertical force";
			// calculate destination point of vertical lines
			GeoVector v_vector = new GeoVector (getDistance().x, 0);
			targetPositionEndPoint = sourcePositionEndPoint.movePoint (v_vector);
		}
	}

	protected void setStateToPost () {
		// The superclass moves the point first; the end point is written after it, and
		// setStateToPre undoes the two in the same order.
		super.setStateToPost ();

		// end point
		endPoint.setPosition (targetPositionEndPoint);
	}

	protected void setStateToPre () {
		super.setStateToPre ();

		// end point
		endPoint.setPosition (sourcePositionEndPoint);
	}

	/**
	 * Point and distance are compared by reference, so two actions with equal but separate
	 * GeoVector objects are not dupes.
	 */
	public boolean isDupe (Action action) {
		boolean isDupe = false;
		if (action instanceof ACMove2Points1Line) {
			ACMove2Points1Line dupeAction = (ACMove2Points1Line) action;
			if (dupeAction.getPoint() == getPoint() &&
					dupeAction.getDistance() == getDistance()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	protected Collection getPrimaryAnchoringSourceContributors(){
		return super.getPrimaryAnchoringSourceContributors();
	}

	/**
	 * The superclass collection is copied, so adding to it never changes the superclass's own
	 * list.
	 */
	protected Collection getSecondaryAnchoringSourceContributors(){

		Collection anchoringContributors = new ArrayList(super.getSecondaryAnchoringSourceContributors());

		anchoringContributors.add(endPoint);

		// This uses the same first/second slot as the constructor's choice, so the end point's
		// line on the moved side is the one added.
		if (isFirstLine){
			if (endPoint.getLine1stRW () != null){
				anchoringContributors.add(endPoint.getLine1stRW ());
			}
		}
		else{
			if (endPoint.getLine2ndRW () != null){
				anchoringContributors.add(endPoint.getLine2ndRW ());
			}
		}

		return anchoringContributors;
	}

	/**
	 * This mirrors the secondary source list; the end point and its line are anchored at the
	 * destination as well.
	 */
	protected Collection getAnchoringDestinationContributors(){

		Collection anchoringContributors = new ArrayList(super.getAnchoringDestinationContributors());

		anchoringContributors.add(endPoint);

		if (isFirstLine){
			if (endPoint.getLine1stRW () != null){
				anchoringContributors.add(endPoint.getLine1stRW ());
			}
		}
		else{
			if (endPoint.getLine2ndRW () != null){
				anchoringContributors.add(endPoint.getLine2ndRW ());
			}
		}

		return anchoringContributors;
	}


	public String toString () {
		return "ACMove2Points1Line ()";
	}

	/*
	 * member variables
	 */

	// The translated line
	private IPMLineRW line;

	// This flag is true if the translated line is the point's first line and
	// false otherwise (therefore it must be the point's second line).
	private boolean isFirstLine;

	// The endPoint of the Line to be moved.
	private IPMPointRW endPoint;
	/**
	 * Filled by initializeState and reused by every redo and undo, so repeated calls always write
	 * the same absolute positions.
	 */
	private Point sourcePositionEndPoint;
	private Point targetPositionEndPoint;

}
