/*
 * Models one object in a UML sequence diagram. The object is an outline figure plus a line shape
 * under the "lifeline" role. The lifeline carries a "cross" marker supplement, and the outline
 * carries a "comment" text supplement. Each read-only and read-write interface getter delegates to
 * a private lookup that fetches a figure or supplement by role, returns null when none exists, and
 * asserts there is at most one. Which end of the lifeline counts as its start or end depends on
 * whether the first point is anchored to the outline figure. Each instance keeps its own
 * transaction validator, which tightens the base figure checks with fixed point counts.
 */
package com.velrevia.planagent.planmodel.uml.sd.implementation;

import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementMarkerRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementMarkerRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementMarker;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPoint;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPointToAnchor;
import com.velrevia.planagent.planmodel.implementation.PMAnchoringPointToFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigureLineShape;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PMPoint;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;
import com.velrevia.planagent.planmodel.uml.sd.access.readonly.IPMPlanElementUMLSDObjectRO;
import com.velrevia.planagent.planmodel.uml.sd.access.readwrite.IPMPlanElementUMLSDObjectRW;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PMPlanElementUMLSDObject extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementUMLSDObjectRO, IPMPlanElementUMLSDObjectRW {
	/**
	 * The three role strings are the keys for the figure and supplement lookups below, so the
	 * figures and supplements must be stored under exactly these roles to be found.
	 */
	public static final String XML_TYPE = "uml.sd.object"; //$NON-NLS-1$
	public static final String XML_LIFELINE_ROLE = "lifeline"; //$NON-NLS-1$
	public static final String XML_SUPPLEMENT_CROSS_ROLE = "cross"; //$NON-NLS-1$
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment"; //$NON-NLS-1$
	
	@Deprecated
	public PMPlanElementUMLSDObject(final PlanModelMgr planModelMgr, final EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Deprecated
	public PMPlanElementUMLSDObject(final PlanModelMgr planModelMgr) {
		// Builds a new element and stamps it with XML_TYPE after the superclass has set it up.
		super(planModelMgr);
		setType(XML_TYPE);
	}
	
	
	public TopologyType getToplogyType() {
		return TopologyType.FLAT;
	}
	
	public Action createSetCommentAction(final String comment, final ActionContext actionContext) {
		// Returns null when the outline figure has no comment supplement, so callers must check
		// for null before running the action.
		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		return graphicalSupplementText == null ? null : new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText, comment);
	}
	
	public ITransactionValidator getTransactionValidator() {
		return transactionValidator;
	}
	
	// line shapes must keep exactly 2 points, planes exactly 4
	private final ITransactionValidator transactionValidator = new ForceValidFiguresTransactionValidator(this){
		@Override
		protected boolean isPlanObjectOk(final IPMPlanObjectRO planObject) {
			// The base check runs first, and the point-count tests only apply while the result is
			// still true. For example, a lifeline line shape with 3 points is rejected even when
			// the base validator accepts it.
			boolean isPlanObjectOk = super.isPlanObjectOk(planObject);
			
			if(isPlanObjectOk && planObject instanceof PMFigureLineShape) {
				isPlanObjectOk &= planObject.getPointListRO().getPointCount() == 2;
			}
			if(isPlanObjectOk && planObject instanceof PMFigurePlane) {
				isPlanObjectOk &= planObject.getPointListRO().getPointCount() == 4;
			}
			
			return isPlanObjectOk;
		}
	};

	
	/**
	 * The result is a one-element immutable set, so callers can't add edit figures to it.
	 */
	public Collection getEditFigures(){
		return Collections.singleton(getOutlineFigure());
	}
	
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(final IPMGraphicalSupplementRW graSuppl){
		// Both asserts run only when assertions are enabled; otherwise a supplement from another
		// element passes straight to the superclass router.
		assert (graSuppl != null) : "ref to graphSuppl is null"; //$NON-NLS-1$
		assert getPlanElementRW().equals(graSuppl.getPlanElementRW()) : "the graSuppl does not belong to this planelement"; //$NON-NLS-1$

		return super.getResizeSupplementRouter(graSuppl);
	}


	// -- interface IPMPlanElementUMLSDObjectRO ---------------

	@Override
	public IPMFigureLineShapeRO getLifeLineRO() {
		return getLifeLine();
	}

	// -- interface IPMPlanElementUMLSDObjectRW ---------------

	@Override
	public IPMFigureLineShapeRW getLifeLineRW() {
		return getLifeLine();
	}
	
	private PMFigureLineShape getLifeLine() {
		// With assertions disabled, extra lifeline entries are ignored and the first one is used,
		// while a first entry that is not a line shape fails at the cast with a
		// ClassCastException.
		final List edges = getFiguresRO(XML_LIFELINE_ROLE);
		if (edges.size() == 0) {
			return null;
		}
		assert edges.get(0) instanceof PMFigureLineShape : "edges.get(0) returned an object that is not of type PMFigureLineShape."; //$NON-NLS-1$
		assert edges.size() == 1 : "more than one edge found"; //$NON-NLS-1$
		return (PMFigureLineShape) edges.get(0);
	}
	
	/** The life line starts at whichever end is anchored to the outline figure. */
	public PMPoint getLifeLineStartPoint() {
		// Needs an existing lifeline, since a null from getLifeLine fails here. With the usual
		// 2-point lifeline, the first and last points are its two ends.
		final PMPoint startPoint = getLifeLine().getPointList().getPoint(0);
		final PMPoint endPoint = getLifeLine().getPointList().getPoint(getLifeLine().getPointList().getPointCount() - 1);

		PMPoint lifeLineStartPoint;
		// Only the first point's anchoring is examined, and the last point's anchoring never
		// affects the result.
		final PMAnchoringPoint anchoringStartPoint = startPoint.getAnchoring();
		if (anchoringStartPoint != null) {
			Object planObject;
			if (anchoringStartPoint instanceof PMAnchoringPointToAnchor) {
				// For anchor-based anchoring, the owning plan object is reached through the
				// anchor's line and that line's point list.
				planObject = ((PMAnchoringPointToAnchor) anchoringStartPoint).getAnchor().getLine().getPointList().getPlanObject();
			} else if (anchoringStartPoint instanceof PMAnchoringPointToFigure) {
				planObject = ((PMAnchoringPointToFigure) anchoringStartPoint).getFigure();
			} else {
				planObject = null;
			}
			// A reference comparison. If the first point is anchored to the outline, it is the
			// start; if it is unanchored or anchored elsewhere, the last point is the start.
			if (planObject != getOutlineFigure()) {
				lifeLineStartPoint = endPoint;
			} else {
				lifeLineStartPoint = startPoint;
			}
		} else {
			lifeLineStartPoint = endPoint;
		}
		
		return lifeLineStartPoint;
	}

	@Override
	public IPMPointRO getLifeLineStartPointRO() {
		return getLifeLineStartPoint();
	}
	
	@Override
	public IPMPointRW getLifeLineStartPointRW() {
		return getLifeLineStartPoint();
	}
	
	/**
	 * Mirrors getLifeLineStartPoint with the same test but swapped results, so for a lifeline with
	 * at least 2 points the start and end are always opposite ends.
	 */
	private PMPoint getLifeLineEndPoint() {
		final PMPoint startPoint = getLifeLine().getPointList().getPoint(0);
		final PMPoint endPoint = getLifeLine().getPointList().getPoint(getLifeLine().getPointList().getPointCount() - 1);

		PMPoint lifeLineEndPoint;
		final PMAnchoringPoint anchoringStartPoint = startPoint.getAnchoring();
		if (anchoringStartPoint != null) {
			Object planObject;
			if (anchoringStartPoint instanceof PMAnchoringPointToAnchor) {
				planObject = ((PMAnchoringPointToAnchor) anchoringStartPoint).getAnchor().getLine().getPointList().getPlanObject();
			} else if (anchoringStartPoint instanceof PMAnchoringPointToFigure) {
				planObject = ((PMAnchoringPointToFigure) anchoringStartPoint).getFigure();
			} else {
				planObject = null;
			}
			// Here an anchor to anything other than the outline makes the first point the end.
			// This is the reverse of the start-point logic.
			if (planObject != getOutlineFigure()) {
				lifeLineEndPoint = startPoint;
			} else {
				lifeLineEndPoint = endPoint;
			}
		} else {
			lifeLineEndPoint = startPoint;
		}
		
		return lifeLineEndPoint;
	}
	
	
	@Override
	public IPMPointRO getLifeLineEndPointRO() {
		return getLifeLineEndPoint();
	}

	@Override
	public IPMPointRW getLifeLineEndPointRW() {
		return getLifeLineEndPoint();
	}
	
	private PMGraphicalSupplementMarker getMarkerSupplement() {
		// The figure searched is the lifeline, not the outline, so the cross marker must hang off
		// the lifeline. Without a lifeline, this fails once assertions are off.
		final PMFigure boxFigure = getLifeLine();
		assert boxFigure != null;
		final List supplementRefs = boxFigure.getGraphicalSupplements(XML_SUPPLEMENT_CROSS_ROLE);
		assert supplementRefs != null : "supplementRefs is NULL."; //$NON-NLS-1$
		// Having no marker is a normal state and yields null; if there are several, the first is
		// used once assertions are off.
		if (supplementRefs.size() == 0) {
			return null;
		}
		assert supplementRefs.size() == 1 : "supplementRefs does not contain exactly one element"; //$NON-NLS-1$
		return (PMGraphicalSupplementMarker) supplementRefs.get(0);
	}

	@Override
	public IPMGraphicalSupplementMarkerRW getMarkerSupplementRW() {
		return getMarkerSupplement();
	}
	
	public IPMGraphicalSupplementMarkerRO getMarkerSupplementRO() {
		return getMarkerSupplement();
	}
	
	public IPMGraphicalSupplementTextRO getCommentRO() { 
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() { 
		return getComment();
	}
	
	/**
	 * The role under which getComment looks up the comment supplement on the outline figure.
	 */
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	/**
	 * The comment belongs to the outline figure, which matches where getComment searches.
	 */
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}
	
	private PMGraphicalSupplementText getComment() {
		// Assumes the outline figure is a PMFigure; a different implementation fails at this cast.
		final PMFigure outlineFigure = (PMFigure) getOutlineFigure();
		assert outlineFigure != null;
		final List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		assert supplementRefs != null; 
		// No comment yields null, which createSetCommentAction turns into a null action.
		if (supplementRefs.size() == 0) {
			return null;
		}
		assert supplementRefs.size() == 1;
		return (PMGraphicalSupplementText) supplementRefs.get(0);
	}

}
