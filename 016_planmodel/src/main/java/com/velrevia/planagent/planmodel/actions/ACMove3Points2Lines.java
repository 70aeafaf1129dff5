/*
 * Moves a point where two lines meet (the move itself is done by ACMovePoint) and also moves the
 * far end of each line: the first line's first point and the second line's second point. The
 * constructor needs both of the point's lines to be non-null, because it dereferences them at
 * once. initializeState moves each end point only across its own line's axis, so horizontal and
 * vertical lines keep their force. setStateToPost and setStateToPre write the saved positions
 * after the superclass has moved the junction. The anchoring contributor lists add both end points
 * together with one line of each.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import java.util.ArrayList;
import java.util.Collection;

public class ACMove3Points2Lines extends ACMovePoint{

	/**
	 * The two lines and their far end points are fixed at construction, so later changes to the
	 * point's lines do not affect this action.
	 */
	private final IPMLineRW firstLine;
	private final IPMLineRW secondLine;
	private final IPMPointRW firstPoint;
	private final IPMPointRW secondPoint;

	/**
	 * Source and target positions are set only by initializeState; setStateToPost and
	 * setStateToPre read them.
	 */
	private Point sourcePositionFirstPoint;
	private Point targetPositionFirstPoint;
	private Point sourcePositionSecondPoint;
	private Point targetPositionSecondPoint;

	/*
	 * constructor
	 */
	public ACMove3Points2Lines (ActionContext context, IPMPointRW point, GeoVector distance, boolean removeSourceAnchorings){
		super (context, point, distance, removeSourceAnchorings);
		firstLine = getPoint().getLine1stRW ();
		secondLine = getPoint().getLine2ndRW ();

		// Point is junction of two lines!
		firstPoint = firstLine.getPoint1stRW ();
		// The assertions are checked only when assertions are enabled, and they require the point
		// not to be the chosen far end of either line.
		assert ! firstPoint.equals (getPoint ()) : "point should not be firstPoint";

		secondPoint = secondLine.getPoint2ndRW ();
		assert ! secondPoint.equals (getPoint ()) : "point should not be secondPoint";
	}

	/*
	 * Action implementation
	 */

	protected void initializeState () {
		super.initializeState ();

		sourcePositionFirstPoint = firstPoint.getPosition ();
		// Example with distance (2, -3): if the first line is horizontal, firstPoint moves by (0,
		// -3); if it is vertical, it moves by (2, 0).
		if (firstLine.getForce() ==  IPMLineRW.FORCE_H){
			// calculate destination point of horizontal lines
			GeoVector h_vector = new GeoVector (0, getDistance().y);
			targetPositionFirstPoint = sourcePositionFirstPoint.movePoint (h_vector);
		}
		else{
			assert firstLine.getForce() ==  IPMLineRW.FORCE_V: "line should have vertical force";
			// calculate destination point of vertical lines
			GeoVector v_vector = new GeoVector (getDistance().x, 0);
			targetPositionFirstPoint = sourcePositionFirstPoint.movePoint (v_vector);
		}

		sourcePositionSecondPoint = secondPoint.getPosition ();

		// The second line is handled on its own, so the two end points may move along different
		// axes.
		if (secondLine.getForce() ==  IPMLineRW.FORCE_H){
			// calculate destination point of horizontal lines
			GeoVector h_vector = new GeoVector (0, getDistance().y);
			targetPositionSecondPoint = sourcePositionSecondPoint.movePoint (h_vector);
		}
		else{
			assert secondLine.getForce() ==  IPMLineRW.FORCE_V: "line should have vertical force";
			// calculate destination point of vertical lines
			GeoVector v_vector = new GeoVector (getDistance().x, 0);
			targetPositionSecondPoint = sourcePositionSecondPoint.movePoint (v_vector);
		}

	}

	protected void setStateToPost () {
		// The superclass moves the junction point first; then both far ends get their precomputed
		// targets.
		super.setStateToPost ();

		// end points of both lines
		firstPoint.setPosition (targetPositionFirstPoint);
		secondPoint.setPosition (targetPositionSecondPoint);
	}

	protected void setStateToPre () {
		super.setStateToPre ();

		// end points of both lines
		firstPoint.setPosition (sourcePositionFirstPoint);
		secondPoint.setPosition (sourcePositionSecondPoint);
	}

	/**
	 * The identity check on point and distance matches the other move actions, so equal but
	 * separate vectors are not dupes.
	 */
	public boolean isDupe (Action action) {
		boolean isDupe = false;
		if (action instanceof ACMove3Points2Lines) {
			ACMove3Points2Lines dupeAction = (ACMove3Points2Lines) action;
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
	 * This copies the superclass list, then adds firstPoint with its first line and secondPoint
	 * with its second line, adding each line only when it is non-null.
	 */
	protected Collection getSecondaryAnchoringSourceContributors(){

		Collection anchoringContributors = new ArrayList(super.getSecondaryAnchoringSourceContributors());

		anchoringContributors.add(firstPoint);
		if (firstPoint.getLine1stRW () != null){
			anchoringContributors.add(firstPoint.getLine1stRW ());
		}
		anchoringContributors.add(secondPoint);
		if (secondPoint.getLine2ndRW () != null){
			anchoringContributors.add(secondPoint.getLine2ndRW ());
		}

		return anchoringContributors;
	}

	/**
	 * Built the same way as the secondary source list, so the same objects are anchored at the
	 * destination.
	 */
	protected Collection getAnchoringDestinationContributors(){

		Collection anchoringContributors = new ArrayList(super.getAnchoringDestinationContributors());

		anchoringContributors.add(firstPoint);
		if (firstPoint.getLine1stRW () != null){
			anchoringContributors.add(firstPoint.getLine1stRW ());
		}
		anchoringContributors.add(secondPoint);
		if (secondPoint.getLine2ndRW () != null){
			anchoringContributors.add(secondPoint.getLine2ndRW ());
		}

		return anchoringContributors;
	}


	public String toString () {
		return "ACMove3Points2Lines ()";
	}

}
