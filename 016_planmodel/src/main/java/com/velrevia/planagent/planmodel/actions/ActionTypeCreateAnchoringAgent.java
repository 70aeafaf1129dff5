/*
 * Wraps the creation of an anchoring in a compressed-list entry and passes it to reaction agents.
 * getEntryForCompressedList stores the created anchoring with its action context. getReactions
 * hands both to every IRACreateAnchoring agent and chains the non-null iterators they return, in
 * agent order. Entries cannot be merged, because compress always throws
 * UnsupportedOperationException.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRACreateAnchoring;
import com.velrevia.planagent.planmodel.reactions.IRACreateAnchoringManager;

import java.util.List;

public class ActionTypeCreateAnchoringAgent extends AbstractActionTypeAgent implements IRACreateAnchoringManager {

	static private ActionTypeCreateAnchoringAgent singleton;

	static public ActionTypeCreateAnchoringAgent getInstance() {
		synchronized (ActionTypeCreateAnchoringAgent.class) {
			if (ActionTypeCreateAnchoringAgent.singleton == null) {
				ActionTypeCreateAnchoringAgent.singleton = new ActionTypeCreateAnchoringAgent();
			}
		}
		return ActionTypeCreateAnchoringAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(IAnchoring createdAnchoring, ActionContext actionContext) {
		return new EntryOfCreateAnchoringAgent(createdAnchoring, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRACreateAnchoring.class;
	}

	class EntryOfCreateAnchoringAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		IAnchoring createdAnchoring;
		ActionContext actionContext;

		public EntryOfCreateAnchoringAgent(IAnchoring createdAnchoring, ActionContext actionContext) {
			super();
			this.createdAnchoring = createdAnchoring;
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			// Merging is refused outright, unlike the geometry-change entry, which silently leaves
			// itself unchanged.
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			// createdAnchoring gets no null or empty check and reaches each agent as given; an
			// agent result of null is skipped rather than added.
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRACreateAnchoring r = (IRACreateAnchoring) ra.get(i);
				ActionIterator sub = r.createReactionsAnchoringCreated(createdAnchoring, actionContext);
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
