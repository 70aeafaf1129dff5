/*
 * Contract for turning one source-to-destination anchoring into actions. The routing manager is
 * passed in so that a router can look up the routers of related anchorings.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;

public interface IRouter {
	public ActionIterator route(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters, IRoutingManager routingManager);
}
