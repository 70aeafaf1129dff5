/*
 * Base router that checks the source and destination against the classes given at construction
 * before handing them to routeWhenClassesAreChecked. On a mismatch it logs an error and returns a
 * one-action iterator holding ACInvalidAction instead of throwing. route is final, so subclasses
 * cannot skip the check inside it.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.actions.ACInvalidAction;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;

public abstract class AbstractRouter implements IRouter {
	final private static ILogger logger	= Logger.getLogger(AbstractRouter.class);
	
	final private Class<?> sourceClassToCheck;
	final private Class<?> destinationClassToCheck;

	public AbstractRouter(Class<?> sourceClassToCheck, Class<?> destinationClassToCheck) {
		this.sourceClassToCheck = sourceClassToCheck;
		this.destinationClassToCheck = destinationClassToCheck;
	}


	public final ActionIterator route(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters, IRoutingManager routingManager) {
		// The level check avoids building the message string when debug output is off.
		if(logger.isDebugEnabled(53)){
			logger.debug(53,"      --> routing "+source+" to "+destination+" with Router " +this.getClass().getName());
		}
		
		ActionIterator actionIterator;
		// isInstance is false for null, so a null source or destination also takes the invalid
		// branch.
		if (sourceClassToCheck.isInstance(source) && destinationClassToCheck.isInstance(destination)) {
			actionIterator = routeWhenClassesAreChecked(source, destination, actionContext, routingParameters, routingManager);
			if(logger.isDebugEnabled(53)){
				logger.debug(53,"      --> routing finished.");
			}
			
		} else {
			// The invalid action lets the caller see the failure through the normal action stream.
			final PredeterminedActionIterator preDeterminedActionIterator = new PredeterminedActionIterator(1);
			preDeterminedActionIterator.addAction(new ACInvalidAction(actionContext));
			actionIterator = preDeterminedActionIterator;
			
			logger.error("      --> invalid source/destination type for router " +this.getClass().getName());
		}
		
		return actionIterator;
	}


	/**
	 * The result may be null, as AbstractSetPointRouter returns null when there is nothing to
	 * move, and route passes it through unchanged.
	 */
	public abstract ActionIterator routeWhenClassesAreChecked(IAnchoringSource source, IAnchoringDestination destination, ActionContext actionContext, IRoutingParameters routingParameters, IRoutingManager routingManager);
	
}
