/*
 * Records the actions a transaction executes as a stack, each paired with the action that caused
 * it. It keeps two views in step with that stack: the model changes grouped by semantical unit,
 * and a net count per plan model object of creations minus removals. Pushing adds an entry's
 * changes to both views and popping takes them back out, so a rollback that pops every entry
 * returns the counts to zero. The sign of an object's count tells whether the logged actions
 * created or removed it.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.implementation.ModelChange;
import com.velrevia.planagent.planmodel.implementation.PMPlanModelObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionContext {

	/**
	 * Holds an executed action and the action that triggered it; the cause is later matched by
	 * identity against logged actions.
	 */
	private static class ActionLogEntry {
		private final Action action;

		private final Action cause;

		public ActionLogEntry(final Action action, final Action cause) {
			this.action = action;
			this.cause = cause;
		}
	}

	/**
	 * Mutable counter used as a map value, so a count can change in place and a released counter
	 * can be reused.
	 */
	private static class ModifiableInteger {

		private int value = 0;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

	}

	// /////////////////////////////////////////////////////
	// member variables
	// /////////////////////////////////////////////////////

	private final ActionContext actionContext;

	/**
	 * Kept in execution order: index 0 ran first, and the last entry is the one popped first.
	 */
	private final List<ActionLogEntry> actionLog = new ArrayList<ActionLogEntry>(50);

	/**
	 * -1 means no dupe check has been requested; otherwise it is the log size at the first
	 * request.
	 */
	private int dupeCheckStartIndex = -1;

	/**
	 * Each unit's set collects the changes of every logged action belonging to that unit; sets are
	 * created on demand and are not dropped when they become empty.
	 */
	private final Map<IPMSemanticalUnitRW, Set<IModelChangeRW>> structuredModelChanges = new HashMap<IPMSemanticalUnitRW, Set<IModelChangeRW>>(100,0.5f);

	/**
	 * Net count per object, +1 for each CREATED change and -1 for each REMOVED change; an object
	 * with a zero count has no entry.
	 */
	private final HashMap<PMPlanModelObject, ModifiableInteger> removedPlanModelObjects = new HashMap<PMPlanModelObject, ModifiableInteger>(
			100, 0.5f);

	// a value object released by the map, reused on the next adjustment
	private ModifiableInteger removedPlanModelObjects_removedValueObject = null;

	// /////////////////////////////////////////////////////
	// constructors
	// /////////////////////////////////////////////////////

	public TransactionContext(final ActionContext actionContext) {
		super();

		assert actionContext != null : "actionContext is null"; //$NON-NLS-1$

		this.actionContext = actionContext;
	}

	// /////////////////////////////////////////////////////
	// public methods
	// /////////////////////////////////////////////////////

	public ActionContext getActionContext() {
		return actionContext;
	}

	// ///////////////////////////////////////////
	// action log (stack) processing
	// ///////////////////////////////////////////

	protected int getActionLogSize() {
		return actionLog.size();
	}

	protected Action getActionLogEntry(int index) {
		assert index >= 0 && index < getActionLogSize() : "index out of bounds"; //$NON-NLS-1$

		return actionLog.get(index).action;
	}

	/**
	 * Linear identity scan that keeps the last match, so it returns -1 when the cause is not in
	 * the log. Example: for log [A, B caused by A], index 1 gives 0.
	 */
	protected int getActionLogEntryCause(int index) {
		assert index >= 0 && index < getActionLogSize() : "index out of bounds"; //$NON-NLS-1$

		Action cause = actionLog.get(index).cause;

		int causeIndex = -1;
		for (int i = 0; i < actionLog.size(); i++) {
			if (getActionLogEntry(i) == cause)
				causeIndex = i;
		}

		return causeIndex;
	}

	/**
	 * Only the first call records a start index; later calls keep it.
	 */
	protected void setDupeCheck() {
		if (dupeCheckStartIndex < 0)
			dupeCheckStartIndex = getActionLogSize();
	}

	protected boolean doDupeCheck() {
		if (dupeCheckStartIndex >= 0)
			return true;
		else
			return false;
	}

	protected int getDupeCheckStartIndex() {
		return dupeCheckStartIndex;
	}

	protected void pushActionLogEntry(Action action, Action cause) {
		actionLog.add(new ActionLogEntry(action, cause));

		Set<IModelChangeRW> modelChanges = getRelatedModelChangeSet(action
				.getSemanticalUnit());
		// The counting loop walks only this action's changes. Type 1 counts up and
		// type 3 counts down.
		modelChanges.addAll(action.getChanges());

		for (Object element : action.getChanges()) {
			ModelChange modelChange = (ModelChange) element;

			if (modelChange.getType() == ModelChange.CREATED) {
				PMPlanModelObject createdObject = modelChange
						.getPlanModelObject();
				adjustPlanModelObjectCount(createdObject, 1);
			} else if (modelChange.getType() == ModelChange.REMOVED) {
				PMPlanModelObject removedObject = modelChange
						.getPlanModelObject();
				adjustPlanModelObjectCount(removedObject, -1);
			}
		}
	}

	protected Action popActionLogEntry() {
		final Action action = actionLog.remove(getActionLogSize() - 1).action;

		Set<IModelChangeRW> modelChanges = getRelatedModelChangeSet(action
				.getSemanticalUnit());
		// This removes the action's changes from the unit set first and then adjusts counts over
		// the action's own changes, with signs opposite to push.
		modelChanges.removeAll(action.getChanges());

		for (Object element : action.getChanges()) {
			ModelChange modelChange = (ModelChange) element;

			if (modelChange.getType() == ModelChange.CREATED) {
				PMPlanModelObject createdObject = modelChange
						.getPlanModelObject();
				adjustPlanModelObjectCount(createdObject, -1);
			} else if (modelChange.getType() == ModelChange.REMOVED) {
				PMPlanModelObject removedObject = modelChange
						.getPlanModelObject();
				adjustPlanModelObjectCount(removedObject, 1);
			}
		}

		return action;
	}

	/**
	 * A missing entry counts as zero, because entries whose count reaches zero are removed.
	 */
	private int getPlanModelObjectCount(PMPlanModelObject planModelObject) {
		final ModifiableInteger counterInteger = removedPlanModelObjects.get(planModelObject);

		int count = 0;
		if (counterInteger != null) {
			count = counterInteger.getValue();
		}

		return count;
	}

	/**
	 * Reuses the single spare counter if one exists. Example: count 1 with -1 gives 0, the entry
	 * is removed and the removed counter becomes the spare. Count 1 with +1 gives 2, the new
	 * counter holds 2 and the replaced one becomes the spare.
	 */
	private void adjustPlanModelObjectCount(
			PMPlanModelObject planModelObject, int adjustment) {
		ModifiableInteger adjustedValueObject;

		if (removedPlanModelObjects_removedValueObject != null) {
			adjustedValueObject = removedPlanModelObjects_removedValueObject;
			removedPlanModelObjects_removedValueObject = null;
		} else {
			adjustedValueObject = new ModifiableInteger();
		}

		// put runs before the old value is read; the replaced counter it returns supplies the
		// previous count.
		ModifiableInteger replacedValueObject = removedPlanModelObjects.put(planModelObject, adjustedValueObject);

		int adjustedValue;
		if (replacedValueObject != null) {
			adjustedValue = replacedValueObject.getValue() + adjustment;
		} else {
			adjustedValue = adjustment;
		}

		// Removing at zero keeps the map free of zero entries, which getPlanModelObjectCount
		// relies on.
		if (adjustedValue == 0) {
			removedPlanModelObjects_removedValueObject = removedPlanModelObjects.remove(planModelObject);
		} else {
			adjustedValueObject.setValue(adjustedValue);
			removedPlanModelObjects_removedValueObject = replacedValueObject;
		}
	}

	// ///////////////////////////////////////////
	// structured ModelChanges processing
	// ///////////////////////////////////////////

	/**
	 * @return a map returning the modelchanges that are grouped by owner;
	 *         the changes do not contain the inverted changes
	 */
	public Map<IPMSemanticalUnitRW, Set<IModelChangeRW>> getStructuredModelChanges() {
		return structuredModelChanges;
	}

	/**
	 * A positive net count means the logged actions created this object; units that are not
	 * PMPlanModelObject always give false. Transaction uses this to skip notifying such units on
	 * undo.
	 */
	public boolean isSemanticalUnitCreated(final IPMSemanticalUnitRW semanticalUnit) {
		final boolean removed;
		if (semanticalUnit instanceof PMPlanModelObject) {
			removed = getPlanModelObjectCount((PMPlanModelObject) semanticalUnit) > 0;
		} else {
			removed = false;
		}
		return removed;
	}

	/**
	 * A negative net count means the logged actions removed the object; Transaction then skips
	 * notifying it on dodo.
	 */
	public boolean isSemanticalUnitRemoved(final IPMSemanticalUnitRW semanticalUnit) {
		final boolean removed;
		if (semanticalUnit instanceof PMPlanModelObject) {
			removed = getPlanModelObjectCount((PMPlanModelObject) semanticalUnit) < 0;
		} else {
			removed = false;
		}
		return removed;
	}

	// ///////////////////////////////////////////
	// internal methods
	// ///////////////////////////////////////////

	private Set<IModelChangeRW> getRelatedModelChangeSet(final IPMSemanticalUnitRW semanticalUnit) {
		// Creates and registers an empty set when none exists, so adding to the returned set
		// updates the map directly.
		Set<IModelChangeRW> modelChanges = this.structuredModelChanges.get(semanticalUnit);
		if ( modelChanges==null ) {
			modelChanges = new HashSet<IModelChangeRW>();
			this.structuredModelChanges.put(semanticalUnit, modelChanges);
		}
		return modelChanges;
	}
}
