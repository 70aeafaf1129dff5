/*
 * Action that is marked invalid as soon as it is constructed and changes nothing when applied or
 * undone. getChanges and getSemanticalUnit return null while the reaction list is empty, so
 * callers must check for null before using them.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class ACInvalidAction extends Action {

	
	public ACInvalidAction(ActionContext actionContext) {
		super(actionContext);
		setInvalid();
	}

	public boolean isDupe(Action a) {
		return false;
	}

	public boolean isNop() {
		return false;
	}

	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	protected void setStateToPre() {
		// do nothing
	}

	protected void setStateToPost() {
		// do nothing
	}

	public Set getChanges() {
		return null;
	}

	public Collection getEntriesForCompressedReactionList() {
		return Collections.EMPTY_LIST;
	}

	public IPMSemanticalUnitRW getSemanticalUnit() {
		return null;
	}

	public String toString() {
		return "ACInvalidAction ()";
	}
}
