/*
 * Updates line-shape figures and first chooses which highlight to draw. When the caller's hint is
 * empty, the line takes the business highlights of the figures that its first and last points are
 * anchored to, combined by HighlightHint.min, so a connecting line follows both of its ends. The
 * chosen hint styles the start and end markers here. It is then passed to POFigure, which applies
 * it to the line body and the corona.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightRequest;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.nonpermanent.PMHighlight;
import com.velrevia.planagent.planview.view.HighlightHint;
import com.velrevia.planagent.planview.view.PVFigureLineShape;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POFigureLineShape extends POFigure {

	@Override
	public void refreshVisuals(final IHighlightHint highlightHintFromModel) {
		final IPMFigureLineShapeRO mFigureLineShape = getPMFigureLineShapeRO();
		final PVFigureLineShape pvFigureLineShape = getPVFigureLineShape();
		
		IHighlightHint highlightHint =highlightHintFromModel;
		// Only a hint that HighlightHint.isEmpty accepts is replaced; any other hint from the
		// caller is used as given.
		if(HighlightHint.isEmpty(highlightHint)) {
			final IPMPointListRO pointList = mFigureLineShape.getPointListRO();
			mFigureLineShape.getPlanElementRO().getEditIPMFiguresRO();
	
			final int pointCount = pointList.getPointCount();
			// With no points there is no end figure to follow, so the hint stays as passed in.
			// With one point, index 0 and pointCount-1 both give point 0, so the start and end
			// hints come from the same neighbour.
			if(pointCount >= 1) {
				
				final IHighlightHint businessHighlightHintOfStartFigure = getBusinessHighlightOfNeighbourFigure(pointList.getPointRO(0));
				final IHighlightHint businessHighlightHintOfEndFigure = getBusinessHighlightOfNeighbourFigure(pointList.getPointRO(pointCount-1));
	
				// For example, if the start is anchored to a business-highlighted figure and the
				// end has no anchoring, the end yields a new HighlightHint and min combines it
				// with the start's hint.
				highlightHint = HighlightHint.min(businessHighlightHintOfStartFigure, businessHighlightHintOfEndFigure);
			}
		
		}
		
		final LineMarkerAppearance lineStartMarkerAppearance = new LineMarkerAppearance(mFigureLineShape.getLineStartMarkerAppearanceRO());
		final LineMarkerAppearance lineEndMarkerAppearance = new LineMarkerAppearance(mFigureLineShape.getLineEndMarkerAppearanceRO());

		// Both markers are tested with the same condition, so either both take the highlight or
		// neither does.
		if (this.isHighlightable() && ! HighlightHint.isEmpty(highlightHint)) {
			applyHighlight(highlightHint, lineStartMarkerAppearance);
		}

		if (this.isHighlightable() && ! HighlightHint.isEmpty(highlightHint)) {
			applyHighlight(highlightHint, lineEndMarkerAppearance);
		}

		pvFigureLineShape.setLineStartMarkerAppearance(lineStartMarkerAppearance);
		pvFigureLineShape.setLineEndMarkerAppearance(lineEndMarkerAppearance);

		// The hint passed up may be the replaced one, so the line body and corona in POFigure
		// follow the same neighbour highlight as the markers.
		super.refreshVisuals(highlightHint);
	}
	
	/**
	 * Turns a neighbour's business highlight request into a hint. When there is no request it
	 * returns a new HighlightHint instead of null, so HighlightHint.min always receives two
	 * objects.
	 */
	private static IHighlightHint getBusinessHighlightOfNeighbourFigure(final IPMPointRO pointRO) {
		final IHighlightRequest highlightRequest = getBusinessHighlightRequestOfNeighbourFigure(pointRO);
		IHighlightHint highlightHint;
		if(highlightRequest != null) {
			highlightHint = highlightRequest.getHighlightHint();
		} else {
			highlightHint = new HighlightHint();
		}
		return highlightHint;
	}

	/**
	 * Finds the figure that a point is anchored to and returns the BUSINESS-level highlight
	 * request of that figure's plan element. Returns null when the point has no anchoring or that
	 * element has no business highlight.
	 */
	private static IHighlightRequest getBusinessHighlightRequestOfNeighbourFigure(final IPMPointRO pointRO) {
		IHighlightRequest highlightRequestOfNeighbourFigure;
		
		final IAnchoringSource rootSource = pointRO.getPlanElementRO().getRootSource(pointRO);
		
		// The root source's anchoring takes precedence; the point's own anchoring is used only
		// when the plan element reports no root source for the point.
		Object anchoring;
		if (rootSource != null) {
			anchoring = rootSource.getIAnchoring();
		} else {
			anchoring = pointRO.getAnchoringRO();
		}
		
		if (anchoring != null) {
			// The chain expects the anchoring to have a destination, the destination a figure, and
			// the figure a plan element.
			final PMHighlight pmHightlight = ((IAnchoring) anchoring).getAnchoringDestination().getAnchoringFigure().getPlanElementRO().getHighlight(HighlightLevel.BUSINESS);
			
			if(pmHightlight != null) {
				highlightRequestOfNeighbourFigure = pmHightlight.getHighlightRequest();
			} else {
				highlightRequestOfNeighbourFigure = null;
			}
		} else {
			highlightRequestOfNeighbourFigure = null;
		}
		return highlightRequestOfNeighbourFigure;
	}

	@Override
	public PVPlanViewPart createPlanViewPart() {
		setView(new PVFigureLineShape());

		return getPVFigureLineShape();
	}

	private IPMFigureLineShapeRO getPMFigureLineShapeRO() {
		return (IPMFigureLineShapeRO) getPMFigureRO();
	}

	private PVFigureLineShape getPVFigureLineShape() {
		return (PVFigureLineShape) getPVFigure();
	}
}
