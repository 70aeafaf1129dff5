/*
 * Applies new names, descriptions, comments and aspect IDs to a set of plan elements. Each map
 * entry adds between zero and four actions, one per non-null value, and a comment action is also
 * dropped when the element supplies none. The first key of the map becomes the transaction root.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.controllinginterface.planagent.INameAndDescriptionAndCommentAndAspectID;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ACSetAspectIDPlanElement;
import com.velrevia.planagent.planmodel.actions.ACSetDescriptionPlanElement;
import com.velrevia.planagent.planmodel.actions.ACSetNamePlanElement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Map;

public class TASetPlanElementNamesAndDescriptions extends Transaction {

	private final Map<IPMPlanElementRO, ? extends INameAndDescriptionAndCommentAndAspectID> planElement2newNames;
	
	public TASetPlanElementNamesAndDescriptions(Map<IPMPlanElementRO, ? extends INameAndDescriptionAndCommentAndAspectID> planElement2newNames, ActionParameters actionParameters) {
		// The map must be non-empty, since next() on an empty key set throws
		// NoSuchElementException. Which key comes first depends on the map's iteration order.
		super((IPMPlanElementRW)planElement2newNames.keySet().iterator().next(), actionParameters);
		this.planElement2newNames = planElement2newNames;
	}
		
	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();
		
		for (Map.Entry<IPMPlanElementRO, ? extends INameAndDescriptionAndCommentAndAspectID> planElement2newName : planElement2newNames.entrySet()) {
			final IPMPlanElementRO planElement = planElement2newName.getKey();
			// Every key must also implement the read-write element type, or this cast throws
			// ClassCastException.
			final IPMPlanElementRW planElementRW = (IPMPlanElementRW)planElement;
			final String newName = planElement2newName.getValue().getName();
			// A null value adds no action and leaves the property unchanged; an empty string is
			// not null and is still applied.
			if (newName != null) {
				final ACSetNamePlanElement setNameAction = new ACSetNamePlanElement(getActionContext(), planElementRW, newName);
				actions.addAction(setNameAction);
			}
			
			String newDescription = planElement2newName.getValue().getDescription();
			if (newDescription != null) {
				final ACSetDescriptionPlanElement setDescriptionAction = new ACSetDescriptionPlanElement(getActionContext(), planElementRW, newDescription);
				actions.addAction(setDescriptionAction);				
			}
			
			String newComment= planElement2newName.getValue().getComment();
			if (newComment != null) {
				// The comment action comes from the element itself and is skipped when the element
				// returns null.
				Action setCommentAction = planElementRW.createSetCommentAction(newComment, getActionContext());
				if (setCommentAction != null) {
					actions.addAction(setCommentAction);				
				}					
			}
			
			// For an entry with name and aspect ID set but description and comment null, two
			// actions are added, name first, then aspect ID.
			String newAspectID = planElement2newName.getValue().getAspectID();
			if (newAspectID != null) {
				ACSetAspectIDPlanElement setAspectIDAction = new ACSetAspectIDPlanElement(getActionContext(), planElementRW, newAspectID);
				actions.addAction(setAspectIDAction);								
			}
		}
			
		return actions;
	}

	@Override
	public String toString() {
		return "TASetPlanElementNames (size: " + planElement2newNames.size() + ")";
	}
}
