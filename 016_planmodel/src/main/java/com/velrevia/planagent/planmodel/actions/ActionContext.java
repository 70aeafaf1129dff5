/*
 * Carries the plan model manager and action parameters shared by actions, plus a mutable
 * processing scope. AbstractActionTypeAgent.getReactionAgents reads that scope to choose which
 * reaction agents run. The scope starts at MAINPROCESSORS and can be switched to POSTPROCESSORS or
 * ALL; no method here sets it back.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IActionTypeAgentManager;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;

public class ActionContext {
	
	private final IPlanModelMgrRW planModelMgr;
	private final ActionParameters actionParameters;
	
	public static enum ProcessingScope {
		MAINPROCESSORS, POSTPROCESSORS, ALL;
	}
	
	private ProcessingScope processingScope = ProcessingScope.MAINPROCESSORS;
	
	public ActionContext(ActionParameters actionParameters, IPlanModelMgrRW planModelMgr){
		assert(actionParameters != null) : "actionParameters is null";
		assert(planModelMgr != null) : "planModelMgr is null";
		
		this.actionParameters = actionParameters;
		this.planModelMgr = planModelMgr;
	}
	
	public IPMPlanModelObjectFactoryRW getPlanModelObjectFactory() {
		return this.planModelMgr.getPlanModelObjectFactoryRW();
	}

	public IPlanModelMgrRW getPlanModelMgr(){
		return planModelMgr;
	}

	public ActionParameters getActionParameters(){
		return actionParameters;
	}

	public IActionTypeAgentManager getActionTypeAgentManager(){
		// Returns the ActionTypeManager singleton, independent of this context's own fields.
		return ActionTypeManager.getInstance();
	}
	
	public ProcessingScope getProcessingScope(){
		return processingScope;
	}
	
	private static final boolean POSTPROCESSING_ENABLED = true;
 
	public void enablePostProcessorsOnly(){
		// The constant is true, so this always switches the scope to post-processors only.
		if (POSTPROCESSING_ENABLED){
			processingScope = ProcessingScope.POSTPROCESSORS;
		}
	}

	public void enableAllProcessors(){
		processingScope = ProcessingScope.ALL;
	}
}
