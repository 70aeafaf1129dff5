/*
 * Turns a batch of newly created figures into a compressed-list entry whose reactions come from
 * the IRAFiguresCreated agents. The entries keep the figure list and the action context.
 * getReactions returns early for an empty list and otherwise concatenates the agents' non-null
 * iterators in order. Merging entries is not supported.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRACreateFigureManager;
import com.velrevia.planagent.planmodel.reactions.IRAFiguresCreated;

import java.util.List;

public class ActionTypeCreateFigureAgent extends AbstractActionTypeAgent implements IRACreateFigureManager {

	static private ActionTypeCreateFigureAgent singleton;

	/**
	 * Declared to return the manager interface instead of the concrete class, so callers see only
	 * the IRACreateFigureManager view of the shared instance.
	 */
	static public IRACreateFigureManager getInstance() {
		synchronized (ActionTypeCreateFigureAgent.class) {
			if (ActionTypeCreateFigureAgent.singleton == null) {
				ActionTypeCreateFigureAgent.singleton = new ActionTypeCreateFigureAgent();
			}
		}
		return ActionTypeCreateFigureAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(List createdFigures, ActionContext actionContext) {
		return new EntryOfCreateFigureAgent(createdFigures, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRAFiguresCreated.class;
	}

	class EntryOfCreateFigureAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		List createdFigures;
		ActionContext actionContext;

		public EntryOfCreateFigureAgent(List createdFigures, ActionContext actionContext) {
			super();
			this.createdFigures = createdFigures;
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			assert createdFigures != null : "figure list is null";

			// With no created figures, no reaction agent is consulted and a
			// PredeterminedActionIterator built with 0 is returned instead. The list is held by
			// reference, so changes the caller makes after building the entry are visible here.
			if (createdFigures.isEmpty()) {
				return new PredeterminedActionIterator(0);
			}

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRAFiguresCreated r = (IRAFiguresCreated) ra.get(i);
				ActionIterator sub = r.createReactionsFiguresCreated(createdFigures, actionContext);
				if (sub != null) {
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		@Override
		public boolean equals(Object obj) {
			return super.equals(obj);
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}

	}

}
