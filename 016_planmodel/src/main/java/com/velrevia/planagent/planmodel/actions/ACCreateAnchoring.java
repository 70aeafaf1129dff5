/*
 * Abstract base for anchoring-creation actions that need no preceding actions and add no entries
 * to the compressed reaction list.
 */
package com.velrevia.planagent.planmodel.actions;

import java.util.Collection;
import java.util.Collections;

public abstract class ACCreateAnchoring extends Action {

	public ACCreateAnchoring(final ActionContext context) {
		super(context);
	}

	@Override
	public ActionIterator getPreActionIterator(){
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// An empty list is returned instead of null, so callers can iterate over it without a
		// check.
		return Collections.EMPTY_LIST;
	}
}
