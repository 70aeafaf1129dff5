/*
 * Wraps a routing agent's routeWhileDestinationsHaveChanged call in a DelayingActionIterator. One
 * constructor takes only destination contributors and the other also takes source contributors.
 * Both resolve the routing agent from the context's plan model manager at construction.
 * createActionIterator then passes the stored collections, the context and the parameters to that
 * agent.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RoutingAgent;

import java.util.Collection;

public class RoutingWhileDestinationsHaveChangedActionIterator extends DelayingActionIterator {
	private final RoutingAgent routingAgent;

	/**
	 * Both collections are kept by reference, not copied, so changes a caller makes before
	 * createActionIterator runs are seen by the routing.
	 */
	private final Collection<? extends IAnchoringDestinationContributor> destinationContributors;
	private final Collection<? extends IAnchoringSourceContributor> sourceContributors;

	private final ActionContext actionContext;

	IRoutingParameters routingParameters;

	
	public RoutingWhileDestinationsHaveChangedActionIterator(Collection<? extends IAnchoringDestinationContributor> destinationContributors,
			ActionContext actionContext, IRoutingParameters routingParameters) {
		super();

		this.destinationContributors = destinationContributors;
		// Without source contributors this field is null, and that null is passed unchanged to
		// routeWhileDestinationsHaveChanged.
		this.sourceContributors = null;

		this.actionContext = actionContext;
		this.routingParameters = routingParameters;

		// Looking the agent up here requires a plan model manager on the context already at
		// construction time.
		this.routingAgent = actionContext.getPlanModelMgr().getRoutingAgent();
		
	}

	public RoutingWhileDestinationsHaveChangedActionIterator(Collection<? extends IAnchoringDestinationContributor> destinationContributors,
			Collection<? extends IAnchoringSourceContributor> sourceContributors, ActionContext actionContext,
			IRoutingParameters routingParameters) {
		super();

		this.destinationContributors = destinationContributors;
		this.sourceContributors = sourceContributors;

		this.actionContext = actionContext;
		this.routingParameters = routingParameters;

		this.routingAgent = actionContext.getPlanModelMgr().getRoutingAgent();
		
	}
	
	@Override
	protected ActionIterator createActionIterator(){
		// The argument order matches the agent's signature: destinations, sources, context,
		// parameters.
		return routingAgent.routeWhileDestinationsHaveChanged(destinationContributors, sourceContributors,actionContext,routingParameters);		
	}

}
