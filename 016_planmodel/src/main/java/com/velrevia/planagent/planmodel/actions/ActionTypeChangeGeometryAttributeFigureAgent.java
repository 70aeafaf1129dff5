/*
 * Supplies, as a lazily created singleton, the entry recorded when a figure's geometry attributes
 * change. It turns that entry into reactions by asking each reaction agent for the context, cast
 * to IRAChangeGeometryAttributeFigure, and concatenating the iterators they return. Entries
 * compare equal when they share the same figure and action type, so equals and hashCode let
 * duplicates for one figure be detected. compress leaves an entry unchanged.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryAttributeFigure;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryAttributeFigureManager;

import java.util.List;

/**
 * This ActionType is not transaction-compressed.
 */
public class ActionTypeChangeGeometryAttributeFigureAgent
		extends AbstractActionTypeAgent implements IRAChangeGeometryAttributeFigureManager {

	private static ActionTypeChangeGeometryAttributeFigureAgent singleton;

	public static ActionTypeChangeGeometryAttributeFigureAgent getInstance() {
		// The class lock makes concurrent first calls build only one instance.
		synchronized (ActionTypeChangeGeometryAttributeFigureAgent.class) {
			if (ActionTypeChangeGeometryAttributeFigureAgent.singleton == null) {
				ActionTypeChangeGeometryAttributeFigureAgent.singleton = new ActionTypeChangeGeometryAttributeFigureAgent();
			}
		}
		return ActionTypeChangeGeometryAttributeFigureAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(final IPMFigureRW figure,
			final ActionContext actionContext) {
		return new EntryOfChangeGeometryAttributeFigureAgent(figure, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRAChangeGeometryAttributeFigure.class;
	}


	class EntryOfChangeGeometryAttributeFigureAgent extends AbstractEntryOfCompressedList {
		IPMFigureRW figure;
		ActionContext actionContext;

		public EntryOfChangeGeometryAttributeFigureAgent(final IPMFigureRW figure, final ActionContext actionContext) {
			this.actionContext = actionContext;
			this.figure = figure;
		}

		/**
		 * Does nothing: the successor is ignored, and this entry keeps its figure and context.
		 */
		@Override
		public void compress(final IEntryOfCompressedList successor) {
		}

		@Override
		public ActionIterator getReactions() {
			// A null figure fails here when assertions are on; equals and hashCode also
			// dereference it.
			assert figure != null : "figure is null";
			final ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			final List ra = ActionTypeChangeGeometryAttributeFigureAgent.this.getReactionAgents(actionContext);

			// Null iterators from agents are skipped, so an empty agent list yields an empty
			// concatenation, not null.
			for (int i = 0; i < ra.size(); i++) {
				final ActionIterator sub = ((IRAChangeGeometryAttributeFigure) ra.get(i)).createReactionsFigureGeometryAttributeChanged(figure, actionContext);
				if (sub != null) {
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == null) {
				return false;
			}
			if (obj == this) {
				return true;
			}
			// Only entries of this inner class can match, whichever agent instance created them.
			if (!(obj instanceof ActionTypeChangeGeometryAttributeFigureAgent.EntryOfChangeGeometryAttributeFigureAgent)) {
				return false;
			}

			final EntryOfChangeGeometryAttributeFigureAgent otherEntry = (EntryOfChangeGeometryAttributeFigureAgent) obj;
			boolean equal = false;
			// Figures compare by their own equals, and action types come from the superclass; both
			// must match for the entries to be equal.
			if (figure.equals(otherEntry.figure)) {
				if (getActionType().equals(otherEntry.getActionType())) {
					equal = true;
				}
			}

			return equal;
		}

		@Override
		public int hashCode() {
			// XOR of the two hashes keeps hashCode consistent with equals: entries equal on figure
			// and action type hash the same, so in a hash-based set they collapse into one.
			return figure.hashCode() ^ getActionType().hashCode();
		}
	}
}
