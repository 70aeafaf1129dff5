package com.velrevia.planagent.planmodel.actions;

import java.util.Collection;
import java.util.Collections;

/**
 * Base for anchoring removals, which trigger no pre actions and no compressed reactions.
 */
public abstract class ACRemoveAnchoring extends Action {

	public ACRemoveAnchoring(final ActionContext context) {
		super(context);
	}

	@Override
	public ActionIterator getPreActionIterator() {
		// Subclasses that need pre actions must override this.
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// Removing an anchoring alone queues no reaction.
		return Collections.EMPTY_LIST;
	}
}
