/*
 * Turns a figure move into an entry of a compressed list and later gathers the reactions to it.
 * getInstance creates the one shared agent lazily under the class lock, and
 * getEntryForCompressedList wraps the movements and context in an entry. Merging a later entry
 * into an earlier one pools their movements. getReactions then passes the pooled movements to each
 * reaction agent, cast to the filter interface, and concatenates the non-null iterators they
 * return.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.FigureMovements;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigure;
import com.velrevia.planagent.planmodel.reactions.IRAMoveFigureManager;

import java.util.List;

public class ActionTypeMoveFigureAgent extends AbstractActionTypeAgent	implements IRAMoveFigureManager {
	
	private static ActionTypeMoveFigureAgent singleton = null;
	public static ActionTypeMoveFigureAgent getInstance(){
		synchronized(ActionTypeMoveFigureAgent.class){
			if (singleton == null){
				singleton = new ActionTypeMoveFigureAgent();
			}
		}
		return singleton;
	}
	
	public IEntryOfCompressedList getEntryForCompressedList(FigureMovements figureMovements, ActionContext actionContext) {
		return new EntryOfMoveFigureAgent(figureMovements, actionContext);
	}
	
	
	public Class getFilterInterface() {
		return IRAMoveFigure.class;
	}
	
	
	class EntryOfMoveFigureAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList{
		
		FigureMovements figureMovements;
		ActionContext actionContext;
		
		public EntryOfMoveFigureAgent(FigureMovements figureMovements, ActionContext actionContext) {
			this.figureMovements = figureMovements;
			this.actionContext = actionContext;
		}

		/**
		 * Appends the successor's movements to this entry's list, so the list given at creation
		 * grows. A successor of another type fails the assertion, or with assertions off the cast
		 * throws ClassCastException.
		 */
		public void compress(IEntryOfCompressedList successor){
			assert successor instanceof EntryOfMoveFigureAgent : "Unexpected control flow";
			EntryOfMoveFigureAgent entryOfMoveFigure = (EntryOfMoveFigureAgent)successor;
			this.figureMovements.addAll(entryOfMoveFigure.figureMovements);
		}
		
		
		public ActionIterator getReactions() {
			assert (figureMovements!=null) : "figure list is null";
			// With no movements, no reaction agent is asked and an empty iterator is returned.
			if (figureMovements.isEmpty()){
				return new PredeterminedActionIterator(0);
			}
			else{
				ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
				List ra = getReactionAgents(actionContext);
				for (int i = 0; i < ra.size(); i++) {
					ActionIterator sub = ((IRAMoveFigure) ra.get(i)).createReactionsFiguresMoved(figureMovements, actionContext);
					if (sub != null){
						actions.addActionIterator(sub);
					}
				}
				return actions;
			}
		}

		
		/**
		 * Two entries are equal whenever their action types are equal, whatever movements they
		 * hold; hashCode uses only the action type too, so the two stay consistent.
		 */
		public boolean equals(Object obj) {
			if (obj ==null){
				return false;
			}
			else if (obj == this){
				return true;
			}else if (!(obj instanceof ActionTypeMoveFigureAgent.EntryOfMoveFigureAgent)){
				return false;
			}
			else{
				EntryOfMoveFigureAgent otherEntry = (EntryOfMoveFigureAgent)obj;
				boolean equal = false;
				if (getActionType().equals(otherEntry.getActionType())){
					equal = true;
				}
				return equal;
			}
		}

		
		public int hashCode() {
			int hash = getActionType().hashCode();
			return hash;
		}
		
	}


}
