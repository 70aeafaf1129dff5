/*
 * Supplies, as a lazily created singleton, the compressed-list entry recorded when a containment
 * is added. When asked for reactions, the entry queries every reaction agent returned for its
 * action context, casts each to IRAAddContainment (the type getFilterInterface names), and joins
 * their reaction iterators in list order.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRAAddContainment;
import com.velrevia.planagent.planmodel.reactions.IRAAddContainmentManager;

import java.util.List;

public class ActionTypeAddContainmentAgent extends AbstractActionTypeAgent implements IRAAddContainmentManager {

	private static ActionTypeAddContainmentAgent singleton;

	public static ActionTypeAddContainmentAgent getInstance() {
		// The class lock makes concurrent first calls build only one instance.
		synchronized (ActionTypeAddContainmentAgent.class) {
			if (ActionTypeAddContainmentAgent.singleton == null) {
				ActionTypeAddContainmentAgent.singleton = new ActionTypeAddContainmentAgent();
			}
		}
		return ActionTypeAddContainmentAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(final IPMContainmentRW createdContainment, final ActionContext actionContext) {
		return new EntryOfAddContainmentAgent(createdContainment, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRAAddContainment.class;
	}

	class EntryOfAddContainmentAgent extends AbstractEntryOfCompressedList {
		IPMContainmentRW createdContainment;
		ActionContext actionContext;

		public EntryOfAddContainmentAgent(final IPMContainmentRW createdContainment, final ActionContext actionContext) {
			this.actionContext = actionContext;
			this.createdContainment = createdContainment;
		}

		@Override
		public void compress(final IEntryOfCompressedList successor) {
			// Entries of this type cannot be merged with a successor; a caller that compresses one
			// gets UnsupportedOperationException.
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			final ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			final List ra = ActionTypeAddContainmentAgent.this.getReactionAgents(actionContext);

			// Null iterators from agents are skipped, so an empty agent list yields an empty
			// concatenation, not null.
			for (int i = 0; i < ra.size(); i++) {
				final ActionIterator sub = ((IRAAddContainment) ra.get(i)).createReactionsContainmentAdded(createdContainment, actionContext);
				if (sub != null) {
					actions.addActionIterator(sub);
				}
			}

			return actions;
		}

		@Override
		public boolean equals(final Object obj) {
			// Equality and hashing defer to the superclass, so the containment and context fields
			// play no part here.
			return super.equals(obj);
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}

	}
}
