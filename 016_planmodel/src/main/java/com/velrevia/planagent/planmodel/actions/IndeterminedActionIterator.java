package com.velrevia.planagent.planmodel.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Produces actions one by one; each is created only after the previous ones were handed out.
 */
public abstract class IndeterminedActionIterator extends ActionIterator {
	private final List previousActions = new ArrayList();
	private boolean askedForNextAction = false;
	private Action nextAction = null;
	
	/**
	 * Creates at most one action per next() call; repeated hasNext calls reuse the pending result.
	 * Once it returns null, later calls ask createAction again.
	 */
	public boolean hasNext(){
		if(!askedForNextAction){
			// The index equals the number of actions created so far, 0 for the first.
			this.nextAction = createAction(previousActions.size(), previousActions);
			if (nextAction != null){
				this.previousActions.add(nextAction);
			}
			this.askedForNextAction = true;
		}
		
		if (this.nextAction != null){
			return true;
		}else{
			return false;
		}
	}


	/**
	 * Without a preceding hasNext this returns the previous action again.
	 */
	public Action next() {
		this.askedForNextAction = false;
		return nextAction;
	}
	
	/**
	 * creates the new action which should be performed
	 * 
	 * @param index - the index of the new action
	 * @param previousActions - a list with the previous actions, can be used to address the contained actions via <code>previousActions.get(index)</code>
	 * @return the new action, if null no action was returned
	 */
	public abstract Action createAction(int index, List<Action> previousActions);

}
