/*
 * Fulfils the Action contract with no effect. It always reports itself as a nop, has no
 * pre-actions, changes or reaction list entries, and its state setters do nothing. The related
 * object only provides the semantical unit. Two instances are duplicates only when they hold the
 * same related object by reference.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Action that changes nothing; it stands in where a change of the related object is not possible.
 */
public class ACNOP extends Action {

	private final IPMPlanModelObjectRW relatedObject;

	public ACNOP(final IPMPlanModelObjectRW relatedObject, final ActionContext actionContext) {
		super(actionContext);
		// Required to be non-null, since getSemanticalUnit calls into it.
		assert relatedObject != null : "ref to related object is null";
		this.relatedObject = relatedObject;
	}

	@Override
	public boolean isDupe(final Action a) {
		return (a instanceof ACNOP) && ((ACNOP) a).getRelatedObject() == relatedObject;
	}

	@Override
	public boolean isNop() {
		return true;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		// The shared empty iterator, so no other actions are run before this one.
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	protected void setStateToPre() {
		// nothing was changed
	}

	@Override
	protected void setStateToPost() {
		// nothing to change
	}

	@Override
	public Set getChanges() {
		return Collections.EMPTY_SET;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantical unit is taken from the related object, so this action is grouped with
		// that object's unit.
		return relatedObject.getISemanticalUnitRW();
	}

	public IPMPlanModelObjectRW getRelatedObject() {
		return relatedObject;
	}

	@Override
	public String toString() {
		return "ACNOP (" + relatedObject + ")";
	}
}
