/*
 * Wraps a removed containment and its context in a compressed-list entry and collects the
 * reactions to that removal. The single agent is created lazily under the class lock. getReactions
 * casts each reaction agent for the context to the filter interface and asks it for reactions to
 * the removal. It concatenates the non-null results in the order the agents are listed.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMContainmentRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRARemoveContainment;
import com.velrevia.planagent.planmodel.reactions.IRARemoveContainmentManager;

import java.util.List;

public class ActionTypeRemoveContainmentAgent extends AbstractActionTypeAgent	implements IRARemoveContainmentManager {
	
	private static ActionTypeRemoveContainmentAgent singleton = null;
	public static ActionTypeRemoveContainmentAgent getInstance(){
		synchronized(ActionTypeRemoveContainmentAgent.class){
			if (singleton == null){
				singleton = new ActionTypeRemoveContainmentAgent();
			}
		}
		return singleton;
	}
	
	/**
	 * The argument is stored as the removed containment of the new entry.
	 */
	public IEntryOfCompressedList getEntryForCompressedList(IPMContainmentRW createdContainment, ActionContext actionContext) {
		return new EntryOfRemoveContainmentAgent(	createdContainment, actionContext);
	}
	
	
	public Class getFilterInterface() {
		return IRARemoveContainment.class;
	}
	
	
	class EntryOfRemoveContainmentAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList{
		
		IPMContainmentRW removedContainment;
		ActionContext actionContext;
		
		public EntryOfRemoveContainmentAgent(	IPMContainmentRW removedContainment, ActionContext actionContext) {
			this.actionContext = actionContext;
			this.removedContainment = removedContainment;
		}

		/**
		 * Removal entries are never merged: every call throws UnsupportedOperationException,
		 * whatever the successor is.
		 */
		public void compress(IEntryOfCompressedList successor){
			throw new UnsupportedOperationException();
		}
		
		
		public ActionIterator getReactions() {
			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				ActionIterator sub = ((IRARemoveContainment) ra.get(i)).createReactionsContainmentRemoved(removedContainment, actionContext);
				if (sub != null){
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		
		/**
		 * Equality and hash code come unchanged from the superclass, so the removed containment
		 * plays no part in them here.
		 */
		public boolean equals(Object obj) {
			return super.equals(obj);
		}

		
		public int hashCode() {
			return super.hashCode();
		}
		
	}


}
