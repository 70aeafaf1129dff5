/*
 * Implements an OR operator plan element whose single plane outline figure carries two role-tagged
 * graphical supplements, a comment text and an OR symbol, and whose in and out degree is read from
 * the line-shaped edges anchored on that figure. No state is kept in fields. The comment and
 * symbol accessors look the supplements up on the outline figure at each call, and the edge
 * counters walk that figure's anchorings afresh, so all of them need the outline figure to exist
 * first. An attached edge end counts as incoming when it carries a line marker and as outgoing
 * when it has none.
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
import java.util.List;

public class PMPlanElementBPREEPCLogicalOperatorOR extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement implements IPMPlanElementBPREEPCLogicalOperatorRO, IPMPlanElementBPREEPCLogicalOperatorRW {

	/**
	 * Type tag that the one-argument constructor stamps on newly built elements.
	 */
	public static final String XML_TYPE = "bpre.epc.or"; //$NON-NLS-1$

	/**
	 * Role under which the comment text supplement hangs on the outline figure; getComment expects
	 * at most one supplement with this role.
	 */
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment"; //$NON-NLS-1$
	/**
	 * Role of the OR symbol supplement, looked up the same way by getORSymbol.
	 */
	public static final String XML_SUPPLEMENT_ORSYMBOL_ROLE = "orsymbol"; //$NON-NLS-1$

	/**
	 * Builds a fresh element and sets its type to XML_TYPE; the constructor taking an
	 * EOPlanElement sets no type itself.
	 */
	@Deprecated
	public PMPlanElementBPREEPCLogicalOperatorOR(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}


	@Deprecated
	public PMPlanElementBPREEPCLogicalOperatorOR(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}


	public TopologyType getToplogyType(){
		return TopologyType.DEEP;
	}

	@Override
	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}


	/**
	 * A new validator bound to this element is created on every call rather than shared.
	 */
	@Override
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidFiguresTransactionValidator(this);
	}

	/**
	 * Returns null instead of an action when the outline figure has no comment supplement, so
	 * callers must check before running it.
	 */
	@Override
	public Action createSetCommentAction(String text, ActionContext actionContext) {

		final IPMGraphicalSupplementTextRW graphicalSupplementText = getComment();
		if(graphicalSupplementText == null) {
			return null;
		}
		else {
			return new ACSetTextGraphicalSupplementText(actionContext, graphicalSupplementText,
					text
					);
		}
	}

	@Override
	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	@Override
	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	@Override
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * Yields null when no comment supplement is attached, and with assertions enabled fails if
	 * more than one is found.
	 */
	private PMGraphicalSupplementText getComment() {
		final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
		assert outlineFigure != null;

		final List <PMGraphicalSupplementText> supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefs.size()==0){
			return null;
		}
		assert supplementRefs.size()==1;
		return supplementRefs.get(0);
	}



	@Override
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRO getSymbolRO() {
		return getORSymbol();
	}

	@Override
	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW getSymbolRW() {
		return getORSymbol();
	}

	/**
	 * Same lookup as getComment but for the symbol role; both getSymbolRO and getSymbolRW go
	 * through it, so they return the identical object or both null.
	 */
	private PMGraphicalSupplementBPREEPCORSymbol getORSymbol() {
		final PMFigure outlineFigure = (PMFigure)getOutlineFigure();
		assert outlineFigure != null : "outlineFigure is NULL.";

		final List<PMGraphicalSupplementBPREEPCORSymbol> supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_ORSYMBOL_ROLE);
		assert supplementRefs != null : "supplementRefs is NULL.";

		if (supplementRefs.size()==0){
			return null;
		}
		assert supplementRefs.size()==1 : "not exactly one reference was found";
		return supplementRefs.get(0);
	}

	/**
	 * Only the outline figure is offered for editing.
	 */
	@Override
	public Collection<IPMFigureRO> getEditFigures(){
		return Collections.singleton(getOutlineFigure());
	}

	/**
	 * Asserts the supplement is non-null and belongs to this plan element, then delegates to the
	 * inherited router lookup.
	 */
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl){
		assert graphSuppl!=null;
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW());

		return super.getResizeSupplementRouter(graphSuppl);
	}

	/**
	 * Counts edge ends pointing into this operator: gathers each anchoring whose destination is
	 * the outline figure, keeps those whose source figure belongs to a line-shaped element, and
	 * adds one for each edge end that sits on the anchor point and has a line marker. For example,
	 * an edge from an event with an arrow at its end, whose last point equals the anchor point,
	 * adds 1, while its unmarked start elsewhere adds nothing.
	 */
	@Override
	public int getNumberOfIncomingEdges() {
		int nofIncoming = 0;
		final PMFigure startFigure = (PMFigure)getOutlineFigure();
		Collection<IAnchoringDestinationContributor> destinations = new ArrayList<IAnchoringDestinationContributor>();
		((Collection)destinations).add(startFigure);
		// The outline figure is the only destination passed, together with an empty first
		// collection.
		Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinations);
		for (IAnchoring anchoring : anchorings){
			final IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO){
				final IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)figure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				// Assumes each anchoring found is a point anchoring; any other kind makes this
				// cast throw ClassCastException.
				final IPMPointRO anchorPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				final IPMPointListRO edgePoints = edge.getPointListRO();
				// The first and last polyline points are the edge's two ends, and both are
				// compared with the anchor point by equals rather than identity.
				final IPMPointRO startPoint = edgePoints.getPointRO(0);
				final IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);

				// The two ends are tested independently, so an edge whose start and end both equal
				// the anchor point and both carry markers adds 2.
				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE && startPoint.equals(anchorPoint)){
					nofIncoming++;
				}
				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE && endPoint.equals(anchorPoint)){
					nofIncoming++;
				}
			}
		}
		return nofIncoming;
	}
	/**
	 * Mirrors getNumberOfIncomingEdges with the marker test inverted, so an end on the anchor
	 * point counts as outgoing when its marker style is NONE. For example, an edge leaving this
	 * operator with no marker at its start and an arrow at its end adds 1 through its start point.
	 * Together the two counts cover every line-shaped edge end that lies on its anchor point.
	 */
	@Override
	public int getNumberOfOutgoingEdges() {
		int nofOutgoing = 0;
		final PMFigure startFigure = (PMFigure)this.getOutlineFigure();
		Collection<IAnchoringDestinationContributor> destinations = new ArrayList<IAnchoringDestinationContributor>();
		((Collection)destinations).add(startFigure);
		Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinations);
		for (IAnchoring anchoring : anchorings){
			final IPMFigureRO figure = anchoring.getAnchoringSource().getAnchoringFigure();
			if (figure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO){
				final IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)figure.getPlanElementRO()).getOutlineFigureLineShapeRO();

				final IPMPointRO anchorPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				final IPMPointListRO edgePoints = edge.getPointListRO();
				final IPMPointRO startPoint = edgePoints.getPointRO(0);
				final IPMPointRO endPoint = edgePoints.getPointRO(edge.getPointListRO().getPointCount() - 1);

				if (edge.getLineStartMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE && startPoint.equals(anchorPoint)){
					nofOutgoing++;
				}
				if (edge.getLineEndMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE && endPoint.equals(anchorPoint)){
					nofOutgoing++;
				}
			}
		}
		return nofOutgoing;
	}
	/**
	 * Compares by identity, so only this exact outline figure instance gets the half-node edit
	 * type; any other figure gets the superclass answer.
	 */
	@Override
	public IPMPlanObjectRO.PlanObjectEditType getFigureEditType(final IPMFigureRO figure) {
		if(figure==this.getOutlineFigure()){
			return IPMPlanObjectRO.FIGURE_EDIT_TYPE_HALF_NODE;
		}else{
			return super.getFigureEditType(figure);
		}
	}
}
