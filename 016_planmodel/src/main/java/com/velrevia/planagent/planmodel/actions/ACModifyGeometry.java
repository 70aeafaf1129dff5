/*
 * Action whose state hooks do nothing and whose queries return no data. Unlike the other actions
 * here, getPreActionIterator returns null instead of the empty iterator. getChanges, the reaction
 * entries and getSemanticalUnit also return null, so callers must handle null from all of them.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Set;

public class ACModifyGeometry extends Action {

	public ACModifyGeometry(ActionContext actionContext) {
		super(actionContext);
	}
	
	public boolean isDupe(Action a) {
		return false;
	}

	public boolean isNop() {
		return false;
	}

	public ActionIterator getPreActionIterator() {
		return null;
	}

	protected void setStateToPre() {
	}
	
	protected void setStateToPost() {
	}


	public Set getChanges() {
		return null;
	}
	
	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
		return null;
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return null;
	}

}
