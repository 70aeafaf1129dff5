package com.velrevia.planagent.planmodel.actions;

import java.util.ArrayList;

public abstract class PredeterminedLengthActionIterator extends ActionIterator {

	/**
	 * Actions created so far, in creation order; each new action sees only its predecessors.
	 */
	private final ArrayList<Action> createdActions = new ArrayList<Action>();
	private int index = 0;

	
	/**
	 * Tests, whether there is a next action given a certain index of the currently
	 * executed action.
	 * 
	 * @param currentIndex
	 *            the number of actions created so far
	 * @return true, if a further action can be created
	 */
	abstract public boolean hasNextAfter(int currentIndex);

	@Override
	public boolean hasNext() {
		return hasNextAfter(index);
	}

	abstract public Action createNextAction(ArrayList<Action> previousActions, int index);
	
	@Override
	public Action next() {
		assert hasNext() : "next() was called, but there aren't any further actions"; //$NON-NLS-1$

		// The list is passed before the new action is added, so previousActions never contains the
		// action being created.
		final Action newlyCreated = createNextAction(createdActions, index);
		index++;
		createdActions.add(newlyCreated);
		return newlyCreated;
	}
}
