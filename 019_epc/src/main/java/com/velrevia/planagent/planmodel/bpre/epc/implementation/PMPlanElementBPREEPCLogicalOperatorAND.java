/*
 * Plan model object for an EPC AND connector, built around an outline figure with two optional
 * supplements attached by role: a comment text and the AND symbol. The comment and symbol
 * accessors resolve their supplement from the outline figure on every call rather than caching it.
 * The incoming and outgoing edge counts come from the same walk over anchorings whose destination
 * is the outline: for each line-shaped element anchored there, the line marker at the anchored end
 * decides the direction. The outline is the single edit figure and is edited as a half node.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCLogicalOperatorRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidFiguresTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PMPlanElementBPREEPCLogicalOperatorAND
		extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement
		implements IPMPlanElementBPREEPCLogicalOperatorRO, IPMPlanElementBPREEPCLogicalOperatorRW {

	/**
	 * DO NOT MODIFY or delete this constant!
	 */
	public final static String XML_TYPE = "bpre.epc.and";
	public final static String XML_SUPPLEMENT_COMMENT_ROLE = "comment";
	/**
	 * Role of the symbol supplement on the outline figure, looked up by getANDSymbol.
	 */
	public final static String XML_SUPPLEMENT_ANDSYMBOL_ROLE = "andsymbol";

	@Deprecated
	public PMPlanElementBPREEPCLogicalOperatorAND(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		// Only a newly built element needs its type set here; the persisted variant does not call
		// setType.
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPREEPCLogicalOperatorAND(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	@Override
	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	// IPMPlanElementBPREEPCLogicalOperatorRW/RO interface

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return this.getComment();
	}

	@Override
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public Action createSetCommentAction(String comment, ActionContext actionContext) {
		IPMGraphicalSupplementTextRW textSupplement = getComment();
		// No comment supplement means no action; null is returned and callers must check for it.
		if (textSupplement == null){
			return null;
		}
		return new ACSetTextGraphicalSupplementText(actionContext, textSupplement, comment);
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		return this.getOutlineFigureRW();
	}

	private PMGraphicalSupplementText getComment(){
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null;
		List supplementRefsList = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		// An outline without a comment supplement yields null rather than an empty text.
		if (supplementRefsList.size() == 0){
			return null;
		}
		assert supplementRefsList.size() == 1;
		Object supplementRef = supplementRefsList.get(0);
		return (PMGraphicalSupplementText) supplementRef;
	}

	@Override
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getSymbolRO() {
		return this.getANDSymbol();
	}

	@Override
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW getSymbolRW() {
		return this.getANDSymbol();
	}

	@Override
	public Collection<IPMFigureRO> getEditFigures() {
		// Edits go only to the outline figure, and getFigureEditType below gives that figure
		// half-node treatment.
		return Collections.singleton(this.getOutlineFigure());
	}

	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl) {
		// Both assertions check that the supplement belongs to this element before the superclass
		// picks the router; with assertions disabled, any supplement is passed through.
		assert graphSuppl != null;
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW());
		return super.getResizeSupplementRouter(graphSuppl);
	}


	private PMGraphicalSupplementBPREEPCANDSymbol getANDSymbol() {
		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";
		List supplementRefsList = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_ANDSYMBOL_ROLE);
		assert supplementRefsList != null : "supplementRefs is NULL.";
		// A missing symbol supplement yields null for both symbol accessors; more than one trips
		// the assertion, and without assertions the first is used.
		if (supplementRefsList.size() == 0){
			return null;
		}
		assert supplementRefsList.size() == 1 : "not exactly one reference was found";
		Object supplementRef = supplementRefsList.get(0);
		return (PMGraphicalSupplementBPREEPCANDSymbol) supplementRef;
	}

	/**
	 * Counts edges pointing into this connector: an anchored line counts once for each end that
	 * has a marker other than NONE and sits exactly on the anchoring point. Example: an edge with
	 * an arrow only at its end, whose end point is anchored here, adds 1; the same edge anchored
	 * here by its unmarked start adds 0.
	 */
	@Override
	public int getNumberOfIncomingEdges() {
		int incomingEdges = 0;

		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		Collection<IAnchoringDestinationContributor> anchoringDestinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) anchoringDestinationContributors).add(outlineFigure);
		// The outline figure is passed as the only destination contributor, with an empty list as
		// the first argument, so the walk gathers the anchorings onto this connector.
		Collection anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, anchoringDestinationContributors);

		Iterator anchoringIterator = anchorings.iterator();
		while (anchoringIterator.hasNext()) {
			IAnchoring anchoring = (IAnchoring) anchoringIterator.next();
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();

			// Anchorings from figures whose element has no line shape outline are skipped, so they
			// count as neither incoming nor outgoing.
			if(figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)figure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				// Each anchoring found is cast to a point anchoring; an anchoring of another kind
				// would throw ClassCastException here.
				IPMAnchoringPointRO anchoringPoint = (IPMAnchoringPointRO) anchoring;
				IPMPointRO anchorPoint = anchoringPoint.getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPoint = edgePoints.getPointRO(0);
				// These are the first and last points of the line; for a one-point line they are
				// the same point, so both checks below compare against it.
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);

				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE &&
					startPoint.equals(anchorPoint)) {
					incomingEdges++;
				}

				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE &&
					endPoint.equals(anchorPoint)) {
					incomingEdges++;
				}
			}
		}
		return incomingEdges;
	}

	/**
	 * Mirror of getNumberOfIncomingEdges over the same anchored lines, except that an end counts
	 * when its marker is NONE. Example: a line whose unmarked start is anchored here and whose
	 * arrowed end lies elsewhere adds 1 to this count.
	 */
	@Override
	public int getNumberOfOutgoingEdges() {
		// Despite its name, this counter holds the outgoing count.
		int incomingEdges = 0;

		PMFigure outlineFigure = (PMFigure) this.getOutlineFigure();
		Collection<IAnchoringDestinationContributor> anchoringDestinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) anchoringDestinationContributors).add(outlineFigure);
		Collection anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, anchoringDestinationContributors);

		Iterator anchoringIterator = anchorings.iterator();
		while (anchoringIterator.hasNext()) {
			IAnchoring anchoring = (IAnchoring) anchoringIterator.next();
			IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();

			if(figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
				IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)figure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				IPMAnchoringPointRO anchoringPoint = (IPMAnchoringPointRO) anchoring;
				IPMPointRO anchorPoint = anchoringPoint.getPointRO();
				IPMPointListRO edgePoints = edge.getPointListRO();
				IPMPointRO startPoint = edgePoints.getPointRO(0);
				IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);

				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE &&
					startPoint.equals(anchorPoint)) {
					incomingEdges++;
				}

				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE &&
					endPoint.equals(anchorPoint)) {
					incomingEdges++;
				}
			}
		}
		return incomingEdges;
	}
	
	@Override
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(IPMFigureRO editFigure) {
		final IPMPlanObjectRO.PlanObjectEditType editType;
		// Reference comparison: only the very object returned by getOutlineFigure is treated as a
		// half node; any other figure gets the superclass's edit type.
		if (editFigure == getOutlineFigure()) {
			editType = IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE;
		} else {
			editType = super.getFigureEditType(editFigure);
		}
		return editType;
	}
}
