/*
 * Records the deletion of graphical supplements as a compressed-list entry and derives the
 * matching reactions from the IRADeleteSupplement agents. The factory method stores the deleted
 * list and the action context without copying. getReactions returns early for an empty list and
 * otherwise concatenates, in agent order, each non-null iterator the agents produce. compress
 * always throws UnsupportedOperationException.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRADeleteSupplement;
import com.velrevia.planagent.planmodel.reactions.IRADeleteSupplementManager;

import java.util.List;

public class ActionTypeDeleteSupplementAgent extends AbstractActionTypeAgent implements IRADeleteSupplementManager {

	static private ActionTypeDeleteSupplementAgent singleton;

	/**
	 * Builds the shared instance lazily inside a synchronized block and returns it after the
	 * block.
	 */
	static public ActionTypeDeleteSupplementAgent getInstance() {
		synchronized (ActionTypeCreateAnchoringAgent.class) {
			if (ActionTypeDeleteSupplementAgent.singleton == null) {
				ActionTypeDeleteSupplementAgent.singleton = new ActionTypeDeleteSupplementAgent();
			}
		}
		return ActionTypeDeleteSupplementAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(List deletedSupplements, ActionContext actionContext) {
		return new EntryOfDeleteSupplementAgent(deletedSupplements, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRADeleteSupplement.class;
	}

	class EntryOfDeleteSupplementAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		List deletedSupplements;
		ActionContext actionContext;

		public EntryOfDeleteSupplementAgent(List deletedSupplements, ActionContext actionContext) {
			super();
			this.deletedSupplements = deletedSupplements;
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			assert deletedSupplements != null : "supplement list is null";

			// The empty case skips getReactionAgents, so no agent sees an empty deletion; a
			// non-empty list is handed unchanged to each agent.
			if (deletedSupplements.isEmpty()) {
				return new PredeterminedActionIterator(0);
			}

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRADeleteSupplement r = (IRADeleteSupplement) ra.get(i);
				ActionIterator sub = r.createReactionsSupplementsDeleted(deletedSupplements, actionContext);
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
