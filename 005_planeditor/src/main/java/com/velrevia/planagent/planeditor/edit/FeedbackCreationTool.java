/*
 * Builds a separate feedback view that previews the effect of a pending transaction on a plan.
 * createFigure takes the visible clip from the view-part manager, and createFeedbackView walks the
 * transaction's changes, sorting them into changed figures or supplements, changed plan elements,
 * created containments, and created or removed point anchorings. From these it adds guide lines
 * bounding the changed objects' horizontal and vertical lines, highlights for newly contained
 * elements, ghosted copies of changed elements, and markers for anchorings. Every feedback item is
 * built on one shared dummy plan and rendered by one static ViewCreator.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.controllinginterface.planagent.HighlightLevel;
import com.velrevia.planagent.planeditor.figures.PFDifferentLayerViewFigure;
import com.velrevia.planagent.planeditor.figures.PFPlan;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToAnchorRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMContainmentRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMLineRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMSemanticalUnitRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.implementation.PMLine;
import com.velrevia.planagent.planmodel.implementation.PMPlan;
import com.velrevia.planagent.planmodel.implementation.PMPlanDummy;
import com.velrevia.planagent.planmodel.nonpermanent.PMArrow;
import com.velrevia.planagent.planmodel.nonpermanent.PMMarker;
import com.velrevia.planagent.planmodel.transactions.Transaction;
import com.velrevia.planagent.planview.view.HighlightHint;
import com.velrevia.planagent.planview.view.IViewPartMgr;
import com.velrevia.planagent.planview.view.PVManagedViewPart;
import com.velrevia.planagent.planview.view.PVPlanViewPart;
import com.velrevia.planagent.planview.view.PVView;
import com.velrevia.planagent.planview.viewcreator.ViewCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FeedbackCreationTool {

	/**
	 * Markers and guide arrows are constructed on this plan rather than on the plan being edited,
	 * and every call shares this one instance.
	 */
	private static final PMPlan DUMMYPLAN = PMPlanDummy.createDummyPlan();

	private static final Color CONTAINMENT_CREATED_CORONACOLOR = Color.GREEN;
	private static final double CORONA_WIDTH = 0.4;

	
	/**
	 * Goes into the hint for plan elements that the transaction created or changed, so their new
	 * state is drawn in this grey.
	 */
	private final static Color GHOST_COLOR = new Color(170, 170, 172);

	private final static LineMarker ANCHORING_REMOVE_MARKER_STYLE = LineMarker.CROSS;
	private final static Color ANCHORING_REMOVE_MARKER_COLOR = new Color(200, 64, 128);
	private final static FillColor ANCHORING_REMOVE_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private final static double ANCHORING_REMOVE_MARKER_SIZE = 0.35277777777777775;
	private final static double ANCHORING_REMOVE_MARKER_ANGLE = 0;

	private final static LineMarker ANCHORING_CREATE_MARKER_STYLE = LineMarker.DOT;
	private final static LineMarker ANCHORING_CREATE_TO_ANCHOR_MARKER_STYLE = LineMarker.DIAMOND;
	private final static Color ANCHORING_CREATE_MARKER_COLOR = new Color(64, 240, 32);
	private final static Color ANCHORING_CREATE_TO_ANCHOR_MARKER_COLOR = new Color(128, 64, 255);
	private final static Color ANCHORING_CREATE_EVIL_MARKER_COLOR = new Color(255, 0, 96);
	private final static FillColor ANCHORING_CREATE_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private final static FillColor ANCHORING_CREATE_TO_ANCHOR_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private final static FillColor ANCHORING_CREATE_EVIL_MARKER_FILLCOLOR = FillColor.TRANSPARENT;
	private final static double ANCHORING_CREATE_MARKER_SIZE = 0.35277777777777775;
	/**
	 * A to-anchor marker is half the size of the plain created-anchoring marker.
	 */
	private final static double ANCHORING_CREATE_TO_ANCHOR_MARKER_SIZE = 0.17638888888888887;
	private final static double ANCHORING_CREATE_MARKER_ANGLE = 0;

	/**
	 * Primary guide lines mark the outer extremes of the changed lines; secondary ones mark their
	 * midpoint.
	 */
	private final static ILineAppearanceRO GUIDE_LINE_PRIMARY_APPEARANCE = new LineAppearance( new Color(100, 165, 255), LineStyle.DASH, 0.35277777777777775 );
	private final static ILineAppearanceRO GUIDE_LINE_SECONDARY_APPEARANCE = new LineAppearance( new Color(120, 200, 255), LineStyle.DASHDOT, 0.35277777777777775 );
	
	/**
	 * The end appearance is this same object, so neither end of a guide line gets a marker, and
	 * editing one appearance changes both.
	 */
	private final static ILineMarkerAppearance GUIDE_LINE_START_MARKER_APPEARANCE = new LineMarkerAppearance();
	static{
		GUIDE_LINE_START_MARKER_APPEARANCE.setLineMarkerStyle(LineMarker.NONE);
	}
	private final static ILineMarkerAppearanceRO GUIDE_LINE_END_MARKER_APPEARANCE = GUIDE_LINE_START_MARKER_APPEARANCE;

	/**
	 * Shared by every method here; each feedback item is rendered by its createPVView into the
	 * caller's PVView.
	 */
	private static ViewCreator viewCreator =  new ViewCreator();
	
	/**
	 * The clip is taken in plan coordinates so that guide lines can be cut to the visible area.
	 * The resulting view part is wrapped for the manager and handed, together with planFigure, to
	 * a PFDifferentLayerViewFigure.
	 */
	public static PFDifferentLayerViewFigure createFigure(IViewPartMgr viewPartMgr, PFPlan planFigure, Transaction transaction){

		
		Rectangle clippingRectangleInPlanCoordinates = viewPartMgr.getVisiblePlanClipInPlanCoordinates(); 
		PVPlanViewPart feedbackViewPart = createFeedbackView(transaction, clippingRectangleInPlanCoordinates);
		PVManagedViewPart managedFeedbackViewPart = new PVManagedViewPart(viewPartMgr, feedbackViewPart);

		PFDifferentLayerViewFigure feedbackFigure = new PFDifferentLayerViewFigure(planFigure, managedFeedbackViewPart);

		return feedbackFigure;
	}
	
	/**
	 * Collects the transaction's changes into the sets below, then emits feedback in a fixed
	 * order: guide lines, containment highlights, ghosted plan elements, removed-anchoring
	 * markers, then created-anchoring markers. The transaction's state flag is switched between
	 * these steps and restored to its original value before returning.
	 */
	private static PVPlanViewPart createFeedbackView(Transaction transaction, Rectangle clippingRectangleInPlanCoordinates){
		PVView feedback = new PVView();

		Set<IPMPlanElementRO> changedPlanElements = new HashSet<IPMPlanElementRO>();
		Set<IPMFigureRO> changedFigures = new HashSet<IPMFigureRO> ();
		Set<IPMGraphicalSupplementRO> changedSupplements = new HashSet<IPMGraphicalSupplementRO>();
		// Keyed by ComparableAnchoring, so two entries with the same source and destination
		// objects collapse into one.
		Set<ComparableAnchoring> removedAnchorings = new HashSet<ComparableAnchoring>();
		Set<ComparableAnchoring> createdAnchorings = new HashSet<ComparableAnchoring>();
		// A list, so a containment reported more than once is not deduplicated.
		Collection<IPMContainmentRO> createdContainments = new ArrayList<IPMContainmentRO>();
		

		// Each element is cast to IModelChangeRO; any other type in getChanges() throws
		// ClassCastException.
		for(Object element : transaction.getChanges()){
			IModelChangeRO change = (IModelChangeRO)element;
			
			IPMPlanModelObjectRO modelObject = change.getPlanModelObjectRO();
			IPMSemanticalUnitRO semanticalUnit = modelObject.getISemanticalUnitRO();

			// A changed plan element contributes each of its figures that is an IPMFigurePlaneRO;
			// other figure kinds are skipped.
			if (modelObject instanceof IPMPlanElementRO) {
				IPMPlanElementRO planElement = (IPMPlanElementRO) modelObject;
				for (int i = 0; i < planElement.getFigureCount(); i++) {
					IPMFigureRO figure = planElement.getFigureRO(i);
					if (figure instanceof IPMFigurePlaneRO) {
						changedFigures.add(figure);
					}
				}
			} else {

				// A point list is traced to the plan object that owns it; any other model object
				// yields null and adds nothing to the guide lines.
				IPMPlanObjectRO changedPlanObject;

				if (modelObject instanceof IPMPlanObjectRO) {
					changedPlanObject = (IPMPlanObjectRO) modelObject;
				} else if (modelObject instanceof IPMPointListRO) {
					IPMPointListRO pointList = (IPMPointListRO) modelObject;
					changedPlanObject = pointList.getPlanObjectRO();
				} else {
					changedPlanObject = null;
				}

				if (changedPlanObject != null) {
					if (changedPlanObject instanceof IPMFigurePlaneRO) {
						IPMFigureRO figure = (IPMFigureRO) changedPlanObject;
						changedFigures.add(figure);
					} else if (changedPlanObject instanceof IPMGraphicalSupplementRO) {
						IPMGraphicalSupplementRO graphicalSupplement = (IPMGraphicalSupplementRO) changedPlanObject;
						changedSupplements.add(graphicalSupplement);
					}
				}
			}
			
			// Only CREATED and CHANGED changes of a plan element are ghosted; REMOVED and other
			// types fall through the switch.
			if(semanticalUnit instanceof IPMPlanElementRO ){
				IPMPlanElementRO planElement = (IPMPlanElementRO)semanticalUnit;

				switch (change.getType()){
					case IModelChangeRO.CREATED:
					case IModelChangeRO.CHANGED:
						changedPlanElements.add(planElement);
						break;
				}
			} else if (semanticalUnit instanceof IPMPlanRO){
				if(modelObject instanceof IPMAnchoringPointRO){
					switch (change.getType()){
						case IModelChangeRO.REMOVED:
							removedAnchorings.add(new ComparablePointAnchoring((IPMAnchoringPointRO)modelObject));
							break;
						case IModelChangeRO.CREATED:
							createdAnchorings.add( new ComparablePointAnchoring((IPMAnchoringPointRO)modelObject));
							break;
					}
				}
				if(modelObject instanceof IPMContainmentRO){
					IPMContainmentRO containment = (IPMContainmentRO)modelObject;
					switch (change.getType()){
					case IModelChangeRO.CREATED:
						createdContainments.add(containment);
						break;
				}					
				}
			}

		}
		

		// calculate intersection of sets createdAnchorings, removedAnchorings.
		Set<ComparableAnchoring> dupes = new HashSet<ComparableAnchoring>();

		// An anchoring removed and created again with the same source and destination objects has
		// no net effect, so it is dropped from both sets. Collecting the duplicates first and
		// removing them afterwards avoids changing createdAnchorings while iterating over it.
		for (ComparableAnchoring comparableAnchoring : createdAnchorings) {
			ComparableAnchoring anchoring = comparableAnchoring;
			if (removedAnchorings.contains(anchoring)) {
				dupes.add(anchoring);
			}
		}
		for (ComparableAnchoring comparableAnchoring : dupes) {
			ComparableAnchoring dupe = comparableAnchoring;
			createdAnchorings.remove(dupe);
			removedAnchorings.remove(dupe);
		}

		// The previous state is saved here and restored at the end. In between, the flag is true
		// for guide lines, containments and ghosted elements, false for the first pass over
		// removed anchorings, and true again for the remaining passes.
		boolean oldState = transaction.getState();
		transaction.setState(true);


		// create guide lines for the changed figures, or for the changed graphical supplements if no figure changed
		Set<? extends IPMPlanObjectRO> changedPlanObjects;
		if (changedFigures.isEmpty()) {
			changedPlanObjects = changedSupplements;
		} else {
			changedPlanObjects = changedFigures;
		}
		
		// One collector spans all objects, so the guide lines bound the union of their lines
		// rather than each object separately.
		GuideLineCollector guideLineCollector = new GuideLineCollector();
		for (IPMPlanObjectRO planObjectRO : changedPlanObjects) {
			 IPMPlanObjectRO planObject = planObjectRO;
			collectGuideLines(planObject, guideLineCollector);
		}
		guideLineCollector.addFeedback(feedback, clippingRectangleInPlanCoordinates);
		
		
		for (IPMContainmentRO ipmContainmentRO : createdContainments) {
			IPMContainmentRO containment = ipmContainmentRO;
			// The highlight goes on the plan element that the new containment contains.
			addFigureFeedbackCreateContainment(feedback, containment.getContainedPlanElementRO());
		}
		
		
		for (IPMPlanElementRO ipmPlanElementRO : changedPlanElements) {
			 IPMPlanElementRO planElement = ipmPlanElementRO;
			addPlanElementFeedback(feedback, planElement);
		}

		// Removed-anchoring markers read their point positions while they are built, so in this
		// pass they take the positions available with the flag false.
		transaction.setState(false);

		// deleted anchorings
		for (ComparableAnchoring comparableAnchoring : removedAnchorings) {
			ComparableAnchoring anchoring = comparableAnchoring;
			addFigureFeedbackRemoveAnchoring(feedback, anchoring.getAnchoring());
		}

		// With the flag true, this pass adds a second removal marker only for removed anchorings
		// whose source point has no created anchoring. A source re-anchored to a different
		// destination gets only the first-pass marker.
		transaction.setState(true);

		// removed anchorings whose source has not been anchored anew
		for (ComparableAnchoring comparableAnchoring : removedAnchorings) {
			ComparableAnchoring anchoring = comparableAnchoring;
			boolean recreated = false;
			for (ComparableAnchoring otherAnchoring : createdAnchorings) {
				ComparableAnchoring createdAnchoring = otherAnchoring;

				// Only the source is compared here, by identity, whereas equals also requires the
				// same destination.
				if( anchoring.getSource() == createdAnchoring.getSource()){
					recreated = true;
					break;
				}
			}
			if( !recreated){
				addFigureFeedbackRemoveAnchoring(feedback, anchoring.getAnchoring());						
			}
		}
		
		// created anchorings
		for (ComparableAnchoring comparableAnchoring : createdAnchorings ) {
			ComparableAnchoring anchoring = comparableAnchoring;
			addFigureFeedbackCreateAnchoring(feedback, anchoring.getAnchoring());
		}
		transaction.setState(oldState);
		return feedback;
	}

	/**
	 * Renders the element through the ViewCreator with a hint carrying GHOST_COLOR, so created or
	 * changed elements appear in that colour in the preview.
	 */
	private static void addPlanElementFeedback(final PVView feedback, final IPMPlanElementRO planElement) {
		final HighlightHint hint = new HighlightHint(Color.TRANSPARENT, -1.0, GHOST_COLOR, 0.8, true);
		viewCreator.createPVView(planElement, hint, feedback, true, HighlightLevel.BUSINESS, false, false);
	}

	/**
	 * Only IPMAnchoringPointRO anchorings get a marker; other anchoring kinds add nothing. The
	 * cross is placed at the current position of the anchoring's source point.
	 */
	private static void addFigureFeedbackRemoveAnchoring(final PVView feedback, final IPMAnchoringRO anchoring) {
		if (anchoring instanceof IPMAnchoringPointRO) {
			IPMAnchoringPointRO anchoringPoint = (IPMAnchoringPointRO) anchoring;

			final PMMarker marker = new PMMarker(DUMMYPLAN, anchoringPoint.getPointRO().getPosition(),
					ANCHORING_REMOVE_MARKER_STYLE, ANCHORING_REMOVE_MARKER_COLOR,
					ANCHORING_REMOVE_MARKER_FILLCOLOR,
					ANCHORING_REMOVE_MARKER_SIZE, ANCHORING_REMOVE_MARKER_ANGLE);

			viewCreator.createPVView(marker, new HighlightHint(), feedback, true, HighlightLevel.BUSINESS, false, false);
		}
	}

	/**
	 * Feeds every line of the object's point list to the collector, which decides which lines
	 * count.
	 */
	private static void collectGuideLines(IPMPlanObjectRO planObject, GuideLineCollector guideLineCollector) {
		
		IPMPointListRO pointList = planObject.getPointListRO();
		for (int i = 0; i < pointList.getLineCount(); i++) {
			IPMLineRO line = pointList.getLineRO(i);
			
			guideLineCollector.collect(line);
		}
	}

	/**
	 * Style, size and colour depend on whether the anchoring points to an anchor. For an anchoring
	 * that is not desirable, colour and fill are then replaced by the ANCHORING_CREATE_EVIL
	 * values, whatever its kind. Non-point anchorings add nothing.
	 */
	private static void addFigureFeedbackCreateAnchoring(final PVView feedback, final IPMAnchoringRO anchoring) {
		if (anchoring instanceof IPMAnchoringPointRO) {
			IPMAnchoringPointRO anchoringPoint = (IPMAnchoringPointRO) anchoring;

			LineMarker style = anchoring instanceof IPMAnchoringPointToAnchorRO ? ANCHORING_CREATE_TO_ANCHOR_MARKER_STYLE
					: ANCHORING_CREATE_MARKER_STYLE;
			double size = anchoring instanceof IPMAnchoringPointToAnchorRO ? ANCHORING_CREATE_TO_ANCHOR_MARKER_SIZE
					: ANCHORING_CREATE_MARKER_SIZE;
			Color color = anchoring instanceof IPMAnchoringPointToAnchorRO ? ANCHORING_CREATE_TO_ANCHOR_MARKER_COLOR
					: ANCHORING_CREATE_MARKER_COLOR;
			color = anchoring.isDesirable() ? color : ANCHORING_CREATE_EVIL_MARKER_COLOR;
			FillColor fillColor = anchoring instanceof IPMAnchoringPointToAnchorRO ? ANCHORING_CREATE_TO_ANCHOR_MARKER_FILLCOLOR
					: ANCHORING_CREATE_MARKER_FILLCOLOR;
			fillColor = anchoring.isDesirable() ? fillColor : ANCHORING_CREATE_EVIL_MARKER_FILLCOLOR;
			
			final PMMarker marker = new PMMarker(DUMMYPLAN, anchoringPoint.getPointRO().getPosition(),
					style, color, fillColor, size,0);
			
			viewCreator.createPVView(marker, new HighlightHint(), feedback, true, HighlightLevel.BUSINESS, false, false);
		}
	}

	/**
	 * Draws a line across the whole clip height at xPosition, but only when xPosition lies inside
	 * the clip's horizontal range, ends included. Infinite or NaN positions fail this check and
	 * draw nothing.
	 */
	private static void addFigureFeedbackVerticalLine(final PVView feedback, double xPosition, ILineAppearanceRO lineAppearance, Rectangle clippingRectangle) {
		if (xPosition >= clippingRectangle.x() && xPosition <= clippingRectangle.lowerRight.x) {

			final Line position = new Line(xPosition, clippingRectangle.y(), xPosition, clippingRectangle.lowerRight.y);
			final PMArrow marker = new PMArrow(DUMMYPLAN, position, lineAppearance, GUIDE_LINE_START_MARKER_APPEARANCE, GUIDE_LINE_END_MARKER_APPEARANCE);
			viewCreator.createPVView(marker, new HighlightHint(), feedback, true, HighlightLevel.BUSINESS, false, false);
		}
	}

	/**
	 * Horizontal counterpart: spans the clip width at yPosition and is skipped when yPosition lies
	 * outside the clip's vertical range.
	 */
	private static void addFigureFeedbackHorizontalLine(final PVView feedback, double yPosition, ILineAppearanceRO lineAppearance, Rectangle clippingRectangle) {
		if (yPosition >= clippingRectangle.y() && yPosition <= clippingRectangle.lowerRight.y) {
			
			final Line position = new Line(clippingRectangle.x(), yPosition, clippingRectangle.lowerRight.x, yPosition);
			final PMArrow marker = new PMArrow(DUMMYPLAN, position, lineAppearance, GUIDE_LINE_START_MARKER_APPEARANCE, GUIDE_LINE_END_MARKER_APPEARANCE);
			viewCreator.createPVView(marker, new HighlightHint(), feedback, true, HighlightLevel.BUSINESS, false, false);
		}
	}

	/**
	 * Marks the contained element with a hint in CONTAINMENT_CREATED_CORONACOLOR at CORONA_WIDTH,
	 * without the ghost colour used for changed elements.
	 */
	private static void addFigureFeedbackCreateContainment(final PVView feedback, IPMPlanElementRO pmPlanElement) {
		
		final HighlightHint hint = new HighlightHint(CONTAINMENT_CREATED_CORONACOLOR, CORONA_WIDTH);
		
		viewCreator.createPVView(pmPlanElement, hint, feedback, true, HighlightLevel.BUSINESS, false, false);
	}



	/**
	 * Accumulates the extreme coordinates of forced lines across all collected objects. It is used
	 * once per feedback view: collect calls come first, then addFeedback.
	 */
	private static class GuideLineCollector{
		/**
		 * Each field starts at an infinity so that the first collected coordinate replaces it; an
		 * axis with no collected lines stays at +infinity and -infinity.
		 */
		double topMost = Double.POSITIVE_INFINITY, leftMost=Double.POSITIVE_INFINITY, rightMost=Double.NEGATIVE_INFINITY, lowerMost=Double.NEGATIVE_INFINITY;

		/**
		 * A FORCE_H line contributes its y and a FORCE_V line its x, both read from the first
		 * point only; lines with any other force are ignored. For example, horizontal lines at y
		 * 10 and y 30 give topMost 10 and lowerMost 30.
		 */
		public void collect(IPMLineRO line) {
			int force = line.getForce();
			if (force == PMLine.FORCE_H ) {
				double y = line.getPoint1stRO().getPosition().y;
				topMost = Math.min(topMost, y);
				lowerMost = Math.max(lowerMost, y);
			} else 	if (force == PMLine.FORCE_V ) {
				double x = line.getPoint1stRO().getPosition().x;
				leftMost = Math.min(leftMost, x);
				rightMost = Math.max(rightMost, x);
			}
		}
		
		/**
		 * Adds up to three lines per axis: both extremes in the primary appearance and their
		 * midpoint in the secondary one, for example 10, 20 and 30 for the example above. A single
		 * line at 10 puts all three at 10. With no lines on an axis, the extremes stay infinite
		 * and their midpoint is NaN, so all three fail the clip check and nothing is drawn on that
		 * axis.
		 */
		public void addFeedback(PVView feedback, Rectangle clippingRectangle){
			FeedbackCreationTool.addFigureFeedbackHorizontalLine(feedback, topMost, FeedbackCreationTool.GUIDE_LINE_PRIMARY_APPEARANCE, clippingRectangle);
			FeedbackCreationTool.addFigureFeedbackHorizontalLine(feedback, (topMost+lowerMost)/2.0, FeedbackCreationTool.GUIDE_LINE_SECONDARY_APPEARANCE, clippingRectangle);
			FeedbackCreationTool.addFigureFeedbackHorizontalLine(feedback, lowerMost, FeedbackCreationTool.GUIDE_LINE_PRIMARY_APPEARANCE, clippingRectangle);

			FeedbackCreationTool.addFigureFeedbackVerticalLine(feedback, leftMost, FeedbackCreationTool.GUIDE_LINE_PRIMARY_APPEARANCE, clippingRectangle);
			FeedbackCreationTool.addFigureFeedbackVerticalLine(feedback, (leftMost+rightMost)/2.0, FeedbackCreationTool.GUIDE_LINE_SECONDARY_APPEARANCE, clippingRectangle);
			FeedbackCreationTool.addFigureFeedbackVerticalLine(feedback, rightMost, FeedbackCreationTool.GUIDE_LINE_PRIMARY_APPEARANCE, clippingRectangle);
		}
	}


	
}
