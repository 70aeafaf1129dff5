/*
 * Finds the router responsible for an anchoring under given parameters.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.planagent.planmodel.anchoring.IAnchoring;

public interface IRoutingManager {
	public IRouter getRouter(IAnchoring anchoring, IRoutingParameters routingParameters);
}
