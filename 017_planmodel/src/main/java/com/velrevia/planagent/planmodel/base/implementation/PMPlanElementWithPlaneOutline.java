/*
 * Models a plan element whose outline is a plane figure, and works out how line-shaped elements
 * attached to that outline connect to it. The two count methods walk the outline figure's own
 * anchorings and sort each attached line end by its line marker. The two boolean methods gather
 * anchorings through AnchoringContributorTraverser and test a single given line figure by whether
 * its first or last point is anchored here. Each method reads the outline through
 * getOutlineFigure() from the superclass.
 */
package com.velrevia.planagent.planmodel.base.implementation;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithPlaneOutlineRO;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithPlaneOutlineRW;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPoint;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPointToFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public abstract class PMPlanElementWithPlaneOutline extends PMPlanElementWithOutline implements
		IPMPlanElementWithPlaneOutlineRO, IPMPlanElementWithPlaneOutlineRW {

	@Deprecated
	protected PMPlanElementWithPlaneOutline(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Deprecated
	protected PMPlanElementWithPlaneOutline(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Deprecated
	protected PMPlanElementWithPlaneOutline(final PlanModelMgr planModelMgr, final PMPlan plan) {
		super(planModelMgr, plan);
	}

	/**
	 * Casts the superclass outline to a plane figure, so a ClassCastException follows if the
	 * outline is some other figure type; a null outline is passed through as null.
	 */
	public PMFigurePlane getOutlineFigurePlane() {
		return (PMFigurePlane) this.getOutlineFigure();
	}

	@Override
	public IPMFigurePlaneRO getOutlineFigurePlaneRO() {
		return this.getOutlineFigurePlane();
	}

	@Override
	public IPMFigurePlaneRW getOutlineFigurePlaneRW() {
		return this.getOutlineFigurePlane();
	}

	/**
	 * Counts attached line ends that carry a marker, such as an arrowhead, and sit on this
	 * outline. For each anchoring whose source belongs to a line-shaped element, the anchor point
	 * is compared with the line's first and last points. A line whose end marker is not NONE and
	 * whose last point is the anchor counts 1. Anchorings from elements that are not line-shaped
	 * are ignored. With no anchorings the result is 0.
	 */
	public int getNumberOfIncomingEdges() {
		int pointCount = 0;
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		int anchoringCount = outlineFigure.getAnchoringCount();
		for (int i = 0; i < anchoringCount; i++) {
			PMAnchoringPointToFigure anchoring = outlineFigure.getAnchoring(i);
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO) figure.getPlanElementRO())
						.getOutlineFigureLineShapeRO();
				IPMPointRO anchorPoint = anchoring.getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPoint = edgePoints.getPointRO(0);
				// Both start and end are checked against one anchoring, so a line whose first and
				// last points both equal the anchor point can add 2.
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);
				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE
						&& startPoint.equals(anchorPoint)) {
					pointCount++;
				}
				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE
						&& endPoint.equals(anchorPoint)) {
					pointCount++;
				}
			}
		}
		return pointCount;
	}

	/**
	 * Mirrors getNumberOfIncomingEdges but counts line ends whose marker is NONE. For example, a
	 * plain line with no markers that is anchored here by its first point adds 1 here and 0 to the
	 * incoming count. The two counts together cover every anchored line end that matches the
	 * anchor point.
	 */
	public int getNumberOfOutgoingEdges() {
		int pointCount = 0;
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		int anchoringCount = outlineFigure.getAnchoringCount();
		for (int i = 0; i < anchoringCount; i++) {
			PMAnchoringPointToFigure anchoring = outlineFigure.getAnchoring(i);
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO) figure.getPlanElementRO())
						.getOutlineFigureLineShapeRO();
				IPMPointRO anchorPoint = anchoring.getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPoint = edgePoints.getPointRO(0);
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);
				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE
						&& startPoint.equals(anchorPoint)) {
					pointCount++;
				}
				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE
						&& endPoint.equals(anchorPoint)) {
					pointCount++;
				}
			}
		}
		return pointCount;
	}

	/**
	 * Unlike the count methods, direction here comes from point order alone, and markers are
	 * ignored: true if any anchoring from sourceFigure onto this outline sits at that line's last
	 * point. The precondition is that sourceFigure belongs to a line-shaped element and that the
	 * matching anchorings are PMAnchoringPoint instances; otherwise a ClassCastException follows.
	 */
	public boolean isIncomingEdge(final IPMFigureRO sourceFigure) {
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<>();
		destinationContributors.add(outlineFigure);
		// An empty source list with this outline as the only destination collects every anchoring
		// that ends on this outline, whichever figure it starts from.
		Collection anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST,
				destinationContributors);
		for (Iterator it = anchorings.iterator(); it.hasNext();) {
			IAnchoring anchoring = (IAnchoring) it.next();
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.equals(sourceFigure)) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO) sourceFigure.getPlanElementRO())
						.getOutlineFigureLineShapeRO();
				IPMPointRO anchorPoint = ((PMAnchoringPoint) anchoring).getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);
				// Returns on the first match, so several anchorings from the same line need only
				// one to sit at the end point.
				if (endPoint.equals(anchorPoint)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same traversal as isIncomingEdge, but true when the anchoring sits at the line's first
	 * point, so a line anchored at both ends to this outline is both incoming and outgoing.
	 */
	public boolean isOutgoingEdge(final IPMFigureRO sourceFigure) {
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<>();
		destinationContributors.add(outlineFigure);
		Collection anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST,
				destinationContributors);
		for (Iterator it = anchorings.iterator(); it.hasNext();) {
			IAnchoring anchoring = (IAnchoring) it.next();
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.equals(sourceFigure)) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO) sourceFigure.getPlanElementRO())
						.getOutlineFigureLineShapeRO();
				IPMPointRO anchorPoint = ((PMAnchoringPoint) anchoring).getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPointRO = edgePoints.getPointRO(0);
				if (startPointRO.equals(anchorPoint)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Plane-outlined elements keep their fill colour when a first child is added; subclasses may
	 * override this.
	 */
	@Override
	public boolean removeFillColorWhenFirstChildIsAdded() {
		return false;
	}

}
