/*
 * Wraps the routing of a single anchoring in a DelayingActionIterator. The constructor stores the
 * anchoring, the context and the parameters, and looks up the routing agent. createActionIterator
 * then hands them to the agent's routeAnchoring.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RoutingAgent;

public class RouteAnchoringActionIterator extends DelayingActionIterator {
	RoutingAgent routingAgent;

	IAnchoring anchoring = null;

	ActionContext actionContext;

	IRoutingParameters routingParameters;

	
	public RouteAnchoringActionIterator(IAnchoring anchoring, ActionContext actionContext,
			IRoutingParameters routingParameters) {
		super();
		this.anchoring = anchoring;

		this.actionContext = actionContext;
		this.routingParameters = routingParameters;

		// The agent is looked up during construction, so the context must already have a plan
		// model manager, while routing itself waits for createActionIterator.
		this.routingAgent = actionContext.getPlanModelMgr().getRoutingAgent();

	}
	
	@Override
	protected ActionIterator createActionIterator(){
		return routingAgent.routeAnchoring(anchoring,actionContext,routingParameters);		
	}

}
