/*
 * Bundles the anchoring context and routing parameters that an action needs. DUMMY pairs the DUMMY
 * instances of both interfaces as a ready default.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.anchoring.IAnchoringContext;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

public class ActionParameters {

	IAnchoringContext anchoringContext;
	IRoutingParameters routingParameters;

	public static final ActionParameters DUMMY = new ActionParameters(IAnchoringContext.DUMMY, IRoutingParameters.DUMMY);

	public ActionParameters(final IAnchoringContext anchoringContext, final IRoutingParameters routingParameters) {
		// With assertions enabled a null argument fails here; otherwise nulls are stored as given.
		assert anchoringContext != null : "anchoringContext is null";
		assert routingParameters != null : "routingParameters is null";

		this.anchoringContext = anchoringContext;
		this.routingParameters = routingParameters;
	}

	public IAnchoringContext getAnchoringContext() {
		return this.anchoringContext;
	}

	public IRoutingParameters getRoutingContext() {
		return this.routingParameters;
	}

}
