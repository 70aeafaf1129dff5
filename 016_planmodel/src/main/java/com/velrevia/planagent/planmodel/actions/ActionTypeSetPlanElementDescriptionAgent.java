/*
 * Records a new description for a plan element as a compressed-list entry and later collects the
 * reactions to it. The single agent is created lazily under the class lock and returned as its
 * manager interface. Merging a later entry replaces the stored value, so only the newest
 * description survives. getReactions gives the element, the value in newName and the context to
 * each reaction agent cast to the filter interface, and concatenates every non-null iterator.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementDescription;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementDescriptionManager;

import java.util.List;

public class ActionTypeSetPlanElementDescriptionAgent extends AbstractActionTypeAgent	implements IRASetPlanElementDescriptionManager {
	
	private static ActionTypeSetPlanElementDescriptionAgent singleton = null;
	public static IRASetPlanElementDescriptionManager getInstance(){
		synchronized(ActionTypeSetPlanElementDescriptionAgent.class){
			if (singleton == null){
				singleton = new ActionTypeSetPlanElementDescriptionAgent();
			}
		}
		return singleton;
	}
	
	
	public IEntryOfCompressedList getEntryForCompressedList(IPMPlanElementRW renamedPlanElement, String newName, ActionContext actionContext) {
		return new EntryOfSetPlanElementDescriptionAgent(	renamedPlanElement, newName, actionContext);
	}
	
	
	public Class getFilterInterface() {
		return IRASetPlanElementDescription.class;
	}
	
	
	class EntryOfSetPlanElementDescriptionAgent extends AbstractActionTypeAgent.AbstractEntryOfCompressedList{
		
		IPMPlanElementRW renamedPlanElement;
		String newName;
		ActionContext actionContext;
		
		public EntryOfSetPlanElementDescriptionAgent(	IPMPlanElementRW renamedPlanElement, String newName, ActionContext actionContext) {
			this.renamedPlanElement = renamedPlanElement;
			this.newName = newName;
			this.actionContext = actionContext;
		}

		/**
		 * Keeps only the successor's value: descriptions "x" then "y" for one element leave "y"
		 * here. A successor of another type fails the assertion, or with assertions off the cast
		 * throws ClassCastException.
		 */
		public void compress(IEntryOfCompressedList successor){
			assert successor instanceof EntryOfSetPlanElementDescriptionAgent : "Unexpected control flow";
			EntryOfSetPlanElementDescriptionAgent entryOfSetPlanElementName = (EntryOfSetPlanElementDescriptionAgent)successor;
			this.newName = entryOfSetPlanElementName.newName;
		}
		
		
		public ActionIterator getReactions() {
			ConcatenatingActionIterator actions = new ConcatenatingActionIterator();
			List ra = getReactionAgents(actionContext);
			for (int i = 0; i < ra.size(); i++) {
				ActionIterator sub = ((IRASetPlanElementDescription) ra.get(i)).createReactionsPlanElementDescriptionSet(renamedPlanElement, newName, actionContext);
				if (sub != null){
					actions.addActionIterator(sub);
				}
			}
			return actions;
		}

		
		/**
		 * Equal only when both entries refer to an equal element and have the same action type;
		 * the description itself is ignored, so two changes to one element match.
		 */
		public boolean equals(Object obj) {
			if (obj ==null){
				return false;
			}
			else if (obj == this){
				return true;
			}else if (!(obj instanceof ActionTypeSetPlanElementDescriptionAgent.EntryOfSetPlanElementDescriptionAgent)){
				return false;
			}
			else{
				EntryOfSetPlanElementDescriptionAgent otherEntry = (EntryOfSetPlanElementDescriptionAgent)obj;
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
			// Combines by XOR the hashes of exactly the fields equals checks, keeping equal
			// entries in one hash bucket; a null element throws NullPointerException.
			int hash = this.renamedPlanElement.hashCode() ^ getActionType().hashCode();
			return hash;
		}
		
	}


}
