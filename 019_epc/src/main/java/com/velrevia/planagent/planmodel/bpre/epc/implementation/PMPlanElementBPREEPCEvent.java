/*
 * Models an event in an event-driven process chain as a plan element with two figures, found by
 * role: an outer geometry figure that also serves as the outline, and an event figure nested
 * inside it. The private lookups getEventFigure, getGeometryFigure and getComment search by role
 * string, return null when nothing is found, and assert that at most one match exists. The edge
 * methods ask AnchoringContributorTraverser for every anchoring that lands on the event figure.
 * They then classify each anchoring by whether it sits on the first or last point of the
 * connecting line, and by whether that end carries a line marker.
 */
package com.velrevia.planagent.planmodel.bpre.epc.implementation;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.controllinginterface.planagent.TopologyType;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMPlanElementBPREEPCEventRW;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMFigurePlane;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;
import com.velrevia.planagent.planmodel.routing.AbstractResizeSupplementRouter;
import com.velrevia.planagent.planmodel.transactions.ForceValidPointsTransactionValidator;
import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PMPlanElementBPREEPCEvent
	extends PMPlanElementWithPlaneOutlineAndNameAndDescriptionSupplement 
	implements IPMPlanElementBPREEPCEventRO, IPMPlanElementBPREEPCEventRW
{
	/**
	 * Role strings used to look up this element's figures and its comment supplement; they must
	 * match the roles stored with the persisted figures.
	 */
	public static final String XML_FIGURE_EVENT_ROLE = "event";
	public static final String XML_FIGURE_GEOMETRYFIGURE_ROLE = "geometryFigure";
	public static final String XML_SUPPLEMENT_COMMENT_ROLE = "comment";

	
	/**
	 * Type string that only the model-manager-only constructor stamps onto a new element; the EO
	 * constructor does not call setType.
	 */
	public static final String XML_TYPE = "bpre.epc.event";	

	@Deprecated
	public PMPlanElementBPREEPCEvent(PlanModelMgr planModelMgr) {
		super(planModelMgr);
		setType(XML_TYPE);
	}

	@Deprecated
	public PMPlanElementBPREEPCEvent(PlanModelMgr planModelMgr, EOPlanElement eo) {
		super(planModelMgr, eo);
	}

	public TopologyType getToplogyType() {
		return TopologyType.DEEP;
	}

	/**
	 * Returns null when the outline figure has no comment supplement, so callers must handle a
	 * null action; otherwise the action targets that existing supplement.
	 */
	public Action createSetCommentAction(String value, ActionContext groupActionContext) {
		IPMGraphicalSupplementTextRW comment = getComment();
		if (comment == null) {
			return null;
		} else {
			return new ACSetTextGraphicalSupplementText(groupActionContext,	comment, value);
		}
	}

	public IPMGraphicalSupplementTextRO getCommentRO() {
		return getComment();
	}

	public IPMGraphicalSupplementTextRW getCommentRW() {
		return getComment();
	}

	public String getCommentTextRole() {
		return XML_SUPPLEMENT_COMMENT_ROLE;
	}

	/**
	 * Wraps the geometry figure in a singleton; if no geometry figure exists, the collection holds
	 * a single null element.
	 */
	public Collection<IPMFigureRO> getEditFigures() {
		return Collections.singleton(getGeometryFigure());
	}

	@Override
	public IPMFigurePlaneRO getEventFigureRO() {
		return getEventFigure();
	}

	@Override
	public IPMFigurePlaneRW getEventFigureRW() {
		return getEventFigure();
	}

	/**
	 * The comment is attached to the outline figure, which is the same figure that getComment
	 * searches.
	 */
	public IPMFigureRW getFigureToCommentRW() {
		return getOutlineFigureRW();
	}

	/**
	 * The cast relies on the assertion in getGeometryFigure that the geometry figure is a
	 * PMFigurePlane.
	 */
	@Override
	public IPMFigurePlaneRO getGeometryFigureRO() {
		return (IPMFigurePlaneRO) getGeometryFigure();
	}
	
	@Override
	public IPMFigurePlaneRW getGeometryFigureRW() {
		return (IPMFigurePlaneRW) getGeometryFigure();
	}

	/**
	 * The outline is the outer geometry figure, so the comment, the figure to comment and the
	 * base-class outline behaviour all use the outer symbol.
	 */
	@Override
	public PMFigure getOutlineFigure() {
		return (PMFigure)getGeometryFigure();
	} 
	
	/**
	 * Nesting and projection area use the inner event figure, not the outer outline.
	 */
	protected PMFigure getNestingInlineFigure() {
		return getEventFigure();
	}	
	
	protected IPMPlanObjectRO getProjectionAreaDefiningPlanObject() {
		return this.getEventFigure();
	}
	
	/**
	 * Checks with assertions that the supplement belongs to this element, then uses the inherited
	 * router unchanged.
	 */
	@Override
	public AbstractResizeSupplementRouter getResizeSupplementRouter(IPMGraphicalSupplementRW graphSuppl)
	{
		assert graphSuppl != null;
		assert this.getPlanElementRW().equals(graphSuppl.getPlanElementRW());
		
		return super.getResizeSupplementRouter(graphSuppl);
	}	

	
	/**
	 * Validates transactions against a fixed Point(7.5, 0) handed to
	 * ForceValidPointsTransactionValidator.
	 */
	public ITransactionValidator getTransactionValidator() {
		return new ForceValidPointsTransactionValidator(this,new Point(7.5,0));
	}	

	
	/**
	 * Counts anchorings on the event figure that come from line-shaped elements whose anchored end
	 * carries a line marker. For example, a connector whose last point is anchored here and has an
	 * end marker counts once. A connector whose first point is anchored here with no start marker
	 * is not counted.
	 */
	public int getNumberOfIncomingEdges(){
		int incomingEdges = 0;
		PMFigure outlineFigure = this.getEventFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) destinationContributors).add(outlineFigure);

		// The source list is empty, so only anchorings whose destination is the event figure are
		// returned.
		Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
		
		for (IAnchoring anchoring : anchorings) {
			IPMFigureRO anchoringFigure = anchoring.getAnchoringSource().getAnchoringFigure();
			
			// Anchorings from elements without a line-shape outline are skipped and never counted.
			if( anchoringFigure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO ){
				IPMFigureLineShapeRO anchoringFigureLineRO = ((IPMPlanElementWithLineShapeOutlineRO)anchoringFigure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				// The cast assumes that every anchoring returned here is an IPMAnchoringPointRO;
				// any other kind throws ClassCastException.
				IPMPointRO anchoringPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				
				IPMPointListRO relevantAnchoringFigureLineRO_pointList = anchoringFigureLineRO.getPointListRO();
				IPMPointRO start = relevantAnchoringFigureLineRO_pointList.getPointRO(0);
				// The last point is at index count minus one; for a four-point line this is index
				// 3.
				IPMPointRO end = relevantAnchoringFigureLineRO_pointList.getPointRO(anchoringFigureLineRO.getPointListRO().getPointCount()-1);
				
				// Each end is tested on its own, so the start and end tests can both add to the
				// count.
				if(anchoringFigureLineRO.getLineStartMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE){
					if(start.equals(anchoringPoint)){
						incomingEdges++;
					}
				}
				if(anchoringFigureLineRO.getLineEndMarkerAppearanceRO().getLineMarkerStyle() != LineMarker.NONE){
					if(end.equals(anchoringPoint)){
						incomingEdges++;
					}
				}
			}
		}
		return incomingEdges;
	}
	
	/**
	 * Mirrors getNumberOfIncomingEdges, but counts anchored ends that have no line marker
	 * (LineMarker.NONE). Despite its name, the local incomingEdges holds the outgoing count. For
	 * example, a connector whose first point is anchored here and which has no start marker counts
	 * once.
	 */
	public int getNumberOfOutgoingEdges(){
		int incomingEdges = 0;
		PMFigure outlineFigure = this.getEventFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) destinationContributors).add(outlineFigure);

		// Uses the same destination-only query as the incoming count, iterated with a raw
		// Iterator.
		Collection anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
		
		Iterator it = anchorings.iterator();
		while(it.hasNext())
		{
			IAnchoring anchoring = (IAnchoring) it.next();
			IPMFigureRO anchoringFigure = anchoring.getAnchoringSource().getAnchoringFigure();
			
			if( anchoringFigure.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO ){
				IPMFigureLineShapeRO anchoringFigureLineRO = ((IPMPlanElementWithLineShapeOutlineRO)anchoringFigure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				IPMPointRO anchoringPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				
				IPMPointListRO relevantAnchoringFigureLineRO_pointList = anchoringFigureLineRO.getPointListRO();
				IPMPointRO start = relevantAnchoringFigureLineRO_pointList.getPointRO(0);
				IPMPointRO end = relevantAnchoringFigureLineRO_pointList.getPointRO(anchoringFigureLineRO.getPointListRO().getPointCount()-1);
				
				if(anchoringFigureLineRO.getLineStartMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE){
					if(start.equals(anchoringPoint)){
						incomingEdges++;
					}
				}
				if(anchoringFigureLineRO.getLineEndMarkerAppearanceRO().getLineMarkerStyle() == LineMarker.NONE){
					if(end.equals(anchoringPoint)){
						incomingEdges++;
					}
				}
			}
		}
		return incomingEdges;
	}
	
	/**
	 * Returns true as soon as an anchoring from sourceFigure lands on the event figure at the last
	 * point of that figure's line. Line markers are not considered here, unlike in
	 * getNumberOfIncomingEdges.
	 */
	public boolean isIncomingEdge (IPMFigureRO sourceFigure){
		PMFigure outlineFigure = this.getEventFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) destinationContributors).add(outlineFigure);
		
		Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
		
		for (IAnchoring anchoring : anchorings) {
			IPMFigureRO anchoringFigure = anchoring.getAnchoringSource().getAnchoringFigure();
			
			if( anchoringFigure.equals(sourceFigure) ){
				// Requires that sourceFigure's plan element has a line-shape outline; otherwise
				// the cast throws ClassCastException.
				IPMFigureLineShapeRO anchoringFigureLineRO = ((IPMPlanElementWithLineShapeOutlineRO)sourceFigure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				IPMPointRO anchoringPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				
				IPMPointListRO relevantAnchoringFigureLineRO_pointList = anchoringFigureLineRO.getPointListRO();
				IPMPointRO end = relevantAnchoringFigureLineRO_pointList.getPointRO(anchoringFigureLineRO.getPointListRO().getPointCount()-1);
				
				if(end.equals(anchoringPoint)){
					return true;
				}
			}
		}				
		return false;
	}

	/**
	 * Same search as isIncomingEdge, but matches the first point of the source line, so a line
	 * anchored here by its start counts as outgoing.
	 */
	public boolean isOutgoingEdge (IPMFigureRO sourceFigure){
		PMFigure outlineFigure = this.getEventFigure();
		Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
		((Collection) destinationContributors).add(outlineFigure);
		
		Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
		
		for (IAnchoring anchoring : anchorings) {
			IPMFigureRO anchoringFigure = anchoring.getAnchoringSource().getAnchoringFigure();
			
			if( anchoringFigure.equals(sourceFigure) ){
				IPMFigureLineShapeRO anchoringFigureLineRO = ((IPMPlanElementWithLineShapeOutlineRO)sourceFigure.getPlanElementRO()).getOutlineFigureLineShapeRO();
				IPMPointRO anchoringPoint = ((IPMAnchoringPointRO)anchoring).getPointRO();
				
				IPMPointListRO relevantAnchoringFigureLineRO_pointList = anchoringFigureLineRO.getPointListRO();
				IPMPointRO start = relevantAnchoringFigureLineRO_pointList.getPointRO(0);
				
				if(start.equals(anchoringPoint)){
					return true;
				}
			}
		}				
		return false;
	}
	

	/**
	 * Gathers the "nameSupplement" supplements of both the geometry figure and the event figure,
	 * and returns one only when exactly one exists across both. For example, one on the geometry
	 * figure and none on the event figure returns that supplement, while one on each returns null.
	 */
	public PMGraphicalSupplementText getNameSupplement() {
		PMGraphicalSupplementText nameSupplement = null;

		//get name that is contained in the graphical symbol (geometry figure)
		IPMFigureRO gFigureRO = this.getGeometryFigure();
		List<? extends IPMGraphicalSupplementRO> geometryNamesSuppl;
		if (gFigureRO == null){
			// Gives addAll below a list to fill when there is no geometry figure, so the event
			// figure's supplements are still found.
			geometryNamesSuppl = new ArrayList<IPMGraphicalSupplementRO>(1);
		}
		else{
			//get name that is displayed below of the geometry figure
			geometryNamesSuppl = gFigureRO.getGraphicalSupplements("nameSupplement");
		}

		
		//get name supplement that is referenced through the event figure
		PMFigurePlane eventFigure = getEventFigure();
		if(eventFigure != null){
			geometryNamesSuppl.addAll(eventFigure.getGraphicalSupplements("nameSupplement"));
		}
		
		
		if (geometryNamesSuppl.size() == 1) {
			nameSupplement = (PMGraphicalSupplementText)geometryNamesSuppl.get(0);
		}
		return nameSupplement;
	}
	
	
	
	/**
	 * Looks up the comment supplement on the outline figure by role. Returns null when there is
	 * none and asserts that there is never more than one.
	 */
	private PMGraphicalSupplementText getComment() {
		PMFigure outlineFigure = this.getOutlineFigure();
		assert outlineFigure != null;
		List supplementRefs = outlineFigure.getGraphicalSupplements(XML_SUPPLEMENT_COMMENT_ROLE);
		if (supplementRefs.size() == 0) {
			return null;
		} else {
			assert supplementRefs.size() == 1;

			return (PMGraphicalSupplementText)supplementRefs.get(0);
		}
	}

	/**
	 * The single figure that contains the event symbol within the outer geometry figure.
	 * 
	 * @return the event figure, or <code>null</code> if this plan element has none.
	 */
	private PMFigurePlane getEventFigure(){
		List figures = this.getFiguresRO(XML_FIGURE_EVENT_ROLE);
		if(figures.size() == 0){
			return null;
		} else {
			// The assertions are only checked when enabled; without them, extra event figures are
			// ignored and the first one wins.
			assert figures.get(0) instanceof PMFigurePlane;
			assert figures.size() == 1 : "more than one event figure found";
			return (PMFigurePlane)figures.get(0);
		}
	}
	
	/**
	 * Returns the single geometry figure, or null; getOutlineFigure's cast to PMFigure relies on
	 * the PMFigurePlane assertion here.
	 */
	private IPMFigureRO getGeometryFigure() {
		List figures = getFiguresRO(XML_FIGURE_GEOMETRYFIGURE_ROLE);
		if(figures.size() == 0){
			return null;
		}else{
			assert figures.get(0) instanceof PMFigurePlane;
			assert figures.size() == 1;

			return (IPMFigureRO)figures.get(0);
		}
	}

	public boolean hasRelevantGeometryAdaption() {
		return true;
	}
	
	/**
	 * Only the event figure can be highlighted, and only if the base class also allows it; the
	 * outer geometry figure never is.
	 */
	@Override
	public boolean isHighlightableFigure(PMFigure figureToCheck) {
		boolean isEventFigure = figureToCheck.getRole().equals(XML_FIGURE_EVENT_ROLE);
		
		if (isEventFigure &&
			super.isHighlightableFigure(figureToCheck)) {
			return true;
		} else {
			return false;
		}
	}	

}
