/*
 * Records a renamed plan element as a compressed-list entry and later collects the reactions to
 * the rename. The single agent is made lazily under the class lock and returned as its manager
 * interface. Merging a later rename of the same entry keeps only the newest name. getReactions
 * passes the element, name and context to each reaction agent cast to the filter interface, and
 * joins the non-null iterators in agent order.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementName;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementNameManager;

import java.util.List;

public class ActionTypeSetPlanElementNameAgent extends AbstractActionTypeAgent	implements IRASetPlanElementNameManager {
	
	private static ActionTypeSetPlanElementNameAgent singleton = null;
	public static IRASetPlanElementNameManager getInstance(){
		synchronized(ActionTypeSetPlanElementNameAgent.class){
			if (singleton == null){
				singleton = new ActionTypeSetPlanElementNameAgent();
			}
		}
		return singleton;
	}
	
	
	public IEntryOfCompressedList getEntryForCompressedList(IPMPlanElementRW renamedPlanElement, String newName, ActionContext actionContext) {
		return new EntryOfSetPlanElementNameAgent(	renamedPlanElement, newName, actionContext);
	}
	
	
	public Class getFilterInterface() {
		return IRASetPlanElementName.class;
	}
	
	
	class EntryOfSetPlanElementNameAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList{
		
		IPMPlanElementRW renamedPlanElement;
		String newName;
		ActionContext actionContext;
		
		public EntryOfSetPlanElementNameAgent(	IPMPlanElementRW renamedPlanElement, String newName, ActionContext actionContext) {
			this.renamedPlanElement = renamedPlanElement;
			this.newName = newName;
			this.actionContext = actionContext;
		}

		/**
		 * Last rename wins: names "A" then "B" merge into one entry holding "B". A successor of
		 * another type fails the assertion, or with assertions off the cast throws.
		 */
		public void compress(IEntryOfCompressedList successor){
			assert successor instanceof EntryOfSetPlanElementNameAgent : "Unexpected control flow";
			EntryOfSetPlanElementNameAgent entryOfSetPlanElementName = (EntryOfSetPlanElementNameAgent)successor;
			this.newName = entryOfSetPlanElementName.newName;
		}
		
		
		public ActionIterator getReactions() {
			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				ActionIterator sub = ((IRASetPlanElementName) ra.get(i)).createReactionsPlanElementNameSet(renamedPlanElement, newName, actionContext);
				if (sub != null){
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		
		/**
		 * Entries match when element and action type are equal, regardless of the new name, so
		 * repeated renames of one element compare equal.
		 */
		public boolean equals(Object obj) {
			if (obj ==null){
				return false;
			}
			else if (obj == this){
				return true;
			}else if (!(obj instanceof ActionTypeSetPlanElementNameAgent.EntryOfSetPlanElementNameAgent)){
				return false;
			}
			else{
				EntryOfSetPlanElementNameAgent otherEntry = (EntryOfSetPlanElementNameAgent)obj;
				boolean equal = false;
				if (this.renamedPlanElement.equals(otherEntry.renamedPlanElement) && getActionType().equals(otherEntry.getActionType())){
					equal = true;
				}
				return equal;
			}
		}

		
		/**
		 * the hash code depends on renamedPlanElement (part of <code>equals()</code>)
		 */
		public int hashCode() {
			// XOR of the element hash and action-type hash, both part of equals, so equal entries
			// always share a hash; a null element throws NullPointerException.
			int hash = this.renamedPlanElement.hashCode() ^ getActionType().hashCode();
			return hash;
		}
		
	}


}
