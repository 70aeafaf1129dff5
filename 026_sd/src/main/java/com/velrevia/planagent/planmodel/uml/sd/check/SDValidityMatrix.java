/*
 * Decides whether a point of one sequence-diagram figure may be anchored to a figure, line or
 * point of another. Each public check first applies its own pairing rule and then passes the
 * result through validateAnchoring. That step adds shared limits: boxes anchor by their upper
 * point, life lines only to object boxes, rules for anchoring within the same element, and no
 * loops among activation boxes. Figures are classified by the kind of their plan element and by
 * reference comparison with that element's outline or life line figure.
 */
package com.velrevia.planagent.planmodel.uml.sd.check;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Point;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationLine;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDActivationBoxRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDCallRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDObjectRW;

public class SDValidityMatrix {

	public static boolean isPointToFigureAnchoringPossible(
			IAnchoringSourcePoint source, IAnchoringDestinationFigure destination) {
		boolean anchoringIsPossible = false;

		// A point of an object, activation box or call figure may anchor anywhere on a life line
		// figure.
		anchoringIsPossible |= isLifeLineLinkable(source.getAnchoringFigure())
				&& isLifeLine(destination.getAnchoringFigure());

		anchoringIsPossible &= validateAnchoring(source, destination,
				anchoringIsPossible);

		return anchoringIsPossible;
	}

	public static boolean isPointToLineAnchoringPossible(
			IAnchoringSourcePoint source, IAnchoringDestinationLine destination) {
		boolean anchoringIsPossible = false;
		// The destination line must be vertical, for example from (10,0) to (10,50). Only call and
		// activation box points may anchor there, and the destination must be a box figure,
		// meaning an activation box or an object's outline.
		anchoringIsPossible |= Geo.equals(destination.getAnchoringDestinationPosition().start.x,
				destination.getAnchoringDestinationPosition().end.x)
				&& isBoxLinkable(source.getAnchoringFigure())
				&& isBox(destination.getAnchoringFigure());

		anchoringIsPossible &= validateAnchoring(source, destination,
				anchoringIsPossible);

		return anchoringIsPossible;
	}

	private static boolean validateAnchoring(IAnchoringSourcePoint source,
			IAnchoringDestination destination, boolean anchoring) {
		IPMFigureRO sourceFigure = source.getAnchoringFigure();
		IPMFigureRO destinationFigure = destination.getAnchoringFigure();

		IPMPlanElementRO sourcePlanElement = sourceFigure.getPlanElementRO();
		IPMPlanElementRO destinationPlanElement = destinationFigure
				.getPlanElementRO();

		boolean anchoringIsPossible = anchoring;
		// A box source may only anchor by its upper point.
		if (anchoringIsPossible && isBox(source.getAnchoringFigure())) {
			anchoringIsPossible &= isUpperAnchor(source);
		}

		// A life line may only be anchored to an object box.
		if (anchoringIsPossible && isLifeLine(sourceFigure)) {
			anchoringIsPossible &= isObjectBox(destinationFigure);
		}

		// only a life line may be anchored within its own plan element (at its object box)
		anchoringIsPossible &= source.getAnchoringFigure().getPlanElementRO() != destination
				.getAnchoringFigure().getPlanElementRO()
				^ (isLifeLine(sourceFigure) && isObjectBox(destinationFigure));

		// Rejects a link between two activation boxes when the destination already chains to the
		// source through its anchors, since that would close a loop. For example, if B hangs on A,
		// then A may not hang on B.
		if (anchoringIsPossible
				&& sourcePlanElement instanceof IPMPlanElementUMLSDActivationBoxRO
				&& destinationPlanElement instanceof IPMPlanElementUMLSDActivationBoxRO) {
			IPMPlanElementUMLSDActivationBoxRO sourceBox = (IPMPlanElementUMLSDActivationBoxRO) sourcePlanElement;
			IPMPlanElementUMLSDActivationBoxRO destinationBox = (IPMPlanElementUMLSDActivationBoxRO) destinationPlanElement;
			anchoringIsPossible &= !isAnchored(destinationBox, sourceBox);
		}

		return anchoringIsPossible;
	}

	/**
	 * Reads the anchors on the first two points of the box's geometry line, so that line needs at
	 * least two points; points without an anchor are skipped.
	 */
	private static boolean isAnchored(IPMPlanElementUMLSDActivationBoxRO source,
			IPMPlanElementUMLSDActivationBoxRO destination) {
		boolean isAnchored = false;

		IPMFigureRO sourceGeoFigure = source.getGeometryLineRO();

		IPMAnchoringPointRO sourceAnchoring1 = sourceGeoFigure
				.getPointListRO().getPointRO(0).getAnchoringRO();
		IPMAnchoringPointRO sourceAnchoring2 = sourceGeoFigure
				.getPointListRO().getPointRO(1).getAnchoringRO();

        if(sourceAnchoring1 != null) {
			isAnchored |= isAnchored(sourceAnchoring1, destination);
        }
        if(sourceAnchoring2 != null) {
			isAnchored |= isAnchored(sourceAnchoring2, destination);
        }
		
		return isAnchored;
	}

	/**
	 * Recurses through each activation box reached via anchors and is true if any box in that
	 * chain is the searched one. An anchor onto any other kind of element ends that branch.
	 */
	private static boolean isAnchored(IPMAnchoringPointRO sourceAnchroring,
			IPMPlanElementUMLSDActivationBoxRO searchedDestination) {
		boolean isAnchored = false;
		
		IAnchoringDestination destination = sourceAnchroring.getAnchoringDestination();
		
		IPMFigureRO destinationFigure = destination.getAnchoringFigure();
		IPMPlanElementRO destinationPlanElement = destinationFigure.getPlanElementRO();
		
		// follow the chain of anchored activation boxes
		if (destinationPlanElement instanceof IPMPlanElementUMLSDActivationBoxRO) {
			IPMPlanElementUMLSDActivationBoxRO destinationBox = (IPMPlanElementUMLSDActivationBoxRO) destinationPlanElement;
			isAnchored |= destinationBox==searchedDestination;
			isAnchored |= isAnchored(destinationBox, searchedDestination);
		}
		return isAnchored;
	}
	

	public static boolean isPointToPointAnchoringPossible(
			IAnchoringSourcePoint source, IAnchoringDestinationPoint destination) {
		boolean anchoringIsPossible = false;

		// A life line's point may anchor to a point of the object box in its own plan element,
		// which joins the life line to its own object.
		anchoringIsPossible |= isLifeLine(source.getAnchoringFigure())
				&& isObjectBox(destination.getAnchoringFigure())
				&& source.getAnchoringFigure().getPlanElementRO() == destination
						.getAnchoringFigure().getPlanElementRO();

		anchoringIsPossible &= validateAnchoring(source, destination,
				anchoringIsPossible);

		return anchoringIsPossible;
	}

	/**
	 * Both calls run the same check, and isDirectedTouchValid returns true, so this method does as
	 * well.
	 */
	public static boolean isTouchValid() {
		boolean touchIsValid = false;

		touchIsValid |= isDirectedTouchValid();

		touchIsValid |= isDirectedTouchValid();

		return touchIsValid;
	}

	private static boolean isDirectedTouchValid() {
		boolean touchIsValid = true;

		return touchIsValid;
	}

	/**
	 * True only for the outline figure of an object element; other figures of the same object,
	 * such as its life line, give false.
	 */
	private static boolean isObjectBox(IPMFigureRO figure) {
		boolean isObjectLine = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementUMLSDObjectRO) {
			isObjectLine |= ((IPMPlanElementUMLSDObjectRO) planElement)
					.getOutlineFigureRO() == figure;
		}

		return isObjectLine;
	}

	private static boolean isLifeLine(IPMFigureRO figure) {
		boolean isLifeLine = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementUMLSDObjectRO) {
			isLifeLine |= ((IPMPlanElementUMLSDObjectRO) planElement)
					.getLifeLineRO() == figure;
		}

		return isLifeLine;
	}

	/**
	 * Any figure of an activation box counts as a box, but for an object only its outline figure
	 * does.
	 */
	private static boolean isBox(IPMFigureRO figure) {
		boolean isBox = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementUMLSDActivationBoxRO) {
			isBox = true;
		} else if (planElement instanceof IPMPlanElementUMLSDObjectRO
				&& figure == ((IPMPlanElementUMLSDObjectRO) planElement)
						.getOutlineFigureRO()) {
			isBox = true;
		}
		return isBox;
	}

	/**
	 * Accepts elements of the three listed interface types, whichever of their figures is passed.
	 */
	private static boolean isLifeLineLinkable(IPMFigureRO figure) {
		boolean isLifeLineLinkable = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		isLifeLineLinkable |= planElement instanceof IPMPlanElementUMLSDObjectRW;
		isLifeLineLinkable |= planElement instanceof IPMPlanElementUMLSDActivationBoxRO;
		isLifeLineLinkable |= planElement instanceof IPMPlanElementUMLSDCallRO;

		return isLifeLineLinkable;
	}

	private static boolean isBoxLinkable(IPMFigureRO figure) {
		boolean isBoxLinkable = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		isBoxLinkable |= planElement instanceof IPMPlanElementUMLSDCallRO;
		isBoxLinkable |= planElement instanceof IPMPlanElementUMLSDActivationBoxRO;

		return isBoxLinkable;
	}

	/**
	 * Compares the source position with whichever of the figure's first two points has the smaller
	 * y, using the first point when the y values are equal. For example, with (5,40) and (5,10)
	 * the upper point is (5,10).
	 */
	private static boolean isUpperAnchor(IAnchoringSourcePoint source) {
		Point point = source.getAnchoringSourcePosition();
		Point upper = source.getAnchoringFigure().getPointListRO().getPoints()
				.get(0);
		Point lower = source.getAnchoringFigure().getPointListRO().getPoints()
				.get(1);
		if (upper.y>lower.y) {
			upper = lower;
		}
		return point.equalsPoint(upper);
	}
}
