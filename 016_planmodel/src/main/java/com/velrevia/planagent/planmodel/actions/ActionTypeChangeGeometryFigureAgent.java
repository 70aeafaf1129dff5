/*
 * Turns a change to one figure's geometry into a compressed-list entry, and later into the
 * reactions of the registered reaction agents. getEntryForCompressedList stores the figure, its
 * old geometry and the action context in an inner entry. getReactions then asks each agent from
 * getReactionAgents for an iterator and chains the results. Two entries are equal when they share
 * the figure and the action type, and compress leaves the existing entry unchanged.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigure;
import com.velrevia.planagent.planmodel.reactions.IRAChangeGeometryFigureManager;

import java.util.List;

public class ActionTypeChangeGeometryFigureAgent extends AbstractActionTypeAgent implements IRAChangeGeometryFigureManager {

	static private ActionTypeChangeGeometryFigureAgent singleton;

	/**
	 * Creates the shared instance lazily under the class lock, so concurrent first calls still
	 * produce one object; the field is read again after the lock is released.
	 */
	static public ActionTypeChangeGeometryFigureAgent getInstance() {
		synchronized (ActionTypeChangeGeometryFigureAgent.class) {
			if (ActionTypeChangeGeometryFigureAgent.singleton == null) {
				ActionTypeChangeGeometryFigureAgent.singleton = new ActionTypeChangeGeometryFigureAgent();
			}
		}
		return ActionTypeChangeGeometryFigureAgent.singleton;
	}

	@Override
	public IEntryOfCompressedList getEntryForCompressedList(IPMFigureRW figure, List oldGeometry, ActionContext actionContext) {
		return new EntryOfChangeGeometryFigureAgent(figure, oldGeometry, actionContext);
	}

	@Override
	public Class getFilterInterface() {
		return IRAChangeGeometryFigure.class;
	}

	class EntryOfChangeGeometryFigureAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList {
		IPMFigureRW figure;
		List oldGeometry;
		ActionContext actionContext;

		public EntryOfChangeGeometryFigureAgent(IPMFigureRW figure, List oldGeometry, ActionContext actionContext) {
			super();
			this.figure = figure;
			this.actionContext = actionContext;
			this.oldGeometry = oldGeometry;
		}

		@Override
		public void compress(IEntryOfCompressedList successor) {
			// entries of this type are not merged; the successor is ignored
		}

		@Override
		public ActionIterator getReactions() {
			assert figure != null : "figure is null";
			assert oldGeometry != null : "oldGeometry is null";

			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();

			// Agents are visited in list order and each is cast to IRAChangeGeometryFigure, the
			// interface getFilterInterface names. An agent returning null adds nothing, so the
			// result may be an empty concatenation.
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				IRAChangeGeometryFigure r = (IRAChangeGeometryFigure) ra.get(i);
				ActionIterator sub = r.createReactionsFigureGeometryChanged(figure, oldGeometry, actionContext);
				if (sub != null) {
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null)
				return false;
			if (obj == this)
				return true;
			if (!(obj instanceof EntryOfChangeGeometryFigureAgent))
				return false;

			EntryOfChangeGeometryFigureAgent otherEntry = (EntryOfChangeGeometryFigureAgent) obj;

			// Only the figure and the action type decide equality; oldGeometry and actionContext
			// are ignored, matching hashCode, so two entries for one figure are interchangeable in
			// hashed collections.
			boolean equal = false;
			if (figure.equals(otherEntry.figure)) {
				if (getActionType().equals(otherEntry.getActionType())) {
					equal = true;
				}
			}

			return equal;
		}

		@Override
		public int hashCode() {
			return figure.hashCode() ^ getActionType().hashCode();
		}

	}

}
