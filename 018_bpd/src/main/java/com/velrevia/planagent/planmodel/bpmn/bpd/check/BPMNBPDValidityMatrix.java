/*
 * Decides which pairs of BPMN diagram figures may anchor to or touch each other, and whether a
 * gateway's control-flow connections are acceptable. Each public check classifies figures through
 * private predicates that read the figure's plan element. For most kinds, those predicates also
 * require the figure to be that element's main figure (outline, gateway or data object figure), so
 * another figure of the same element does not qualify. Point-to-figure anchoring and touch share
 * the same relation-to-target rules; touch is tested in both directions and adds rules for dots
 * comments. The gateway check follows anchorings found through AnchoringContributorTraverser to
 * the elements at the far ends of its control flows. No state is kept and every method is static.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationPoint;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDActivityRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDCompetencyRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectNewRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDDataObjectRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDEventRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDGatewayRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDMessageRO;
import com.velrevia.planagent.planmodel.bpmn.bpd.access.readonly.IPMPlanElementBPMNBPDRelationRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class BPMNBPDValidityMatrix {
	
	
	
	/**
	 * Allows a relation point to anchor on the main figure of an activity, gateway, data object,
	 * new data object, message or competency, or on an event's outline. Also allows an event
	 * point, taken from its outline or its center dot, to anchor on an activity. Any other pairing
	 * is refused.
	 */
	public static boolean isPointToFigureAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationFigure destination) {
		boolean anchoringIsPossible = false;

		IPMFigureRO sourceFigure = source.getAnchoringFigure();
		IPMFigureRO destinationFigure = destination.getAnchoringFigure();
		
		// relation
		if(isRelation(sourceFigure) && isActivity(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		else if(isRelation(sourceFigure) && isEvent(destinationFigure, false)) {
			anchoringIsPossible |= true;
		}
		else if(isRelation(sourceFigure) && isGateway(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		else if(isRelation(sourceFigure) && isDataObject(destinationFigure)) {
			anchoringIsPossible |= true;
		}else if(isRelation(sourceFigure) && isDataObjectNew(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		else if(isRelation(sourceFigure) && isMessage(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		else if(isRelation(sourceFigure) && isCompetency(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		// Event
		else if (isEvent(sourceFigure, true) && isActivity(destinationFigure)) {
			anchoringIsPossible |= true;
		}
		
		
		// Applied after the kind rules, this refuses anchoring whenever source and destination
		// figures belong to the same plan element, compared by reference, even if the kinds match.
		anchoringIsPossible &= (source.getAnchoringFigure().getPlanElementRO() != destination.getAnchoringFigure().getPlanElementRO());
		
		return anchoringIsPossible;
	}

	/**
	 * Reports point-to-point anchoring as not possible for every pair of points.
	 */
	public static boolean isPointToPointAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationPoint destination) {
		boolean anchoringIsPossible = false;

		return anchoringIsPossible;
	}

	/**
	 * A touch is accepted when either figure may touch the other, so argument order does not
	 * matter. For a dots comment and an activity, it is the direction with the comment as source
	 * that succeeds.
	 */
	public static boolean isTouchValid(IPMFigureRO figure1, IPMFigureRO figure2) {
		boolean touchIsValid = false;
		touchIsValid |= isDirectedTouchValid(figure1, figure2);
		touchIsValid |= isDirectedTouchValid(figure2, figure1);
		return touchIsValid;
	}


	/**
	 * Starts from true and keeps it only when a rule matches. The rules are a relation against an
	 * event outline, activity, data object, new data object, message, gateway or competency; a
	 * dots comment against a relation or any of those kinds except a gateway; or an event,
	 * including its center dot, against an activity. Every other pair, such as two activities,
	 * ends false.
	 */
	private static boolean isDirectedTouchValid(IPMFigureRO sourceFigure, IPMFigureRO destinationFigure) {
		boolean touchIsValid = true;
		if (isRelation(sourceFigure) && isEvent(destinationFigure,false)) {
			touchIsValid |= true;
		}
		else if(isRelation(sourceFigure) && isActivity(destinationFigure)) {
			touchIsValid |= true;
		}
		else if(isRelation(sourceFigure) && isDataObject(destinationFigure)) {
			touchIsValid |= true;
		}
		else if(isRelation(sourceFigure) && isDataObjectNew(destinationFigure)) {
			touchIsValid |= true;
		}
		else if(isRelation(sourceFigure) && isMessage(destinationFigure)) {
			touchIsValid |= true;
		}
		else if(isRelation(sourceFigure) && isGateway(destinationFigure)) {
			touchIsValid |= true;
		} else if(isRelation(sourceFigure) && isCompetency(destinationFigure)) {
			touchIsValid |= true;
		// dots
		}
		else if(isDotsComment(sourceFigure)) {
			// Narrows rather than sets the result, so it depends on the destination; for example,
			// a dots comment against a gateway yields false here.
			touchIsValid &= (isRelation(destinationFigure)
							|| isActivity(destinationFigure)
							|| isEvent(destinationFigure,false)
							|| isDataObject(destinationFigure)
							|| isDataObjectNew(destinationFigure)
							|| isMessage(destinationFigure)
							|| isCompetency(destinationFigure));
		}
		// Event
		else if(isEvent(sourceFigure, true) && isActivity(destinationFigure)) {
			touchIsValid |= true;
		}
		
		else {
			// Clears the initial true for pairs that match no rule.
			touchIsValid &= false;
		}
		
		return touchIsValid;
	}

	/**
	 * Accepts every pair; the plan elements are read but not compared.
	 */
	public static boolean isCombinationValid(IPMFigureRO figure1, IPMFigureRO figure2) {
		figure1.getPlanElementRO();
		figure2.getPlanElementRO();
		
		return true;
	}

	/**
	 * Requires exactly one side of the gateway to have a single edge, either one incoming with
	 * zero or several outgoing, or the reverse; one in and one out returns false. It compares the
	 * element feeding the single edge with an element on the other side. It returns false when
	 * both are found and share a type, otherwise true. Example: one incoming flow from an activity
	 * and two outgoing flows, the first found leading to an activity, gives false.
	 */
	public static boolean isLogicalOperatorConnectionValid(IPMFigureRO logicalOperator) {
		int numberOfIncomingEdges = logicalOperator.getPlanElementRO().getNumberOfIncomingEdges();
		int numberOfOutgoingEdges = logicalOperator.getPlanElementRO().getNumberOfOutgoingEdges();
		
		if((numberOfIncomingEdges == 1 || numberOfOutgoingEdges == 1) && !(numberOfIncomingEdges == 1 && numberOfOutgoingEdges == 1)) {
			IPMPlanElementRO incomingPlanElement = null;
			IPMPlanElementRO outgoingPlanElement = null;
			final Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
			// The cast throws ClassCastException if the figure does not implement
			// IAnchoringDestinationContributor. The traverser receives an empty source list and
			// this figure as its only destination contributor.
			destinationContributors.add((IAnchoringDestinationContributor) logicalOperator);
			final Collection<com.velrevia.planagent.planmodel.anchoring.IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.emptyList(), destinationContributors );
			
			if(numberOfIncomingEdges == 1) {
				for(com.velrevia.planagent.planmodel.anchoring.IAnchoring anchoring : anchorings) {
					IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();
					IPMPointListRO controlFlowPointList = controlFlow.getPointListRO();
					// The first and last points are the two ends of the control flow; which end is
					// read depends on whether the flow enters or leaves the gateway.
					IPMPointRO startPoint = controlFlowPointList.getPointRO(0);
					IPMPointRO endPoint = controlFlowPointList.getPointRO(controlFlowPointList.getPointCount()-1);
					
					// For the single incoming flow, the start point's anchoring names the upstream
					// element. For any other flow, the end point's anchoring names where it leads,
					// and only the first non-null target found is kept for the comparison.
					if(logicalOperator.getPlanElementRO().isIncomingEdge(controlFlow)) {
						IPMAnchoringPointRO anchoringPoint = startPoint.getAnchoringRO();
						if(anchoringPoint != null) {
							incomingPlanElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
						}
					} else {
						IPMAnchoringPointRO anchoringPoint = endPoint.getAnchoringRO();
						if(anchoringPoint != null) {
							IPMPlanElementRO planElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
							if(outgoingPlanElement == null) {
								outgoingPlanElement = planElement;
							} else if(planElement != null) {
								boolean equal = outgoingPlanElement.getType().equals(planElement.getType());
							}
						}
					}
				}
				// A missing element on either side, for example a flow whose far end is not
				// anchored, counts as valid.
				if(outgoingPlanElement != null && incomingPlanElement != null 
								&& outgoingPlanElement.getType().equals(incomingPlanElement.getType())) {
					return false;
				} else {
					return true;
				}
			} else if(numberOfOutgoingEdges == 1) {
				for(com.velrevia.planagent.planmodel.anchoring.IAnchoring anchoring : anchorings) {
					IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();
					IPMPointListRO controlFlowPointList = controlFlow.getPointListRO();
					IPMPointRO startPoint = controlFlowPointList.getPointRO(0);
					IPMPointRO endPoint = controlFlowPointList.getPointRO(controlFlowPointList.getPointCount()-1);
					
					// Mirrors the incoming case. The single outgoing flow's end gives the
					// downstream element, and the first other flow with an anchored start gives
					// the upstream one.
					if(logicalOperator.getPlanElementRO().isOutgoingEdge(controlFlow)) {
						IPMAnchoringPointRO anchoringPoint = endPoint.getAnchoringRO();
						if(anchoringPoint != null) {
							outgoingPlanElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
						}
					} else {
						IPMAnchoringPointRO anchoringPoint = startPoint.getAnchoringRO();
						if(anchoringPoint != null) {
							IPMPlanElementRO planElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
							if(incomingPlanElement == null) {
								incomingPlanElement = planElement;
							} else if(planElement != null) {
								boolean equal =incomingPlanElement.getType().equals(planElement.getType());
							}
						}
					}
				}
				// Same rule as the incoming case: equal types on both sides make the connection
				// invalid.
				if(outgoingPlanElement != null && incomingPlanElement != null 
								&& outgoingPlanElement.getType().equals(incomingPlanElement.getType())) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true for any pair of figures.
	 */
	private static boolean isEventLogicalOperatorCombinationValid( IPMFigureRO eventFigure ,IPMFigureRO logicalOperator ) {
		boolean isValid = true;
		
		logicalOperator.getPlanElementRO();
		
		return isValid;
	}
	

	/**
	 * Matches on the plan element's type alone, so every figure of a relation counts, unlike most
	 * predicates below, which also require the element's main figure.
	 */
	private static boolean isRelation(IPMFigureRO figure) {
		boolean isRelation = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		isRelation |= planElement instanceof IPMPlanElementBPMNBPDRelationRO;
		return isRelation;
	}

	/**
	 * Accepts only the event's outline figure, plus its center point figure when isCenterDotValid
	 * is true. Anchoring and touch pass true only when the event is the source.
	 */
	private static boolean isEvent(IPMFigureRO figure, boolean isCenterDotValid) {
		boolean isEvent = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if(planElement instanceof IPMPlanElementBPMNBPDEventRO) {
			IPMPlanElementBPMNBPDEventRO event = (IPMPlanElementBPMNBPDEventRO)planElement;
			isEvent |= event.getOutlineFigureRO() == figure || (isCenterDotValid &&  event.getCenterPointFigureRO() == figure);
		}
		return isEvent;
	}

	/**
	 * Only the outline figure of a data object element qualifies.
	 */
	private static boolean isDataObject(IPMFigureRO figure) {
		boolean isDataObject = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if(planElement instanceof IPMPlanElementBPMNBPDDataObjectRO) {
			IPMPlanElementBPMNBPDDataObjectRO dataObject = (IPMPlanElementBPMNBPDDataObjectRO)planElement;
			isDataObject |= dataObject.getOutlineFigureRO() == figure;
		}
		return isDataObject;
	}
	
	/**
	 * For a new data object, the qualifying figure is its data object figure rather than an
	 * outline.
	 */
	private static boolean isDataObjectNew(IPMFigureRO figure) {
		boolean isDataObjectNew = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if(planElement instanceof IPMPlanElementBPMNBPDDataObjectNewRO) {
			IPMPlanElementBPMNBPDDataObjectNewRO dataObjectNew = (IPMPlanElementBPMNBPDDataObjectNewRO)planElement;
			isDataObjectNew |= dataObjectNew.getDataObjectFigureRO() == figure;
		}
		return isDataObjectNew;
	}
	
	/**
	 * Only the outline figure of a message element qualifies.
	 */
	private static boolean isMessage(IPMFigureRO figure) {
		boolean isMessage = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if(planElement instanceof IPMPlanElementBPMNBPDMessageRO) {
			IPMPlanElementBPMNBPDMessageRO message = (IPMPlanElementBPMNBPDMessageRO)planElement;
			isMessage |= message.getOutlineFigureRO() == figure;
		}
		return isMessage;
	}
	
	/**
	 * Only the outline figure of an activity element qualifies.
	 */
	private static boolean isActivity(IPMFigureRO figure) {
			boolean isActivity = false;
			IPMPlanElementRO planElement = figure.getPlanElementRO();
			if(planElement instanceof IPMPlanElementBPMNBPDActivityRO) {
				IPMPlanElementBPMNBPDActivityRO activity = (IPMPlanElementBPMNBPDActivityRO)planElement;
				isActivity |= activity.getOutlineFigureRO() == figure;
			}
			return isActivity;
	}
	
	/**
	 * Only the outline figure of a competency element qualifies.
	 */
	private static boolean isCompetency(IPMFigureRO figure) {
		boolean isCompetency = false;
		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if(planElement instanceof IPMPlanElementBPMNBPDCompetencyRO) {
			IPMPlanElementBPMNBPDCompetencyRO competency = (IPMPlanElementBPMNBPDCompetencyRO)planElement;
			isCompetency |= competency.getOutlineFigureRO() == figure;
		}
		return isCompetency;
}
	
	/**
	 * Only the gateway figure of a gateway element qualifies.
	 */
	private static boolean isGateway(IPMFigureRO figure) {
			boolean isLogicalOperator = false;
			IPMPlanElementRO planElement = figure.getPlanElementRO();
			if(planElement instanceof IPMPlanElementBPMNBPDGatewayRO) {
				IPMPlanElementBPMNBPDGatewayRO logicalOperator = (IPMPlanElementBPMNBPDGatewayRO)planElement;
				isLogicalOperator |= logicalOperator.getGatewayFigureRO() == figure;
			}
			return isLogicalOperator;
	}
	
	/**
	 * Like isRelation, this checks the element type only, so any figure of a dots comment
	 * qualifies.
	 */
	private static boolean isDotsComment(IPMFigureRO figure) {
			boolean isComment = false;
			IPMPlanElementRO planElement = figure.getPlanElementRO();
			isComment |= planElement instanceof IPMPlanElementDotsCommentRO;
			return isComment;
	}
}
