/*
 * Moves graphical supplements by a vector; the movement itself is done in ACMovePlanObject. At
 * construction it records each supplement's pre-state geometry, and that map becomes the single
 * entry in the compressed reaction list. No pre-actions are produced, so no anchorings are removed
 * before the move.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ACMoveGraphicalSupplements extends ACMovePlanObject {

	/*
	 * constructor
	 */
	public ACMoveGraphicalSupplements (ActionContext actionContext, List<? extends IPMGraphicalSupplementRW> graphicalSupplements, GeoVector distance){
		super (actionContext, graphicalSupplements, distance);

		// Each element must be a graphical supplement; this is checked only when assertions are
		// enabled.
		for (int i = 0 ; i < graphicalSupplements.size(); i++){
			assert graphicalSupplements.get(i) instanceof IPMGraphicalSupplementRW: "List element is not of type IPMGraphicalSupplementRW";
		}

		// Record the pre-state geometry of each supplement
		changedSupplements = New.hashMap(graphicalSupplements.size());
		for (IPMGraphicalSupplementRW supplement : graphicalSupplements) {
			List<PositionAndPoint> preStateGeometry = ACAbstractModifyGeometryPointsInvariant.getPreStateGeometry(supplement);
			changedSupplements.put(supplement, preStateGeometry);
		}
	}


	/*
	 * Action implementation
	 */

	public boolean isDupe (Action action) {
		boolean isDupe = false;
		if (action instanceof ACMoveGraphicalSupplements) {
			ACMoveGraphicalSupplements dupeAction = (ACMoveGraphicalSupplements) action;
			// Supplement list and distance are compared by reference, so only the same list and
			// the same vector object give a dupe.
			if (dupeAction.getGraphicalSupplements () == getGraphicalSupplements () &&
					dupeAction.getDistance() == getDistance()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	/**
	 * Unlike ACMoveFigures, no anchoring removal runs before this move.
	 */
	public ActionIterator getPreActionIterator(){
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	public Collection getEntriesForCompressedReactionList (){
		Collection<IEntryOfCompressedList> reactions = new HashSet();
		reactions.add(getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(changedSupplements, getActionContext()));
		return reactions;
	}

	public IPMSemanticalUnitRW getSemanticalUnit () {
		// Goes from the first supplement through its figure and plan element to the plan; an empty
		// list throws IndexOutOfBoundsException.
		IPMGraphicalSupplementRW graphicalSupplement = (IPMGraphicalSupplementRW)getGraphicalSupplements().get (0);
		return graphicalSupplement.getFigureRW().getPlanElementRW ().getPlanRW ();
	}

	public List<? extends IPMGraphicalSupplementRW> getGraphicalSupplements() {
		// Unchecked cast of the superclass list; the constructor only accepts lists of graphical
		// supplements, so the elements match.
		return (List<? extends IPMGraphicalSupplementRW>) getPlanObjects();
	}

	public String toString () {
		return "ACMoveGraphicalSupplement ()";
	}

	/*
	 * member variables
	 */
	Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements;
}
