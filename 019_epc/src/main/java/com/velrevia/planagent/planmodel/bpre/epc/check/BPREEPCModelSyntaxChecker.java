/*
 * Scans every element of a plan once and collects syntax problems for the "bpre.epc" plan type.
 * Control flows are checked three ways: exactly one end must carry a line marker, neither end may
 * use an anchoring reported as not desirable, and the pair of symbols the flow joins must pass
 * BPREEPCValidityMatrix. Logical operators are checked as a whole for the set of connections
 * attached to their outline. Each problem holds the offending element plus the other elements
 * involved. Elements of any other kind are skipped, and problems come back in the order they are
 * found.
 */
package com.velrevia.planagent.planmodel.bpre.epc.check;

import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointToFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointRO;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineRO;
import com.velrevia.planagent.planmodel.base.implementation.PMPlanElementWithOutline;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCControlFlowRO;
import com.velrevia.planagent.planmodel.bpre.epc.access.readonly.IPMPlanElementBPREEPCLogicalOperatorRO;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCEvent;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCLogicalOperatorOR;
import com.velrevia.planagent.planmodel.bpre.epc.implementation.PMPlanElementBPREEPCLogicalOperatorXOR;
import com.velrevia.planagent.planmodel.check.IModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class BPREEPCModelSyntaxChecker implements IModelSyntaxChecker {

	@Override
	public Collection<? extends ISyntaxProblem> checkSyntax(IPMPlanRO plan) {
		// Filled in element order; an empty plan, or one with no faults, gives an empty list.
		final ArrayList<ISyntaxProblem> problems = new ArrayList();

	
		int elementNumber = plan.getPlanElementCount();
		for(int i=0;i<elementNumber;i++) {
			IPMPlanElementRO pe = plan.getPlanElementRO(i);
			
			// Only control flows and logical operators are checked; every other element adds
			// nothing.
			if (pe instanceof IPMPlanElementBPREEPCControlFlowRO) {
				IPMFigureLineShapeRO figure = null;
				figure = ((IPMPlanElementBPREEPCControlFlowRO)pe).getEdgeRO();
				
				// check if there is not exactly one arrow for each control flow
				IPMPointRO startPoint = figure.getPointListRO().getPointRO(0);
				// The first and last points of the edge are its two ends; with a single point both
				// refer to the same point.
				IPMPointRO endPoint = figure.getPointListRO().getPointRO(figure.getPointListRO().getPointCount()-1);

				LineMarker lineMarkerStyleStartPoint = figure.getLineStartMarkerAppearanceRO().getLineMarkerStyle();
				LineMarker lineMarkerStyleEndPoint = figure.getLineEndMarkerAppearanceRO().getLineMarkerStyle();
				// This acts as an exclusive-or on the markers. NONE at both ends or a marker at
				// both ends is flagged; NONE at the start with an arrow at the end passes.
				if (lineMarkerStyleStartPoint == LineMarker.NONE && lineMarkerStyleEndPoint == LineMarker.NONE || 
						lineMarkerStyleStartPoint != LineMarker.NONE && lineMarkerStyleEndPoint != LineMarker.NONE) {
					SyntaxProblem prob = new ProblemBadControlFlow(pe);
					
					problems.add(prob);
				}

				// check if the control flow is connected to valid symbols and in a valid direction
				
				IAnchoring anchoring1 = startPoint.getAnchoringRO();
				// A null anchoring means that end is attached to no figure, and the pair check
				// further down is then skipped.
				IAnchoring anchoring2 = endPoint.getAnchoringRO();
				
				IPMFigureRO linkedFigure1 = null;
				IPMFigureRO linkedFigure2 = null;
				
				IPMPlanElementRO linkedPlanElement1 = null;
				IPMPlanElementRO linkedPlanElement2 = null;
				
				if (anchoring1 != null) {
					linkedFigure1 = anchoring1.getAnchoringDestination().getAnchoringFigure();
					linkedPlanElement1 = linkedFigure1.getPlanElementRO();
				
					// A problem for an undesirable anchoring lists the attached element and the
					// plan element of every line-shaped element anchored to that figure.
					if (!anchoring1.isDesirable()) {
						SyntaxProblem prob = new ProblemBadConnection(pe);
						
						prob.addOtherInvolvedElement(linkedPlanElement1);
						
						// Walks all anchorings on the linked figure, so every flow touching it is
						// reported together, and this flow may appear among them.
						int anchoringCount = linkedFigure1.getAnchoringCount();
						for (int j = 0; j < anchoringCount; j++) {
							IPMAnchoringPointToFigureRO anchoring = linkedFigure1.getAnchoringRO(j);
							IPMFigureRO fig = anchoring.getAnchoringSource().getAnchoringFigure();
							if (fig.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
								IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)fig.getPlanElementRO()).getOutlineFigureLineShapeRO();
								prob.addOtherInvolvedElement(edge.getPlanElementRO());								
							}
						}
						problems.add(prob);						
					}
				} 
				if (anchoring2 != null) {
					linkedFigure2 = anchoring2.getAnchoringDestination().getAnchoringFigure();
					linkedPlanElement2 = linkedFigure2.getPlanElementRO();
					// Same check as for the start, applied to the end point's anchoring.
					if (!anchoring2.isDesirable()) {
						SyntaxProblem prob = new ProblemBadConnection(pe);
						
						prob.addOtherInvolvedElement(linkedPlanElement2);
						
						int anchoringCount = linkedFigure2.getAnchoringCount();
						for (int j = 0; j < anchoringCount; j++) {
							IPMAnchoringPointToFigureRO anchoring = linkedFigure2.getAnchoringRO(j);
							IPMFigureRO fig = anchoring.getAnchoringSource().getAnchoringFigure();
							if (fig.getPlanElementRO() instanceof IPMPlanElementWithLineShapeOutlineRO) {
								IPMFigureLineShapeRO edge = ((IPMPlanElementWithLineShapeOutlineRO)fig.getPlanElementRO()).getOutlineFigureLineShapeRO();
								prob.addOtherInvolvedElement(edge.getPlanElementRO());								
							}
						}
						problems.add(prob);
					}
				}
				// The symbol pair is judged only when both ends are attached.
				if (linkedFigure1 !=null && linkedFigure2 != null) {
					// Event to XOR or OR is tested in both orders, so the matrix must accept
					// (event, operator) and (operator, event). A failure is reported as an event
					// on an illegal operator rather than as a bad combination.
					if ((linkedFigure1.getPlanElementRO() instanceof PMPlanElementBPREEPCEvent)
							&& (linkedFigure2.getPlanElementRO() instanceof PMPlanElementBPREEPCLogicalOperatorXOR 
									|| linkedFigure2.getPlanElementRO() instanceof PMPlanElementBPREEPCLogicalOperatorOR)) {
						if (!BPREEPCValidityMatrix.isCombinationValid(linkedFigure1, linkedFigure2) || !BPREEPCValidityMatrix.isCombinationValid(linkedFigure2, linkedFigure1)) {
							SyntaxProblem prob = new ProblemEventConnectedToIllegalOperator(pe);
							prob.addOtherInvolvedElement(linkedPlanElement1);
							prob.addOtherInvolvedElement(linkedPlanElement2);							
							problems.add(prob);
						}
						
					} else if ((linkedFigure2.getPlanElementRO() instanceof PMPlanElementBPREEPCEvent)
							&& (linkedFigure1.getPlanElementRO() instanceof PMPlanElementBPREEPCLogicalOperatorXOR 
									|| linkedFigure1.getPlanElementRO() instanceof PMPlanElementBPREEPCLogicalOperatorOR)) {
							// Mirror case with the operator at the start and the event at the end,
							// using the same two-way test.
							if (!BPREEPCValidityMatrix.isCombinationValid(linkedFigure1, linkedFigure2) || !BPREEPCValidityMatrix.isCombinationValid(linkedFigure2, linkedFigure1)) {
								SyntaxProblem prob = new ProblemEventConnectedToIllegalOperator(pe);
								prob.addOtherInvolvedElement(linkedPlanElement1);
								prob.addOtherInvolvedElement(linkedPlanElement2);	
								problems.add(prob);
							}						
					} else {
						// All other pairs are tested only from start figure to end figure, so the
						// flow's direction matters.
						if (!BPREEPCValidityMatrix.isCombinationValid(linkedFigure1, linkedFigure2)) {
							SyntaxProblem prob = new ProblemBadCombination(pe);
							prob.addOtherInvolvedElement(linkedPlanElement1);
							prob.addOtherInvolvedElement(linkedPlanElement2);	
							problems.add(prob);
						}
					}
				}			
			} else if (pe instanceof IPMPlanElementBPREEPCLogicalOperatorRO) {
				// The cast requires the operator element to be a PMPlanElementWithOutline,
				// otherwise a ClassCastException is thrown. The matrix judges all connections on
				// the outline figure at once.
				if (!BPREEPCValidityMatrix.isLogicalOperatorConnectionValid(((PMPlanElementWithOutline)pe).getOutlineFigureRO())) {
					SyntaxProblem prob = new ProblemIllegalConnectionsToLogicalOperator(pe);
					
					Collection<IAnchoringDestinationContributor> destinationContributors = new ArrayList();
					destinationContributors.add((IAnchoringDestinationContributor)((PMPlanElementWithOutline)pe).getOutlineFigureRO());
					// Uses an empty source list and the operator outline as the only destination
					// contributor to gather the anchorings that end on the operator.
					Collection<IAnchoring> anchorings = AnchoringContributorTraverser.getAllAnchorings(Collections.EMPTY_LIST, destinationContributors);
					for (IAnchoring anchoring : anchorings) {
						IPMFigureRO controlFlow = anchoring.getAnchoringSource().getAnchoringFigure();
						prob.addOtherInvolvedElement(controlFlow.getPlanElementRO());
						Collection<IAnchoringSourceContributor> sourceContributors = new ArrayList();
						sourceContributors.add((IAnchoringSourceContributor)controlFlow);
						// For each attached flow, that flow's own anchorings give the figures at
						// its ends, so symbols beyond the operator are named too.
						Collection<IAnchoring> controlFlowAnchorings = AnchoringContributorTraverser.getAllAnchorings(sourceContributors, Collections.EMPTY_LIST);
						for (IAnchoring controlFlowAnchoring : controlFlowAnchorings) {
							IPMFigureRO anchoredFigure = controlFlowAnchoring.getAnchoringDestination().getAnchoringFigure(); 
							prob.addOtherInvolvedElement(anchoredFigure.getPlanElementRO());
						}
					}
					
					// Only one problem is added per operator, however many of its connections are
					// at fault.
					problems.add(prob);					
				}				
			}
	
		}
		
		
		return problems;
	}

	@Override
	public String[] getCheckablePlanTypes() {
		// The plan type this checker reports it can check.
		return new String[] { "bpre.epc" };
	}

}
