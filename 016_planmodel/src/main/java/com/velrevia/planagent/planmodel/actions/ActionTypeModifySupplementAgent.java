/*
 * Collects modifications of graphical supplements into one compressed-list entry that maps each
 * supplement to its geometry before the changes, then hands that map to every IRAModifySupplement
 * reaction agent. Each entry copies the caller's map. compress folds a later entry into an earlier
 * one by adding only supplements not yet present, so the earliest recorded old geometry wins.
 * Equality rests on the action type alone.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRAModifySupplement;
import com.velrevia.planagent.planmodel.reactions.IRAModifySupplementManager;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionTypeModifySupplementAgent extends AbstractActionTypeAgent implements IRAModifySupplementManager {

	static private ActionTypeModifySupplementAgent singleton;

	static public ActionTypeModifySupplementAgent getInstance() {
		synchronized (ActionTypeModifySupplementAgent.class) {
			if (ActionTypeModifySupplementAgent.singleton == null) {
				ActionTypeModifySupplementAgent.singleton = new ActionTypeModifySupplementAgent();
			}
		}
		return ActionTypeModifySupplementAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements2OldGeometry, ActionContext actionContext) {
		return new EntryOfModifySupplementAgent(changedSupplements2OldGeometry, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRAModifySupplement.class;
	}

	class EntryOfModifySupplementAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements2OldGeometry;
		ActionContext actionContext;

		public EntryOfModifySupplementAgent(Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements2OldGeometry, ActionContext actionContext) {
			super();
			// Copying into a new HashMap stops later compress calls from writing into the caller's
			// map and lets the caller reuse its map after creating the entry.
			this.changedSupplements2OldGeometry = new HashMap<IPMGraphicalSupplementRW, List<PositionAndPoint>>(changedSupplements2OldGeometry);
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			// The assert is checked only when assertions are enabled; otherwise a successor of
			// another type fails with ClassCastException on the next line.
			assert successor instanceof EntryOfModifySupplementAgent : "Unexpected control flow";

			EntryOfModifySupplementAgent entryOfModifyingSupplement = (EntryOfModifySupplementAgent) successor;
			for (Map.Entry<IPMGraphicalSupplementRW, List<PositionAndPoint>> entry : entryOfModifyingSupplement.changedSupplements2OldGeometry.entrySet()) {
				IPMGraphicalSupplementRW supplement = entry.getKey();

				List<PositionAndPoint> oldGeomentry = changedSupplements2OldGeometry.get(supplement);

				// Example: this entry holds {s1→g1} and the successor holds {s1→g2, s2→g3};
				// afterwards this entry holds {s1→g1, s2→g3}, and the successor is left unchanged.
				if (oldGeomentry == null) {
					// the supplement is not yet contained, so there is no
					// earlier geometry that takes precedence; the geometry
					// stored by the successor is taken over as its old geometry

					List<PositionAndPoint> newGeomentry = entry.getValue();
					changedSupplements2OldGeometry.put(supplement, newGeomentry);
				}
			}
		}

		@Override
		public ActionIterator getReactions() {
			assert changedSupplements2OldGeometry != null : "supplement list is null";

			// Since compress only adds keys, the map is empty only when every merged map was
			// empty, and then no agent is consulted.
			if (changedSupplements2OldGeometry.isEmpty()) {
				return new PredeterminedActionIterator(0);
			}

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRAModifySupplement r = (IRAModifySupplement) ra.get(i);
				ActionIterator sub = r.createReactionsSupplementsModified(changedSupplements2OldGeometry, actionContext);
				if (sub != null) {
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			if (obj == this)
				return true;
			if (!(obj instanceof EntryOfModifySupplementAgent))
				return false;

			EntryOfModifySupplementAgent otherEntry = (EntryOfModifySupplementAgent) obj;

			boolean equal = false;
			// The supplement map is ignored, so entries with equal action types compare equal
			// whatever they hold; hashCode uses the same value, which keeps the two consistent.
			if (getActionType().equals(otherEntry.getActionType())) {
				equal = true;
			}

			return equal;
		}

		@Override
		public int hashCode() {
			return getActionType().hashCode();
		}
	}
}
