/*
 * Hands out a fixed list of actions in insertion order and tracks the read position with cursor;
 * initialSize only sets the list's starting capacity.
 */
package com.velrevia.planagent.planmodel.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PredeterminedActionIterator extends ActionIterator {
	
	private final List actions;
	private int cursor = 0;
	
	
	public PredeterminedActionIterator(){
		this(3);
	}
	
	
	public PredeterminedActionIterator(int initialSize){
		this.actions = new ArrayList(initialSize);
	}
	
	
	public void addAction(Action action){
		assert(action != null) : "action is null";
		this.actions.add(action);
	}
	
	
	public void addActions(Collection actionCol){
		assert(actionCol != null) : "actions is null";
		this.actions.addAll(actionCol);
	}
	
	
	public boolean hasNext(){
		if (cursor < this.actions.size()){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Past the end the assertion fails, or with assertions off ArrayList.get throws
	 * IndexOutOfBoundsException.
	 */
	public Action next() {
		assert(hasNext()) : "no further action is stored in this action iterator";
		
		Action nextAction = (Action)this.actions.get(cursor);
		cursor++;
		
		return nextAction;
	}
	
	
	/**
	 * Reports whether any action was ever added, independent of how many have already been read.
	 */
	public boolean isEmpty(){
		return this.actions.isEmpty();
	}
	
}
