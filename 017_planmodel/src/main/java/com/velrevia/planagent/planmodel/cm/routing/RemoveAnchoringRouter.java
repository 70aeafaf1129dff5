/*
 * route returns null for every input without reading its arguments, so routing through this router
 * yields no action iterator and changes nothing in the model.
 */
package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.routing.IRouter;
import com.velrevia.planagent.planmodel.routing.IRoutingManager;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

public class RemoveAnchoringRouter implements IRouter {

	public ActionIterator route(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters, IRoutingManager routingManager) {
		return null;
	}

}
