/*
 * Aligns selected plan elements to a wished position, snapping each move to the grid. Every
 * element except the master gets its own snapped move, which is also applied to its contained
 * elements that are not themselves selected. Only moves that are not zero reach the single
 * transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.transactions.TAAlignPlanElementStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CMAlignPlanElementStructure extends TransactionCommand {
	private final static String COMMAND_LABEL_SINGULAR = Messages.getString("CMAlignPlanElementStructure.Align_Plan_Element"); //$NON-NLS-1$
	private final static String COMMAND_LABEL_PLURAL = Messages.getString("CMAlignPlanElementStructure.Align_Plan_Elements"); //$NON-NLS-1$

	public CMAlignPlanElementStructure(final List<IPMPlanElementRO> pmPlanElements, IPMPlanElementRO masterElement, int alignment, double wishedPosition, ICommandContext commandContext) {
		super(commandContext);
		assert pmPlanElements != null;

		
		// An empty selection skips construct entirely, so the command gets neither a label nor a
		// transaction.
		if (pmPlanElements.size() > 0) {
			
			
			Map<IPMPlanElementRO, GeoVector> planElement2Distance = new HashMap<IPMPlanElementRO, GeoVector>(pmPlanElements.size() * 2);
			
			for (IPMPlanElementRO planElement : pmPlanElements) {
				// The master element is the reference for the alignment and is never moved.
				if(planElement.equals(masterElement)) {
					continue;
				}
				
				
				GeoVector wishedDistance = PlanElementGeometryAnalysis.getDistance(planElement, alignment, wishedPosition);
				
				
				IPMPlanRO plan = planElement.getPlanRO();

				
				// Contained elements that are selected are removed here because they get their own
				// distance when the loop reaches them; keeping them would give them this element's
				// distance too. The element itself is added back so it moves with its unselected
				// containees.
				Collection<IPMPlanElementRO> planElementWithUnselectedContainees = plan.getAllContained(Collections.singleton(planElement));
				planElementWithUnselectedContainees.removeAll(pmPlanElements);
				planElementWithUnselectedContainees.add(planElement);
				Collection<SnappablePoint> points = new ArrayList<SnappablePoint>();
				for (IPMPlanElementRO planElementOrUnselectedContainee : planElementWithUnselectedContainees) {
					Collection<? extends IPMFigureRO> figures = planElementOrUnselectedContainee.getEditIPMFiguresRO();
					points.addAll(SnappablePoint.gatherPoints(figures));
				}
				
				// The snap uses the points of every figure in the group, so the whole group moves
				// by one shared grid-aligned vector.
				GeoVector snappedDistance = commandContext.getGrid().snapObjectTranslation(points, wishedDistance);
				
				// A zero move leaves the group out of the map, so elements already in place are
				// not touched.
				if(!snappedDistance.isZero()) {
					for (IPMPlanElementRO planElementOrUnselectedContainee : planElementWithUnselectedContainees) {
						planElement2Distance.put(planElementOrUnselectedContainee, snappedDistance);
					}					
				}
				
			}
			
			
			
			TAAlignPlanElementStructure transaction;
			// When no element moves, the transaction is null.
			if (planElement2Distance.isEmpty()) {
				transaction = null;
			}else {
				transaction = new TAAlignPlanElementStructure(planElement2Distance, getActionParameters());
			}

			// The label counts all given elements, the master included.
			if (pmPlanElements.size() == 1) {
				super.construct(COMMAND_LABEL_SINGULAR, transaction);
			} else {
				super.construct(COMMAND_LABEL_PLURAL, transaction);
			}

		}
	}
}
