/*
 * Reacts to a newly created anchoring by returning an iterator that routes it, with trace logging
 * on entry and exit.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;
import com.velrevia.planagent.planmodel.routing.RouterContext;

public class RARouteAfterAnchoringCreate implements IRACreateAnchoring {
	private static final ILogger logger = Logger.getLogger(RARouteAfterAnchoringCreate.class);

	
	public ActionIterator createReactionsAnchoringCreated(final IAnchoring createdAnchoring, final ActionContext actionContext) {
		if (logger.isTraceEnabled()) {
			logger.trace("RARouteAfterAnchoringCreate createReactions(" + createdAnchoring + ") - start");
		}

		// A null argument means no figure movements are attached to this routing context.
		final IRoutingParameters routingParameters = new RouterContext(null);
		final ActionIterator routingActions= new RouteAnchoringActionIterator(createdAnchoring, actionContext, routingParameters);
		
		if (logger.isTraceEnabled()) {
			logger.trace("createReactions(IAnchoring, ActionContext) - end - return value = " + routingActions); //$NON-NLS-1$
		}
		return routingActions;
	}

}
