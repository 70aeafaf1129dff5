package com.velrevia.planagent.planmodel.cm.routing;

import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.routing.IRoutingParameters;

/**
 * Router for curve lines that records whether its last routing moved the line's end point.
 */
public interface ICurveLineRouter {

	/**
	 * Only meaningful after getRoutProcessingActionIterator has run, since that call stores the
	 * answer.
	 */
	public boolean endPointMoved();

	/**
	 * Creates an action iterator that contains all needed actions to modify the point 
	 * <code>targetPoint</code> and route the part of the line that was to be edited.
	 *  
	 * It is absolutely necessary that this method stores the information if the endpoint of the curve line was moved
	 * so it can then be queried with <code>endPointMoved()</code>
	 * If this method is called with a <code>targetPoint</code> that is not the endpoint of the curve line, the call to this method
	 * is equal to the call with <code>targetPoint == null</code> 
	 * 
	 * @param targetPoint the anchoring source to be moved, must be an end point of the line if end point is to be moved
	 * @param dest the anchoring to be routed
	 * @param cntxt the action context
	 * @param rm the routing parameters
	 * 
	 * @return The ActionIterator. <code>null</code> indicates no actions are needed.
	 * 
	 */
	public ActionIterator getRoutProcessingActionIterator(IAnchoringSource targetPoint,
			IAnchoringDestination dest,
			ActionContext cntxt, IRoutingParameters rm);
}
