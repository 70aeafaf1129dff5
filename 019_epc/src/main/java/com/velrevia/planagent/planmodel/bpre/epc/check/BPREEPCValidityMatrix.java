/*
 * Decides which pairings of figures in a process diagram are allowed: where a point may anchor
 * onto a figure, which figures may touch, which plan elements may be combined, and whether a
 * logical operator's wiring is consistent. All methods are static and keep no state, reading the
 * model only through read-only interfaces. The public checks classify figures with the private is*
 * helpers, which test the plan element type and, for most kinds, also whether the figure is that
 * element's main figure. The operator checks walk the anchorings on the operator figure to reach
 * the elements at the far ends of its control flows.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationFigure;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourcePoint;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCCompetencyRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCEventRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCFunctionRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCStorageRO;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCLogicalOperatorAND;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCLogicalOperatorOR;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCLogicalOperatorXOR;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMPlanElementDotsCommentRO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class BPREEPCValidityMatrix {
	/**
	 * Returns true only when the point belongs to a control flow and the figure is the main figure
	 * of a function, event, logical operator, storage or competency; any other source, such as a
	 * dots comment, gives false.
	 */
	public static boolean isPointToFigureAnchoringPossible(IAnchoringSourcePoint source, IAnchoringDestinationFigure destination) {
		boolean anchoringIsPossible = false;

		IPMFigureRO sourceFigure = source.getAnchoringFigure();
		IPMFigureRO destinationFigure = destination.getAnchoringFigure();

		if (BPREEPCValidityMatrix.isControlFlow(sourceFigure) && BPREEPCValidityMatrix.isFunction(destinationFigure)) {
			anchoringIsPossible |= true;
		} else if (BPREEPCValidityMatrix.isControlFlow(sourceFigure) && BPREEPCValidityMatrix.isEvent(destinationFigure)) {
			anchoringIsPossible |= true;
		} else if (BPREEPCValidityMatrix.isControlFlow(sourceFigure) && BPREEPCValidityMatrix.isLogicalOperator(destinationFigure)) {
			anchoringIsPossible |= true;
		} else if (BPREEPCValidityMatrix.isControlFlow(sourceFigure) && BPREEPCValidityMatrix.isStorage(destinationFigure)) {
			anchoringIsPossible |= true;
		} else if (BPREEPCValidityMatrix.isControlFlow(sourceFigure) && BPREEPCValidityMatrix.isCompetency(destinationFigure)) {
			anchoringIsPossible |= true;
		}

		// An allowed pair is turned back to false when both figures belong to the same plan
		// element, so a control flow never anchors onto itself.
		anchoringIsPossible &= (source.getAnchoringFigure().getPlanElementRO() != destination.getAnchoringFigure().getPlanElementRO());
		return anchoringIsPossible;
	}

	/**
	 * Point-to-point anchoring is refused for every pair.
	 */
	public static boolean isPointToPointAnchoringPossible() {
		return false;
	}

	/**
	 * Symmetric: the pair is valid if either direction passes, so (comment, function) and
	 * (function, comment) give the same answer.
	 */
	public static boolean isTouchValid(IPMFigureRO figure1, IPMFigureRO figure2) {
		boolean touchIsValid = false;
		touchIsValid |= isDirectedTouchValid(figure1, figure2);
		touchIsValid |= isDirectedTouchValid(figure2, figure1);
		return touchIsValid;
	}

	/**
	 * Starts at true, and only the comment branch or the final else can clear it, so the four
	 * control-flow branches keep true. A control flow touching a competency falls to the else and
	 * is rejected. Example: control flow to event gives true, function to event gives false.
	 */
	private static boolean isDirectedTouchValid(IPMFigureRO sourceFigure, IPMFigureRO destinationFigure) {
		boolean touchIsValid = true;

		if (isControlFlow(sourceFigure) && isEvent(destinationFigure)) {
			touchIsValid |= true;
		} else if (isControlFlow(sourceFigure) && isFunction(destinationFigure)) {
			touchIsValid |= true;
		} else if (isControlFlow(sourceFigure) && isStorage(destinationFigure)) {
			touchIsValid |= true;
		} else if (isControlFlow(sourceFigure) && isLogicalOperator(destinationFigure)) {
			touchIsValid |= true;
		} else if (isDotsComment(sourceFigure)) {
			// A dots comment may touch a control flow or the main figure of a function, event,
			// storage or competency, but not a logical operator.
			touchIsValid &= isControlFlow(destinationFigure)
					|| isFunction(destinationFigure)
					|| isEvent(destinationFigure)
					|| isStorage(destinationFigure)
					|| isCompetency(destinationFigure);
		} else {
			touchIsValid &= false;
		}

		return touchIsValid;
	}

	/**
	 * The checks are ordered and the first match wins, so storage on either side beats every later
	 * rule: storage with competency gives true. Only the event-first, operator-second order
	 * reaches the operator rule; the other order ends at the final true.
	 */
	public static boolean isCombinationValid(IPMFigureRO figure1, IPMFigureRO figure2) {
		IPMPlanElementRO planElement1 = figure1.getPlanElementRO();
		IPMPlanElementRO planElement2 = figure2.getPlanElementRO();

		if (planElement1 instanceof IPMPlanElementBPREEPCStorageRO || planElement2 instanceof IPMPlanElementBPREEPCStorageRO) {
			return true;
		}

		if (planElement1 instanceof IPMPlanElementBPREEPCFunctionRO && planElement2 instanceof IPMPlanElementBPREEPCFunctionRO) {
			return false;
		}

		if (planElement1 instanceof IPMPlanElementBPREEPCEventRO && planElement2 instanceof IPMPlanElementBPREEPCEventRO) {
			return false;
		}

		if (planElement1 instanceof IPMPlanElementBPREEPCCompetencyRO || planElement2 instanceof IPMPlanElementBPREEPCCompetencyRO) {
			return false;
		}

		if (planElement1 instanceof IPMPlanElementBPREEPCEventRO && planElement2 instanceof IPMPlanElementBPREEPCLogicalOperatorRO) {
			return isEventLogicalOperatorCombinationValid(figure1, figure2);
		}

		return true;
	}

	// A logical operator must either split (one incoming edge) or join (one outgoing edge).
	public static boolean isLogicalOperatorConnectionValid(IPMFigureRO logicalOperator) {
		// The counts come from the plan element and decide whether the operator is handled as a
		// split or a join.
		int numberOfIncomingEdges = logicalOperator.getPlanElementRO().getNumberOfIncomingEdges();
		int numberOfOutgoingEdges = logicalOperator.getPlanElementRO().getNumberOfOutgoingEdges();

		// Exactly one count must equal 1: in=1,out=3 is a split and in=2,out=1 a join, while
		// in=1,out=1 or in=2,out=2 returns false.
		if ((numberOfIncomingEdges == 1 || numberOfOutgoingEdges == 1) && !(numberOfIncomingEdges == 1 && numberOfOutgoingEdges == 1)) {
			IPMPlanElementRO incomingPlanElement = null;
			IPMPlanElementRO outgoingPlanElement = null;

			Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
			destinationContributors.add((IAnchoringDestinationContributor)logicalOperator);

			// The neighbouring elements are found through the anchoring of each flow's start or
			// end point, not through the operator's edge lists.
			Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);

			// Split case: the single incoming flow's start point names the predecessor, and every
			// other anchored flow is taken as outgoing, its end point naming a successor.
			if (numberOfIncomingEdges == 1) {
				for (IAnchoring anchoring : anchorings) {
					IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();

					IPMPointListRO controlFlowPointList = controlFlow.getPointListRO();
					IPMPointRO startPoint = controlFlowPointList.getPointRO(0);
					IPMPointRO endPoint = controlFlowPointList.getPointRO(controlFlowPointList.getPointCount() - 1);

					if (logicalOperator.getPlanElementRO().isIncomingEdge(controlFlow)) {
						IPMAnchoringPointRO anchoringPoint = startPoint.getAnchoringRO();
						if (anchoringPoint != null) {
							incomingPlanElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
						}
					} else {
						IPMAnchoringPointRO anchoringPoint = endPoint.getAnchoringRO();
						if (anchoringPoint != null) {
							IPMPlanElementRO planElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
							// The first successor found becomes the reference; each later one must
							// share its type unless either is a logical operator. Example: XOR to
							// a function and an event returns false, XOR to a function and an AND
							// passes.
							if (outgoingPlanElement == null) {
								outgoingPlanElement = planElement;
							} else if (planElement != null) {
								if (!outgoingPlanElement.getType().equals(planElement.getType())) {
									if (!(planElement instanceof IPMPlanElementBPREEPCLogicalOperatorRO) && !(outgoingPlanElement instanceof IPMPlanElementBPREEPCLogicalOperatorRO)) {
										return false;
									}
								}
							}
						}
					}
				}

				// A split may not lead to its predecessor's type: event, XOR, event gives false,
				// while event, XOR, function passes. Only the reference successor is compared.
				if (outgoingPlanElement != null && incomingPlanElement != null && outgoingPlanElement.getType().equals(incomingPlanElement.getType())) {
					return false;
				}
			} else if (numberOfOutgoingEdges == 1) {
				for (IAnchoring anchoring : anchorings) {
					IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();

					IPMPointListRO controlFlowPointList = controlFlow.getPointListRO();
					IPMPointRO startPoint = controlFlowPointList.getPointRO(0);
					IPMPointRO endPoint = controlFlowPointList.getPointRO(controlFlowPointList.getPointCount() - 1);

					if (logicalOperator.getPlanElementRO().isOutgoingEdge(controlFlow)) {
						IPMAnchoringPointRO anchoringPoint = endPoint.getAnchoringRO();
						if (anchoringPoint != null) {
							outgoingPlanElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
						}
					} else {
						IPMAnchoringPointRO anchoringPoint = startPoint.getAnchoringRO();
						if (anchoringPoint != null) {
							IPMPlanElementRO planElement = anchoringPoint.getAnchoringDestination().getAnchoringFigure().getPlanElementRO();
							if (incomingPlanElement == null) {
								incomingPlanElement = planElement;
							} else if (planElement != null) {
								if (!incomingPlanElement.getType().equals(planElement.getType())) {
									if (!(planElement instanceof IPMPlanElementBPREEPCLogicalOperatorRO) && !(incomingPlanElement instanceof IPMPlanElementBPREEPCLogicalOperatorRO)) {
										return false;
									}
								}
							}
						}
					}
				}

				// A join may not lead to its predecessors' type, so function, AND, function is
				// rejected.
				if (outgoingPlanElement != null && incomingPlanElement != null && outgoingPlanElement.getType().equals(incomingPlanElement.getType())) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * AND is accepted at once. For OR or XOR with exactly one incoming edge, the pair fails when
	 * any flow anchored on the operator is an outgoing edge of the event, that is, the event feeds
	 * a splitting OR or XOR; joins stay valid.
	 */
	private static boolean isEventLogicalOperatorCombinationValid(IPMFigureRO eventFigure, IPMFigureRO logicalOperator) {
		boolean isValid = true;

		IPMPlanElementRO logicalOperatorPE = logicalOperator.getPlanElementRO();

		// Tests implementation classes, not read-only interfaces, so an operator of any other
		// class skips both branches and stays valid.
		if (logicalOperatorPE instanceof PMPlanElementBPREEPCLogicalOperatorAND) {
			return true;
		} else if (logicalOperatorPE instanceof PMPlanElementBPREEPCLogicalOperatorOR || logicalOperatorPE instanceof PMPlanElementBPREEPCLogicalOperatorXOR) {
			if (logicalOperatorPE.getNumberOfIncomingEdges() == 1) {
				Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList<IAnchoringDestinationContributor>();
				destinationContributors.add((IAnchoringDestinationContributor)logicalOperator);

				Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
				// All anchorings are scanned without stopping; one match is enough to make the
				// result false.
				for (IAnchoring anchoring : anchorings) {
					IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();

					if (eventFigure.getPlanElementRO().isOutgoingEdge(controlFlow)) {
						isValid = false;
					}
				}
			}
		}

		return isValid;
	}

	/**
	 * Tests the element type alone, so any figure of a control flow element counts.
	 */
	private static boolean isControlFlow(IPMFigureRO figure) {
		boolean isControlFlow = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();

		isControlFlow |= planElement instanceof IPMPlanElementBPREEPCControlFlowRO;

		return isControlFlow;
	}

	/**
	 * True only for the event's own event figure, compared by identity; another figure of the same
	 * event gives false.
	 */
	private static boolean isEvent(IPMFigureRO figure) {
		boolean isEvent = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementBPREEPCEventRO) {
			IPMPlanElementBPREEPCEventRO event = (IPMPlanElementBPREEPCEventRO)planElement;
			isEvent |= (event.getEventFigureRO() == figure);
		}

		return isEvent;
	}

	/**
	 * The same pattern as isEvent, used also by isFunction, isCompetency and isLogicalOperator:
	 * the figure must be identical to the element's outline figure.
	 */
	private static boolean isStorage(IPMFigureRO figure) {
		boolean isStorage = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementBPREEPCStorageRO) {
			IPMPlanElementBPREEPCStorageRO storage = (IPMPlanElementBPREEPCStorageRO)planElement;
			isStorage |= (storage.getOutlineFigureRO() == figure);
		}

		return isStorage;
	}

	private static boolean isFunction(IPMFigureRO figure) {
		boolean isFunction = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementBPREEPCFunctionRO) {
			IPMPlanElementBPREEPCFunctionRO function = (IPMPlanElementBPREEPCFunctionRO)planElement;
			isFunction |= (function.getOutlineFigureRO() == figure);
		}

		return isFunction;
	}

	private static boolean isCompetency(IPMFigureRO figure) {
		boolean isCompetency = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementBPREEPCCompetencyRO) {
			IPMPlanElementBPREEPCCompetencyRO competency = (IPMPlanElementBPREEPCCompetencyRO)planElement;
			isCompetency |= (competency.getOutlineFigureRO() == figure);
		}

		return isCompetency;
	}

	private static boolean isLogicalOperator(IPMFigureRO figure) {
		boolean isLogicalOperator = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();
		if (planElement instanceof IPMPlanElementBPREEPCLogicalOperatorRO) {
			IPMPlanElementBPREEPCLogicalOperatorRO logicalOperator = (IPMPlanElementBPREEPCLogicalOperatorRO)planElement;
			isLogicalOperator |= (logicalOperator.getOutlineFigureRO() == figure);
		}

		return isLogicalOperator;
	}

	/**
	 * Tests the type alone, like isControlFlow, so any figure of a dots comment element qualifies.
	 */
	private static boolean isDotsComment(IPMFigureRO figure) {
		boolean isComment = false;

		IPMPlanElementRO planElement = figure.getPlanElementRO();

		isComment |= planElement instanceof IPMPlanElementDotsCommentRO;

		return isComment;
	}

}
