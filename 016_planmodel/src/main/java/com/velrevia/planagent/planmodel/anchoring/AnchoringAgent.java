/*
 * Turns candidate anchoring sources and destinations into plan actions: removeAnchorings creates
 * removal actions for existing anchorings, and createAnchorings proposes and decides new ones.
 * Creation runs in four stages: prune the plan's contributors by expanded bounding boxes, visit
 * each source/destination pairing through the traverser, record touching pairs as proposals
 * grouped by root source and destination in one shared map, then ask the manager's decider per
 * root source. Distances between the geometric kinds are measured by the public getDistance
 * overloads, each reduced by half of both stroke widths before comparison with the anchoring
 * tolerance. Every debug message is built only inside an isDebugEnabled guard, so no strings are
 * concatenated when that level is off.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Line;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.polygon.Polygon;
import com.velrevia.lib.geometry.polygon.PolygonLine;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchoringAgent {
	
	/**
	 * Static and shared by all instances; every message in this class goes through it at debug
	 * level 56.
	 */
	private final static ILogger logger = Logger.getLogger(AnchoringAgent.class);
	/**
	 * Supplies the contributors already on the plan and the decider that picks among competing
	 * proposals.
	 */
	private final IAnchoringManager anchoringManager;
	
	public AnchoringAgent(IAnchoringManager anchoringManager){
		this.anchoringManager = anchoringManager;
	}

	/**
	 * Collects one removal action per visited source whose current anchoring points to a
	 * destination outside destinationContributorsToProtect; sources without an anchoring produce
	 * nothing.
	 */
	public ActionIterator removeAnchorings(Collection<? extends IAnchoringSourceContributor> sourceContributors, Collection<? extends IAnchoringDestinationContributor> destinationContributorsToProtect, ActionContext actionContext) {
		if(logger.isDebugEnabled(56)){
			logger.debug(56, "  ~ **** Starting anchoring agent: remove anchorings **** "); //$NON-NLS-1$
		}

		// The visitor fills this iterator as a side effect of the traversal, so it already holds
		// every action once the traversal returns.
		PredeterminedActionIterator removeAnchoringActions = new PredeterminedActionIterator();
	
		RemoveAnchoringVisitor visitor = new RemoveAnchoringVisitor(destinationContributorsToProtect, actionContext, removeAnchoringActions);
		AnchoringContributorTraverser.traverseSourcesAll(sourceContributors, null, visitor);
		
		if(logger.isDebugEnabled(56)){
			logger.debug(56, "  ~ **** Anchoring agent finished **** "); //$NON-NLS-1$
		}
	
		return removeAnchoringActions;
	}

	/**
	 * Stateless apart from its constructor arguments; it only appends actions to the iterator it
	 * was given.
	 */
	private static class RemoveAnchoringVisitor implements IAnchoringSourceVisitor {

		private final Collection<? extends IAnchoringDestinationContributor> destinationContributorsToProtect;
		private final ActionContext actionContext;
		private final PredeterminedActionIterator removeAnchoringActions;

		public RemoveAnchoringVisitor(Collection<? extends IAnchoringDestinationContributor> destinationContributorsToProtect, ActionContext actionContext,
				PredeterminedActionIterator removeAnchoringActions) {
			
			this.destinationContributorsToProtect = destinationContributorsToProtect;
			this.actionContext = actionContext;
			this.removeAnchoringActions = removeAnchoringActions;
		}

		@Override
		public boolean visit(IAnchoringSource source) {
			IAnchoring anchoring = source.getIAnchoring();
			// A source that is not anchored has nothing to remove.
			if (anchoring != null) {
				IAnchoringDestination destination = anchoring.getAnchoringDestination();
				
				// Anchorings into protected contributors are kept; all others are removed.
				if (! AnchoringContributorTraverser.isDestinationContained(destinationContributorsToProtect, destination)) {
					// remove anchoring
					Action removeAnchoringAction = createRemoveAnchoringAction(source, actionContext);
					removeAnchoringActions.addAction(removeAnchoringAction);
				}
			}
			return false;
		}
	}

	private static Action createRemoveAnchoringAction(IAnchoringSource source, ActionContext actionContext) {
		if(logger.isDebugEnabled(56)){
			// getIAnchoring is called again here, so it must still return the same anchoring the
			// visitor just checked.
			String text = "  ~ ~ root anchoring action removed: " + source + " --> " + source.getIAnchoring().getAnchoringDestination(); //$NON-NLS-1$ //$NON-NLS-2$
			logger.debug(56, text);
		}
		
		return ActionFactory.createACRemoveAnchoring(actionContext, source.getIAnchoring());
	}
	
	/**
	 * Two passes share one proposal map: the given sources against the relevant plan destinations,
	 * then the relevant plan sources against the given destinations, so proposals from both
	 * directions for the same root source are merged before any decision is made.
	 */
	public ActionIterator createAnchorings(Collection<? extends IAnchoringSourceContributor> sourceContributors, Collection<? extends IAnchoringDestinationContributor> destinationContributors, ActionContext actionContext) {
		IAnchoringContext anchoringContext = actionContext.getActionParameters().getAnchoringContext();

		if(logger.isDebugEnabled(56)){
			logger.debug(56, "  ~ **** Starting anchoring agent: create anchorings **** "); //$NON-NLS-1$
		}

		// Both collections come from the manager and describe the whole plan; the filters below
		// reduce them to contributors near the given ones.
		Collection<? extends IAnchoringSourceContributor> sourceContributorsOnPlan = this.anchoringManager.getAnchoringSourceContributors();
		Collection<? extends IAnchoringDestinationContributor> destinationContributorsOnPlan = this.anchoringManager.getAnchoringDestinationContributors();

		
		// Plan sources are filtered against the given destinations and vice versa, matching how
		// each filtered list is paired in the two traversals.
		Collection<IAnchoringSourceContributor> filteredSourceContributorsOnPlan = filterIrrelevantSourceContributors(destinationContributors, sourceContributorsOnPlan, anchoringContext);
		Collection<IAnchoringDestinationContributor> filteredDestinationContributorsOnPlan = filterIrrelevantDestinationContributors(sourceContributors, destinationContributorsOnPlan, anchoringContext);
		
		
		// Keyed by root source, then by destination; the initial capacity of 1000 only presizes
		// the table.
		HashMap<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals = new HashMap<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>>(1000);
		
		VisitAnchoringPossibility checkToAnchorVisitor = new CheckAnchoring(anchoringContext, rootSourceToAnchoringProposals);
		// Passing the shared visitor to both traversals is what lets proposals from either
		// direction accumulate under the same root source.
		AnchoringContributorTraverser.traverseAllAnchoringPossibilitesForSourceContributors(sourceContributors, filteredDestinationContributorsOnPlan, checkToAnchorVisitor, anchoringContext);
		AnchoringContributorTraverser.traverseAllAnchoringPossibilitesForSourceContributors(filteredSourceContributorsOnPlan, destinationContributors, checkToAnchorVisitor, anchoringContext);
		
		
		if(logger.isDebugEnabled(56)){
			logger.debug(56, "  ~ Number of rootSources with anchoring proposals: " + rootSourceToAnchoringProposals.size()); //$NON-NLS-1$
		}
		
		if(logger.isDebugEnabled(56)){
			logger.debug(56, "  ~ **** Anchoring agent finished **** "); //$NON-NLS-1$
		}
		
		// The map is complete only after both traversals, so deciding must come last.
		return decideAnchorings(rootSourceToAnchoringProposals, actionContext);
	}
	
	/**
	 * Builds the union of all destination outer bounds, expands it by twice the tolerance, and
	 * keeps only plan sources whose outer bounds intersect it; with a tolerance of 0.5, expand
	 * receives 1.0.
	 */
	private Collection<IAnchoringSourceContributor> filterIrrelevantSourceContributors(Collection<? extends IAnchoringDestinationContributor> destinationContributors, Collection<? extends IAnchoringSourceContributor> sourceContributorsOnPlan, IAnchoringContext anchoringContext) {
		double anchoringTolerance = anchoringContext.getAnchoringTolerance();
		Rectangle destinationBounds = null;
		// The first contributor seeds the union and each later one is merged into it.
		for (IAnchoringDestinationContributor destinationContributor : destinationContributors) {
			if(destinationBounds == null){
				destinationBounds = destinationContributor.getDestinationContributorOuterBounds();
			}else{
				destinationBounds = destinationBounds.union(destinationContributor.getDestinationContributorOuterBounds());
			}
		}
		if(destinationBounds != null){
			destinationBounds = destinationBounds.expand(anchoringTolerance + anchoringTolerance);
		}
		
		Collection<IAnchoringSourceContributor> filteredSourceContributorsOnPlan = new ArrayList<IAnchoringSourceContributor>();
		// With no destination contributors the bounds stay null and the result is empty, so the
		// second traversal visits no plan sources.
		if(destinationBounds != null){
			for (IAnchoringSourceContributor sourceContributor : sourceContributorsOnPlan) {
				Rectangle sourceBounds = sourceContributor.getSourceContributorOuterBounds();
				// Sources reporting no outer bounds are dropped rather than tested.
				if (sourceBounds != null && destinationBounds.intersects(sourceBounds)) {
					filteredSourceContributorsOnPlan.add(sourceContributor);
				}
			}
		}
		return filteredSourceContributorsOnPlan;
	}

	/**
	 * Mirror of filterIrrelevantSourceContributors with the roles swapped: the union of source
	 * bounds, expanded by twice the tolerance, selects the plan destinations whose bounds
	 * intersect it.
	 */
	private Collection<IAnchoringDestinationContributor> filterIrrelevantDestinationContributors(Collection<? extends IAnchoringSourceContributor> sourceContributors, Collection<? extends IAnchoringDestinationContributor> destinationContributorsOnPlan, IAnchoringContext anchoringContext) {
		double anchoringTolerance = anchoringContext.getAnchoringTolerance();
		Rectangle sourceBounds = null;
		for (IAnchoringSourceContributor sourceContributor : sourceContributors) {
			if(sourceBounds == null){
				sourceBounds = sourceContributor.getSourceContributorOuterBounds();
			}else{
				sourceBounds = sourceBounds.union(sourceContributor.getSourceContributorOuterBounds());
			}
		}
		if(sourceBounds != null){
			sourceBounds = sourceBounds.expand(anchoringTolerance + anchoringTolerance);
		}
		
		Collection<IAnchoringDestinationContributor> filteredDestinationContributorsOnPlan = new ArrayList<IAnchoringDestinationContributor>();
		if(sourceBounds != null){
			for (IAnchoringDestinationContributor destinationContributor : destinationContributorsOnPlan) {
				Rectangle destinationBounds = destinationContributor.getDestinationContributorOuterBounds();
				if (destinationBounds != null && sourceBounds.intersects(destinationBounds)) {
					filteredDestinationContributorsOnPlan.add(destinationContributor);
				}
			}
		}
		return filteredDestinationContributorsOnPlan;
	}

	/**
	 * Each root source gets one decision over all its collected proposals, and the actions for
	 * positive decisions are appended in map iteration order.
	 */
	private ActionIterator decideAnchorings(Map<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals, ActionContext actionContext) {
		PredeterminedActionIterator anchoringsActionIterator = new PredeterminedActionIterator(rootSourceToAnchoringProposals.size());
		
		// HashMap iteration order is unspecified, so the relative order of actions for different
		// root sources is not fixed.
		for (Map.Entry<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> entry : rootSourceToAnchoringProposals.entrySet()) {
			IAnchoringSource rootSource = entry.getKey();
			Collection<AnchoringProposal> proposals = entry.getValue().values();
	
			// The decider sees every proposal for this root source at once, so it can choose
			// between several touching destinations.
			AnchoringDecision decision = this.anchoringManager.getAnchoringDecider().decideAnchoring(rootSource, proposals);
			// A null decision or one that declines leaves this root source without actions.
			if(decision != null && decision.isToAnchor()){

				if(logger.isDebugEnabled(56)){
					String text = "  ~ anchoring decided: " + decision.getRootSource() + " --> " + decision.getRootDestination(); //$NON-NLS-1$ //$NON-NLS-2$
					logger.debug(56, text);
				}
				
				Collection<Action> anchoringActions = anchor(decision, actionContext);
				anchoringsActionIterator.addActions(anchoringActions);
			}
		}
		return anchoringsActionIterator;
	}

	/**
	 * Returns at most one action: the root anchoring from the decision's root source to its root
	 * destination, or none when the factory returns null.
	 */
	private Collection<Action> anchor(AnchoringDecision decision, ActionContext actionContext ) {
		IAnchoringSource rootSource = decision.getRootSource();
		IAnchoringDestination rootDestination = decision.getRootDestination();
		
		List<Action> anchoringActions = new ArrayList<Action>(1);

		Action rootAnchoringAction = ActionFactory.createACCreateAnchoring(actionContext, rootSource, rootDestination);
		if (rootAnchoringAction != null) {
			anchoringActions.add(rootAnchoringAction);
			if(logger.isDebugEnabled(56)){
				String text = "  ~ ~ root anchoring action added: "+ rootSource + " --> " + rootDestination;  //$NON-NLS-1$//$NON-NLS-2$
				logger.debug(56, text);
			}
		}
		return anchoringActions;
	}

	/**
	 * Adapter from the traverser's visitor interface to checkSourceAndDestination, carrying the
	 * context and the shared proposal map.
	 */
	private static class CheckAnchoring implements VisitAnchoringPossibility {
		private final IAnchoringContext anchoringContext;
		private final Map<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals;

		public CheckAnchoring(IAnchoringContext anchoringContext, Map<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals) {
			this.anchoringContext = anchoringContext;
			this.rootSourceToAnchoringProposals = rootSourceToAnchoringProposals;
		}

		@Override
		public boolean visit(IAnchoringSource source, IAnchoringDestination destination) {
			// The check only records proposals; the visit always returns false whatever was found.
			checkSourceAndDestination(source, destination, anchoringContext, rootSourceToAnchoringProposals);
			return false;
		}
	}

	/**
	 * Records a proposal when the pair touches, unless the destination's root belongs to the
	 * source's own related destinations, which would anchor a source to a part of itself.
	 */
	private static void checkSourceAndDestination(IAnchoringSource source, IAnchoringDestination destination, IAnchoringContext anchoringContext, Map<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals) {
		if(logger.isDebugEnabled(56)){
			String text = "  ~ check source vs. destination: " + source + " --> " + destination;  //$NON-NLS-1$//$NON-NLS-2$
			logger.debug(56, text);
		}
		
		// Sources and destinations without a root act as their own root, so proposals are always
		// grouped under a non-null key.
		IAnchoringSource rootSource = source.getRootSource();
		if (rootSource == null) {
			rootSource = source;
		}
		
		IAnchoringDestination rootDestination = destination.getRootDestination();
		if (rootDestination == null) {
			rootDestination = destination;
		}
		
		// Gathers the related destination contributors of the root source and of each child, so a
		// pairing is rejected even when the destination relates only to a sibling part.
		Collection<IAnchoringDestinationContributor> sourceRelatedDestinations = new ArrayList<IAnchoringDestinationContributor>();
		addSourceRelatedDestinations(rootSource, sourceRelatedDestinations);
		Collection<IAnchoringSource> childSources = rootSource.getChildSources();
		if (childSources != null) {
			for (IAnchoringSource iAnchoringSource : childSources) {
				IAnchoringSource childSource = iAnchoringSource;
				addSourceRelatedDestinations(childSource, sourceRelatedDestinations);
			}
		}
		
	
		// The containment test uses the root destination, while the distance below uses the
		// concrete source and destination being visited.
		boolean rootDestinationIsRelatedToSource = AnchoringContributorTraverser.isDestinationContained(sourceRelatedDestinations, rootDestination);
		if (! rootDestinationIsRelatedToSource) {
			if(logger.isDebugEnabled(56)){
				logger.debug(56, "  ~ ~ root destination is not related to root source"); //$NON-NLS-1$
			}

			// A null result means the pair is farther apart than the tolerance or is a combination
			// of kinds with no distance measure.
			AnchoringProposal proposal = doTouch(source, destination, anchoringContext);
			if (proposal != null) {
				if(logger.isDebugEnabled(56)){
					logger.debug(56, "  ~ ~ source touches destination"); //$NON-NLS-1$
				}

				// Stored under the root source, while the proposal itself names the concrete
				// destination it touches.
				addAnchoringProposal(rootSource, proposal, rootSourceToAnchoringProposals);
			}
		}
	}

	/**
	 * Contributors that report no related destination contributor add nothing.
	 */
	private static void addSourceRelatedDestinations(IAnchoringSource source, Collection<IAnchoringDestinationContributor> destinationContributors) {
		IAnchoringDestinationContributor sourceRelatedDestinations = source.getSourceRelatedDestinationContributor();
		if (sourceRelatedDestinations != null) {
			destinationContributors.add(sourceRelatedDestinations);
		}
	}

	/**
	 * if a proposal already exists from the given source to the given
	 * destination, merge the new proposal into the existing proposal, else add
	 * the new proposal.
	 */
	private static void addAnchoringProposal(IAnchoringSource rootSource, AnchoringProposal newProposal, Map<IAnchoringSource, Map<IAnchoringDestination, AnchoringProposal>> rootSourceToAnchoringProposals) {
		// Creates the inner map lazily the first time a root source gets a proposal.
		Map<IAnchoringDestination, AnchoringProposal> proposals = rootSourceToAnchoringProposals.get(rootSource);
		if(proposals == null){
			proposals = new HashMap<IAnchoringDestination, AnchoringProposal>();
			rootSourceToAnchoringProposals.put(rootSource, proposals);
		}
		
		
		// The lookup uses the destination's equals and hashCode, so the branch below runs only
		// when an equal destination is already present.
		AnchoringProposal oldProposal = proposals.get(newProposal.getDestination());
		if (oldProposal == null) {
			proposals.put(newProposal.getDestination(), newProposal);
			if(logger.isDebugEnabled(56)){
				logger.debug(56, "  ~ ~ *** -> Proposal added: " + newProposal); //$NON-NLS-1$
			}
		} else if (newProposal.getDestination() == oldProposal.getDestination()) {
			// Several visited pairs can touch the same destination, so their proposals are
			// combined into one entry rather than replacing it.
			oldProposal.merge(newProposal);
			if(logger.isDebugEnabled(56)){
				logger.debug(56, "  ~ ~ *** -> Proposal merged: " + oldProposal); //$NON-NLS-1$
			}
		} else {
			// Reached when an equal but different destination instance is already stored; the code
			// requires equal destinations to be the same object.
			assert false : "old proposal found, but with wrong destination"; //$NON-NLS-1$
		}
	}

	/**
	 * Only point-to-figure, point-to-line, point-to-point and line-to-line pairings are measured;
	 * any other combination keeps an infinite distance and yields no proposal.
	 */
	private static AnchoringProposal doTouch(IAnchoringSource source, IAnchoringDestination destination, IAnchoringContext anchoringContext) {
		if(logger.isDebugEnabled(56)){
			String text = "  ~ ~ check if source touches destination: " + source + " --> " + destination; //$NON-NLS-1$ //$NON-NLS-2$
			logger.debug(56, text);
		}
		
		
		// Infinity is the default, so unmatched kinds and non-parallel lines always fail the
		// tolerance test.
		double distance = Double.POSITIVE_INFINITY;
		double anchoringTolerance = anchoringContext.getAnchoringTolerance();
		
		if (source instanceof IAnchoringSourcePoint) {
			if (destination instanceof IAnchoringDestinationFigure) {
				distance = getDistance((IAnchoringSourcePoint) source, (IAnchoringDestinationFigure) destination);
			} else if (destination instanceof IAnchoringDestinationLine) {
				distance = getDistance((IAnchoringSourcePoint) source, (IAnchoringDestinationLine) destination);
			} else if (destination instanceof IAnchoringDestinationPoint) {
				distance = getDistance((IAnchoringSourcePoint) source, (IAnchoringDestinationPoint) destination);
			}
		} else if (source instanceof IAnchoringSourceLine) {
			if (destination instanceof IAnchoringDestinationLine) {
				distance = getDistance((IAnchoringSourceLine) source, (IAnchoringDestinationLine) destination);
			}
		}
		
		AnchoringProposal proposal = null;
		// The 1e-10 slack lets a distance equal to the tolerance pass despite rounding: with
		// tolerance 2.0 a distance of 2.0 gives a proposal and 2.01 does not.
		if(distance < anchoringTolerance + 1e-10){
			proposal = new AnchoringProposal(destination, distance);
			if(logger.isDebugEnabled(56)){
				String text = "  ~ ~ ~ ---> distance " + distance + " <= anchoringTolerance " + anchoringTolerance + " ==> proposal created"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				logger.debug(56, text);
			}
		}else{
			if(logger.isDebugEnabled(56)){
				String text = "  ~ ~ ~ ---> distance " + distance + " > anchoringTolerance " + anchoringTolerance + " ==> no proposal created"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				logger.debug(56, text);
			}
		}
		return proposal;
	}	
	
	
	
	
	/**
	 * Prefers the destination's polygon form and measures to its border; otherwise it falls back
	 * to the raw position, whose border distance depends on whether the figure is drawn closed.
	 */
	public static double getDistance(IAnchoringSourcePoint sourcePoint, IAnchoringDestinationFigure destinationFigure) {
		double distance = Double.POSITIVE_INFINITY;

		Polygon polygon = destinationFigure.getAnchoringDestinationPositionAsPolygon();
		if(polygon != null){
			distance = polygon.getDistanceToBorder(sourcePoint.getAnchoringSourcePosition());
		}else{
			// fall back
			boolean closed = destinationFigure.isAnchoringDestinationClosedDraw();
			distance = destinationFigure.getAnchoringDestinationPosition().getDistanceToBorder(sourcePoint.getAnchoringSourcePosition(), closed);
		}
		
		// Both widths reduce the gap, so thick strokes that visibly meet count as touching even
		// when their centre lines are apart.
		distance = subtractHalfLineWidth(distance, sourcePoint.getAnchoringSourceWidth());
		distance = subtractHalfLineWidth(distance, destinationFigure.getAnchoringDestinationWidth());
			
		return distance;
	}

	
	/**
	 * Uses the line's placement on a polygon when one exists, otherwise the plain line position,
	 * then subtracts half of each width.
	 */
	public static double getDistance(IAnchoringSourcePoint sourcePoint, IAnchoringDestinationLine destinationLine) {
		double distance = Double.POSITIVE_INFINITY;
		
		PolygonLine polygonLine = destinationLine.getAnchoringDestinationPositionOnPolygon();
		if(polygonLine != null){
			distance = polygonLine.getDistanceToBorder(sourcePoint.getAnchoringSourcePosition());
		}else{
			// fall back
			distance = destinationLine.getAnchoringDestinationPosition().getDistance(sourcePoint.getAnchoringSourcePosition());
		}
		
		distance = subtractHalfLineWidth(distance, sourcePoint.getAnchoringSourceWidth());
		distance = subtractHalfLineWidth(distance, destinationLine.getAnchoringDestinationWidth());
			
		return distance;
	}
	
	/**
	 * Centre-to-centre length of the vector between the two points, preferring the destination's
	 * position on a polygon, then reduced by half of each width.
	 */
	public static double getDistance(IAnchoringSourcePoint sourcePoint, IAnchoringDestinationPoint destinationPoint) {
		double distance = Double.POSITIVE_INFINITY;

		Point point = destinationPoint.getAnchoringDestinationPositionOnPolygon();
		if(point != null){
			distance = new GeoVector(sourcePoint.getAnchoringSourcePosition(), point).abs();
		}else{
			// fall back
			distance = new GeoVector(sourcePoint.getAnchoringSourcePosition(), destinationPoint.getAnchoringDestinationPosition()).abs();
		}
		
		distance = subtractHalfLineWidth(distance, sourcePoint.getAnchoringSourceWidth());
		distance = subtractHalfLineWidth(distance, destinationPoint.getAnchoringDestinationWidth());
			
		return distance;
	}
	
	
	/**
	 * Only parallel lines get a finite distance: the smallest of the four distances from each
	 * line's endpoints to the other line.
	 */
	public static double getDistance(IAnchoringSourceLine sourceLine, IAnchoringDestinationLine destinationLine) {
		double distance = Double.POSITIVE_INFINITY;

		// only parallel lines get a finite distance
		Line sourceLineLine = sourceLine.getAnchoringSourcePosition();
		Line destinationLineLine = destinationLine.getAnchoringDestinationPosition();

		if(sourceLineLine.isParallel(destinationLineLine)){
			// Measuring in both directions covers segments of different lengths, where only one
			// line's endpoints may lie near the other.
			distance = Math.min(distance, sourceLineLine.getDistance(destinationLineLine.start));
			distance = Math.min(distance, sourceLineLine.getDistance(destinationLineLine.end));
			distance = Math.min(distance, destinationLineLine.getDistance(sourceLineLine.start));
			distance = Math.min(distance, destinationLineLine.getDistance(sourceLineLine.end));
		}
		
		// For non-parallel lines the value is still infinite here, and subtracting finite widths
		// keeps it infinite.
		distance = subtractHalfLineWidth(distance, sourceLine.getAnchoringSourceWidth());
		distance = subtractHalfLineWidth(distance, destinationLine.getAnchoringDestinationWidth());
		
		return distance;
	}
	

	/**
	 * A null width leaves the value unchanged; otherwise half the width is removed and results at
	 * or below 1e-10 become 0, so overlapping strokes read as touching rather than negative.
	 */
	private static double subtractHalfLineWidth(double val, Double lineWidth) {
		double value = val;
		if(lineWidth != null){
			// Example: distance 3 with source width 2 gives 2, and then destination width 4 gives
			// 0.
			value -= lineWidth / 2;
			value = (value <= 1e-10 ? 0 : value);
		}
		return value;
	}
}
