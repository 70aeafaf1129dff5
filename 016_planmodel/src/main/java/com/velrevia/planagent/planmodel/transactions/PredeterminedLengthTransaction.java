/*
 * Base for transactions with a fixed number of steps, set in the constructor. The returned
 * iterator reports whether another step follows by comparing the index with that count. It builds
 * each step by calling the subclass's createAction, which receives the earlier actions so that
 * later steps can use their results.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedLengthActionIterator;

import java.util.ArrayList;

public abstract class PredeterminedLengthTransaction extends Transaction{
	private int numberOfActions = 0;
	
	public PredeterminedLengthTransaction(int numberOfActions, IPMPlanModelObjectRW relatedPlanModelObject, ActionParameters actionParameters ) {
		super(relatedPlanModelObject, actionParameters);
		
		this.numberOfActions = numberOfActions;
	}
	
	@Override
	public ActionIterator getActionIterator() {
		
		PredeterminedLengthActionIterator iterator = new PredeterminedLengthActionIterator() {
	
			@Override
			public boolean hasNextAfter(int index) {
				// Example: with 3 actions, hasNextAfter(2) is true and hasNextAfter(3) is false.
				if (index < numberOfActions) {
					return true;
				}
				else {
					return false;
				}
			}
	
			@Override
			public Action createNextAction(ArrayList<Action> previousActions, int index ) {
				// The iterator's argument order is (previousActions, index); it is swapped here to
				// match createAction.
				return PredeterminedLengthTransaction.this.createAction( index, previousActions);
			
			}
		};
		return iterator;
		
	}
	

	public abstract Action createAction(int index, ArrayList<Action> previousActions) ;

}
