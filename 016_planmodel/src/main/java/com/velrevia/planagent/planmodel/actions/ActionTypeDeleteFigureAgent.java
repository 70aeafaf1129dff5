/*
 * Turns a batch of deleted figures into a compressed-list entry whose reactions come from the
 * IRADeleteFigure agents. The entry stores the deleted-figure list by reference, along with the
 * action context. getReactions consults no agent when the list is empty and otherwise asks each
 * agent in turn, adding every non-null iterator to one concatenation. Entries of this type reject
 * compress with UnsupportedOperationException.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRADeleteFigure;
import com.velrevia.planagent.planmodel.reactions.IRADeleteFigureManager;

import java.util.List;

public class ActionTypeDeleteFigureAgent extends AbstractActionTypeAgent implements IRADeleteFigureManager {

	static private ActionTypeDeleteFigureAgent singleton;

	static public ActionTypeDeleteFigureAgent getInstance() {
		synchronized (ActionTypeDeleteFigureAgent.class) {
			if (ActionTypeDeleteFigureAgent.singleton == null) {
				ActionTypeDeleteFigureAgent.singleton = new ActionTypeDeleteFigureAgent();
			}
		}
		return ActionTypeDeleteFigureAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(List deletedFigures, ActionContext actionContext) {
		return new EntryOfDeleteFigureAgent(deletedFigures, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRADeleteFigure.class;
	}

	class EntryOfDeleteFigureAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {

		List deletedFigures;
		ActionContext actionContext;

		public EntryOfDeleteFigureAgent(List deletedFigures, ActionContext actionContext) {
			super();
			this.deletedFigures = deletedFigures;
			this.actionContext = actionContext;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			throw new UnsupportedOperationException();
		}

		@Override
		public ActionIterator getReactions() {
			// The assertion fires only when assertions are enabled; otherwise a null list fails
			// with NullPointerException at isEmpty.
			assert deletedFigures != null : "figure list is null";

			if (deletedFigures.isEmpty()) {
				return new PredeterminedActionIterator(0);
			}

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			// Each agent is cast to IRADeleteFigure, the interface getFilterInterface reports, so
			// an element of another type raises ClassCastException here; agents returning null add
			// no reactions.
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRADeleteFigure r = (IRADeleteFigure) ra.get(i);
				ActionIterator sub = r.createReactionsFiguresDeleted(deletedFigures, actionContext);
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
