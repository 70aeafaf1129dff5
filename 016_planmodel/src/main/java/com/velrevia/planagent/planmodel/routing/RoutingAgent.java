/*
 * Builds the routing work for a set of anchorings as a lazy sequence of actions. The public entry
 * point walks every destination that the given contributors expose, using an inner visitor. For
 * each anchoring whose source does not belong to an ignored contributor, the visitor appends a
 * deferred iterator to one shared concatenating iterator. The deferred iterator asks the routing
 * manager for a router only when its actions are built. If no router or no route is available, it
 * falls back to removing the anchoring, and invalid anchorings yield no actions.
 */
package com.velrevia.planagent.planmodel.routing;

import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ConcatenatingActionIterator;
import com.velrevia.planagent.planmodel.actions.DelayingActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.anchoring.AnchoringContributorTraverser;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestination;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationContributor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringDestinationVisitor;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSource;
import com.velrevia.planagent.planmodel.anchoring.IAnchoringSourceContributor;

import java.util.Collection;
import java.util.Collections;

public class RoutingAgent {
	
	/**
	 * Supplies a router for each anchoring and is also handed to every router's route call.
	 */
	final private IRoutingManager routingManager;
	
	
	public RoutingAgent(IRoutingManager routingManager) {
		this.routingManager = routingManager;
	}

	
	public ActionIterator routeWhileDestinationsHaveChanged(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
			Collection<? extends IAnchoringSourceContributor> sourceContributorsToIgnore, 
			ActionContext actionContext, 
			IRoutingParameters routingParameters) {
		
		// Shared with the visitor, which appends one entry per routed anchoring in traversal
		// order, so the result is complete once the traversal returns.
		ConcatenatingActionIterator routingActions = new ConcatenatingActionIterator();
		
		Collection<? extends IAnchoringSourceContributor> ignorableSourceContributors = sourceContributorsToIgnore;
		// A null ignore set is replaced by an empty list, so the membership check in the visitor
		// never sees null and every anchoring gets routed.
		if (ignorableSourceContributors == null) {
			ignorableSourceContributors = Collections.emptyList();
		}
		
		// No routing is done here; the visitor only queues delayed iterators built by
		// routeAnchoring.
		IAnchoringDestinationVisitor visitor = new RouteDestinationVisitor(ignorableSourceContributors, actionContext, routingParameters, routingActions);
		
		AnchoringContributorTraverser.traverseDestinationsAll(
				destinationContributors, 
				null, 
				visitor);

		
		return routingActions;
	}


	/**
	 * Holds the per-call settings that the public method passes in, so that visit can build
	 * routing iterators without further arguments.
	 */
	private class RouteDestinationVisitor implements IAnchoringDestinationVisitor {

		
		final private Collection<? extends IAnchoringSourceContributor> sourceContributorsToIgnore;
		final private ActionContext actionContext;
		final private IRoutingParameters routingParameters;
		
		final private ConcatenatingActionIterator routingActions;
		
		
		public RouteDestinationVisitor(Collection<? extends IAnchoringSourceContributor> sourceContributorsToIgnore, 
				ActionContext actionContext, 
				IRoutingParameters routingParameters, 
				ConcatenatingActionIterator routingActions) {
			this.sourceContributorsToIgnore = sourceContributorsToIgnore;
			this.actionContext = actionContext;
			this.routingParameters = routingParameters;
			this.routingActions = routingActions;
		}

		
		public boolean visit(IAnchoringDestination destination) {
			// An anchoring is skipped when its source is contained in an ignored contributor, for
			// example a source owned by an object that is itself being changed.
			for (IAnchoring anchoring : destination.getIAnchorings()) {
				IAnchoringSource source = anchoring.getAnchoringSource();
				
				if (!AnchoringContributorTraverser.isSourceContained(this.sourceContributorsToIgnore, source)) {
					routingActions.addActionIterator(routeAnchoring(anchoring, this.actionContext, this.routingParameters));
				}
			}
			return false;
		}
	}


	/**
	 * Returns at once without touching the router, because all decisions are made inside
	 * createActionIterator, so validity and router lookup reflect the model when the actions are
	 * produced.
	 */
	public ActionIterator routeAnchoring(final IAnchoring anchoring, 
			final ActionContext actionContext, 
			final IRoutingParameters routingParameters) {
		
		
		ActionIterator delayedRoutingActions = new DelayingActionIterator() {
			
			protected ActionIterator createActionIterator() {
				final ActionIterator routingActions;

				// An anchoring that is no longer valid contributes nothing, not even a removal.
				if (anchoring.isValid()) {
					final IRouter router = routingManager.getRouter(anchoring, actionContext.getActionParameters().getRoutingContext());
					// The router is looked up by anchoring and by the routing context taken from
					// the action parameters, and a null router is treated like a failed route.
					final ActionIterator routingActionIterator = (router != null) ? router.route(anchoring.getAnchoringSource(), anchoring.getAnchoringDestination(), actionContext, routingParameters, routingManager) : null;
					
					if (routingActionIterator != null) {
						routingActions = routingActionIterator;
					} else {
						PredeterminedActionIterator removeAnchoringActionIterator = new PredeterminedActionIterator(1);
						Action removeAnchoringAction = ActionFactory.createACRemoveAnchoring(actionContext, anchoring); 
						
						removeAnchoringActionIterator.addAction(removeAnchoringAction);
						routingActions = removeAnchoringActionIterator;
					}
				} else {
					routingActions = ActionIterator.EMPTY_ACTION_ITERATOR;
				}

				return routingActions;
			}
		};
		
		return delayedRoutingActions;
	}
}
