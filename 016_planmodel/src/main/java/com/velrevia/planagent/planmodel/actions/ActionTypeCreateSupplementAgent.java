/*
 * Records the creation of graphical supplements as a compressed-list entry and later passes it to
 * the IRACreateSupplement reaction agents. The entry keeps the caller's supplement list by
 * reference, together with the action context. getReactions returns at once for an empty list and
 * otherwise chains the agents' non-null iterators in the order getReactionAgents lists them.
 * compress always throws, so these entries are never merged.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRACreateSupplement;
import com.velrevia.planagent.planmodel.reactions.IRACreateSupplementManager;

import java.util.List;

public class ActionTypeCreateSupplementAgent extends AbstractActionTypeAgent implements IRACreateSupplementManager {

	static private ActionTypeCreateSupplementAgent singleton;

	static public ActionTypeCreateSupplementAgent getInstance() {
		synchronized (ActionTypeCreateSupplementAgent.class) {
			if (ActionTypeCreateSupplementAgent.singleton == null) {
				ActionTypeCreateSupplementAgent.singleton = new ActionTypeCreateSupplementAgent();
			}
		}
		return ActionTypeCreateSupplementAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(List createdSupplements, ActionContext actionContext) {
		return new EntryOfCreateSupplementAgent(createdSupplements, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRACreateSupplement.class;
	}

	class EntryOfCreateSupplementAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		List createdSupplements;
		ActionContext actionContext;

		public EntryOfCreateSupplementAgent(List createdSupplements, ActionContext actionContext) {
			super();
			this.createdSupplements = createdSupplements;
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			// Unsupported, as in the other create and delete entries.
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			assert createdSupplements != null : "supplement list is null";

			// An empty list skips the agent lookup entirely. With two agents and one created
			// supplement, both agents receive the same one-element list, and their iterators are
			// concatenated with the first agent's first.
			if (createdSupplements.isEmpty()) {
				return new PredeterminedActionIterator(0);
			}

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRACreateSupplement r = (IRACreateSupplement) ra.get(i);
				ActionIterator sub = r.createReactionsSupplementCreated(createdSupplements, actionContext);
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
