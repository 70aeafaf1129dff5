/*
 * Records a new aspect ID for a plan element as a compressed-list entry and later collects the
 * reactions to it. The one agent is built lazily under the class lock and handed out through its
 * manager interface. When a later entry is merged in, only the newest ID is kept, so the merged
 * entry carries a single ID. getReactions passes the element, ID and context to each reaction
 * agent cast to the filter interface, and concatenates the non-null iterators.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementAspectID;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementAspectIDManager;

import java.util.List;

public class ActionTypeSetPlanElementAspectIDAgent extends AbstractActionTypeAgent	implements IRASetPlanElementAspectIDManager {
	
	private static ActionTypeSetPlanElementAspectIDAgent singleton = null;
	public static IRASetPlanElementAspectIDManager getInstance(){
		synchronized(ActionTypeSetPlanElementAspectIDAgent.class){
			if (singleton == null){
				singleton = new ActionTypeSetPlanElementAspectIDAgent();
			}
		}
		return singleton;
	}
	
	
	public IEntryOfCompressedList getEntryForCompressedList(IPMPlanElementRW renamedPlanElement, String newAspectID, ActionContext actionContext) {
		return new EntryOfSetPlanElementAspectIDAgent(	renamedPlanElement, newAspectID, actionContext);
	}
	
	
	public Class getFilterInterface() {
		return IRASetPlanElementAspectID.class;
	}
	
	
	class EntryOfSetPlanElementAspectIDAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList{
		
		IPMPlanElementRW renamedPlanElement;
		String newAspectID;
		ActionContext actionContext;
		
		public EntryOfSetPlanElementAspectIDAgent(	IPMPlanElementRW renamedPlanElement, String newAspectID, ActionContext actionContext) {
			this.renamedPlanElement = renamedPlanElement;
			this.newAspectID = newAspectID;
			this.actionContext = actionContext;
		}

		/**
		 * Last write wins: after IDs "a" and then "b" for one element, this entry holds "b". A
		 * successor of another type fails the assertion, or with assertions off the cast throws.
		 */
		public void compress(IEntryOfCompressedList successor){
			assert successor instanceof EntryOfSetPlanElementAspectIDAgent : "Unexpected control flow";
			EntryOfSetPlanElementAspectIDAgent entryOfSetPlanElementName = (EntryOfSetPlanElementAspectIDAgent)successor;
			this.newAspectID = entryOfSetPlanElementName.newAspectID;
		}
		
		
		public ActionIterator getReactions() {
			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				ActionIterator sub = ((IRASetPlanElementAspectID) ra.get(i)).createReactionsPlanElementAspectIDSet(renamedPlanElement, newAspectID, actionContext);
				if (sub != null){
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		
		/**
		 * Entries are equal only for the same element and the same action type; the new ID plays
		 * no part, so two changes to one element compare equal.
		 */
		public boolean equals(Object obj) {
			if (obj ==null){
				return false;
			}
			else if (obj == this){
				return true;
			}else if (!(obj instanceof ActionTypeSetPlanElementAspectIDAgent.EntryOfSetPlanElementAspectIDAgent)){
				return false;
			}
			else{
				EntryOfSetPlanElementAspectIDAgent otherEntry = (EntryOfSetPlanElementAspectIDAgent)obj;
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
			// XOR of the element and action-type hashes, the two values equals compares, so equal
			// entries hash alike; a null element throws NullPointerException here and in equals.
			int hash = this.renamedPlanElement.hashCode() ^ getActionType().hashCode();
			return hash;
		}
		
	}


}
