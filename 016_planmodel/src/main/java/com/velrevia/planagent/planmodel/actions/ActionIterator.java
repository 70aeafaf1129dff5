package com.velrevia.planagent.planmodel.actions;

/**
 * Pull-style iterator: next() returns null when exhausted instead of throwing.
 */
public abstract class ActionIterator {
	/**
	 * Convenience constant that denotes an ActionIterator that does not
	 * produce any actions. This object is stateless and can thus be shared.
	 */
	public final static ActionIterator EMPTY_ACTION_ITERATOR = new ActionIterator() {
		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public Action next() {
			return null;
		}
	};

	/**
	 * Concatenates two ActionIterators. This returns an iterator that serially
	 * returns first the elements of actionIterator1 and then the elements of actionIterator2.
	 * 
	 * @param actionIterator1 iterator to concatenate
	 * @param actionIterator2 iterator to concatenate
	 * @return the concatenation of both iterators, never null
	 */
	public static ActionIterator concatenate(final ActionIterator actionIterator1,
			final ActionIterator actionIterator2) {
		final ActionIterator concatenation;

		// Null or empty operands are skipped, so no wrapper is built when only one side has
		// content. The result is never null, because two null inputs give EMPTY_ACTION_ITERATOR.
		if (actionIterator1 == null || actionIterator1 == EMPTY_ACTION_ITERATOR) {
			concatenation = actionIterator2;
		} else {
			if (actionIterator2 == null || actionIterator2 == EMPTY_ACTION_ITERATOR) {
				concatenation = actionIterator1;
			} else {
				final ConcatenatingActionIterator concatenation1 = new ConcatenatingActionIterator();
				concatenation1.addActionIterator(actionIterator1);
				concatenation1.addActionIterator(actionIterator2);
				concatenation = concatenation1;
			}
		}

		if (concatenation == null) {
			return EMPTY_ACTION_ITERATOR;
		} else {
			return concatenation;
		}
	}

	/**
	 * Returns <code>true</code> if the ActionIterator has more entries.
	 * In other words, returns <code>true</code> if <code>next()</code>
	 * would return an element rather than returning <code>null</code>
	 * @return <code>true</code> if the ActionIterator has more entries
	 */
	public abstract boolean hasNext();

	/**
	 * Returns the next action. If it does not contain subsequent elements, null is returned.
	 * @return the next Action or null
	 */
	public abstract Action next();
}
