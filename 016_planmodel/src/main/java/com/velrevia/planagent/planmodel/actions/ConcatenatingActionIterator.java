/*
 * Chains several action iterators into one, reading each to its end before moving to the next. The
 * cursor is -1 until the first read, and adding is allowed only before then. Example: A with two
 * actions, B with none and C with one yield A1, A2, C1. hasNext moves the cursor from 0 over B at
 * 1 to C at 2, then to 3, the list size, where it reports false.
 */
package com.velrevia.planagent.planmodel.actions;

import java.util.ArrayList;
import java.util.List;

public class ConcatenatingActionIterator extends ActionIterator {
	
	private final List<ActionIterator> actionIterators;
	private int cursor = -1;
	
	
	public ConcatenatingActionIterator(){
		this(3);
	}
	
	
	public ConcatenatingActionIterator(int initialSize){
		this.actionIterators = new ArrayList<ActionIterator>(initialSize);
	}
	
	
	public void addActionIterator(ActionIterator actionIterator){
		assert (actionIterator != null) : "actionIterator is null";
		assert (this.cursor == -1) : "add action, but actionIterator was read out before";
		// Nested concatenations are flattened by copying in their iterators; setting the added
		// one's cursor to 0 marks it as read, so later adds to it trip the assertion. The shared
		// empty iterator is dropped.
		if (actionIterator instanceof ConcatenatingActionIterator){
			ConcatenatingActionIterator concatenationToAdd = (ConcatenatingActionIterator)actionIterator;
			this.actionIterators.addAll(concatenationToAdd.actionIterators);
			concatenationToAdd.cursor=0;
		}else if (actionIterator != ActionIterator.EMPTY_ACTION_ITERATOR){
			this.actionIterators.add(actionIterator);
		}
	}
	
	
	public boolean hasNext(){
		this.setCursorToNextAction();
		
		return this.areActionIteratorsLeft();
	}


	public Action next() {
		assert(hasNext()) : "no further actionIterator is stored in this concatenated action iterator";
		
		// Stays null once all iterators are used up, which can only be returned with assertions
		// off.
		Action nextAction = null;
		this.setCursorToNextAction();
		if (this.areActionIteratorsLeft()){
			ActionIterator currentActionIterator = this.actionIterators.get(this.cursor);
			nextAction = currentActionIterator.next();
		}
		
		return nextAction;
	}
	
	
	private void setCursorToNextAction(){
		if (this.cursor < 0){
			this.cursor = 0;
		}
		boolean finished = false;
		while(!finished){
			if (this.areActionIteratorsLeft()){
				ActionIterator currentActionIterator = this.actionIterators.get(this.cursor);
				if (currentActionIterator.hasNext()){
					finished = true;
				}else{
					this.cursor++;
				}
			}else{
				finished = true;
			}
		}
	}
	
	
	private boolean areActionIteratorsLeft(){
		if (cursor < this.actionIterators.size()){
			return true;
		}else{
			return false;
		}
	}

}
