/*
 * Builds an undoable command that moves plan elements by a distance, optionally including the
 * elements they contain. It collects snappable points from each element's edit figures. The grid
 * snaps the distance as one object translation, and the result goes to a
 * TAMovePlanElementStructure transaction.
 */
package com.velrevia.planagent.planeditor.commands;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.transactions.TAMovePlanElementStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CMMovePlanElementStructure extends TransactionCommand {

	private static final String COMMAND_LABEL_SINGULAR = Messages.getString("CMMovePlanElementStructure.Move_Plan_Element"); //$NON-NLS-1$
	private static final String COMMAND_LABEL_PLURAL = Messages.getString("CMMovePlanElementStructure.Move_Plan_Elements"); //$NON-NLS-1$
	
	public CMMovePlanElementStructure(List<IPMPlanElementRO> pmPlanElements, GeoVector dist, boolean moveChildrenAlso, ICommandContext commandContext) {
		super(commandContext);
		GeoVector distance = dist;
		
		assert pmPlanElements != null;

		// An empty list skips everything, including snapping and construct, so no transaction is
		// created.
		if (pmPlanElements.size() > 0) {
			if(moveChildrenAlso){
				// Contained elements are added before the loop below, so their figures also feed
				// the snap points.
				addContainedPlanElements(pmPlanElements);
			}
			
			Collection<SnappablePoint> points = new ArrayList<SnappablePoint>();
			
			// Points come from getEditIPMFiguresRO of every element, merged into one collection so
			// a single shared distance is snapped.
			for(int i=0; i<pmPlanElements.size(); i++){
				IPMPlanElementRO planElement = pmPlanElements.get(i);
				Collection<? extends IPMFigureRO> figures = planElement.getEditIPMFiguresRO();
				points.addAll(SnappablePoint.gatherPoints(figures));
			}
			
			distance = commandContext.getGrid().snapObjectTranslation(points, distance);
						
			TAMovePlanElementStructure transaction = new TAMovePlanElementStructure(pmPlanElements, distance, getActionParameters());

			// Exactly one element selects the singular label; two or more select the plural one.
			if (pmPlanElements.size() == 1) {
				super.construct(COMMAND_LABEL_SINGULAR, transaction);
			} else {
				super.construct(COMMAND_LABEL_PLURAL, transaction);
			}
		}
	}

}
