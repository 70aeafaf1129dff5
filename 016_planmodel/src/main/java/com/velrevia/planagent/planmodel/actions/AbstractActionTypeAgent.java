/*
 * Base for agents that pick the registered reaction agents whose class is assignable to the
 * agent's filter interface, once at construction, and sort them into main and post-processing
 * lists. getReactionAgents then returns one of these lists according to the processing scope of
 * the given ActionContext.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;
import com.velrevia.planagent.planmodel.reactions.IReactionPostprocessing;
import com.velrevia.planagent.planmodel.reactions.ReactionAgentRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractActionTypeAgent implements IActionTypeAgent {

	private final List allReactionAgents = new ArrayList();
	private final List mainProcessingReactionAgents = new ArrayList();
	private final List postProcessingReactionAgents = new ArrayList();

	protected AbstractActionTypeAgent () {
		
		// initialize Lists of ReactionAgents 
		List unfiltered = ReactionAgentRegistry.getInstance().getAllReactionAgents();
		for (int i = 0; i < unfiltered.size(); i++){
			Object reactionAgent = unfiltered.get(i);
			
			// getFilterInterface is called from this constructor, so a subclass override runs
			// before that subclass's own fields are initialized and must not depend on them.
			if (this.getFilterInterface().isAssignableFrom(reactionAgent.getClass())){
				allReactionAgents.add(reactionAgent);
				// Agents implementing IReactionPostprocessing go to the post list and all others
				// to the main list; every kept agent is also in allReactionAgents.
				if (reactionAgent instanceof IReactionPostprocessing){
					postProcessingReactionAgents.add(reactionAgent);
				} else {
					mainProcessingReactionAgents.add(reactionAgent);
				}
			}
		}
	}

	protected List getReactionAgents(ActionContext actionContext){
		List reactionAgents;

		ActionContext.ProcessingScope processingScope = actionContext.getProcessingScope();
		
		switch (processingScope){
			case MAINPROCESSORS : reactionAgents = mainProcessingReactionAgents; break;
			case POSTPROCESSORS : reactionAgents = postProcessingReactionAgents; break;
			// ALL falls into this branch. The internal list itself is returned, not a copy.
			default: reactionAgents = allReactionAgents;
		}
		
		return reactionAgents;
	}
	
	protected abstract class AbstractEntryOfCompressedList implements IEntryOfCompressedList {

		public AbstractEntryOfCompressedList() {
		}

		public Class getActionType() {
			return AbstractActionTypeAgent.this.getFilterInterface();
		}		
	}
}
