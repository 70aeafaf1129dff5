/*
 * Builds the anchoring actions for a set of source and destination contributors. The constructor
 * stores the contributors and the action context. It also looks up the anchoring agent from the
 * context's plan model manager right away. createActionIterator, which the DelayingActionIterator
 * base calls, passes the three stored values to the agent's createAnchorings and returns its
 * result.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;

import java.util.Collection;

public class CreateAnchoringsActionIterator extends DelayingActionIterator {

	AnchoringAgent anchoringAgent;
	Collection<? extends IAnchoringSourceContributor> sourceContributors;
	Collection<? extends IAnchoringDestinationContributor> destinationContributors;
	ActionContext actionContext;

	public CreateAnchoringsActionIterator(final Collection<? extends IAnchoringSourceContributor> sourceContributors,
			final Collection<? extends IAnchoringDestinationContributor> destinationContributors, final ActionContext actionContext) {
		this.sourceContributors = sourceContributors;
		this.destinationContributors = destinationContributors;
		this.actionContext = actionContext;
		// The agent is fetched once, here, so a different agent set on the manager later is not
		// used. A null actionContext throws at this line.
		this.anchoringAgent = actionContext.getPlanModelMgr().getAnchoringAgent();
	}

	@Override
	protected ActionIterator createActionIterator() {
		// The contributor collections are the same references the constructor received, so changes
		// made to them before this call are visible here.
		return anchoringAgent.createAnchorings(this.sourceContributors, this.destinationContributors, this.actionContext);
	}

}
