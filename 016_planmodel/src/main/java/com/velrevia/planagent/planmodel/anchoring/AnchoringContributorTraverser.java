/*
 * Walks trees of anchoring source contributors and destination contributors depth-first,
 * optionally limited to an area. Each element (end point, non-end point or line for sources;
 * figure, point or line for destinations) is handed to a typed visitor. Every visitor returns true
 * to cancel, and that flag stops the remaining siblings, children and outer loops before it
 * reaches the caller, so the search helpers use it as a found result. The possibility searches
 * nest two walks: one side is walked unfiltered, and each relevant element's bounds, grown by the
 * context tolerance, become the area for walking the other side, with pairs reported to a
 * VisitAnchoringPossibility.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Rectangle;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AnchoringContributorTraverser {
	/**
	 * Collects anchorings reachable from either side with no area filter; because the visitor
	 * never cancels, both walks run to the end. The set keeps one entry for an anchoring seen from
	 * its source and again from its destination, as far as IAnchoring equality allows.
	 */
	public static Collection<IAnchoring> getAllAnchorings(Collection<IAnchoringSourceContributor> sourceContributors, Collection<IAnchoringDestinationContributor> destinationContributors) {
		Set<IAnchoring> anchorings = new HashSet<IAnchoring>();
		VisitFindAnchorings visitor = new VisitFindAnchorings(anchorings);
		traverseSourcesAll(sourceContributors, null, visitor);
		traverseDestinationsAll(destinationContributors, null, visitor);
		
		return anchorings;
	}
	
	/**
	 * Acts as both source and destination visitor, so one shared set receives the results of both
	 * walks.
	 */
	private static class VisitFindAnchorings implements IAnchoringSourceVisitor, IAnchoringDestinationVisitor{

		private final Set<IAnchoring> anchorings;

		public VisitFindAnchorings(Set<IAnchoring> anchorings){
			assert anchorings != null;
			this.anchorings = anchorings;
		}
		
		public boolean visit(IAnchoringSource source){
			// Sources report a single anchoring or null when unanchored; returning false keeps the
			// walk going.
			IAnchoring anchoring = source.getIAnchoring();
			if(anchoring != null){
				anchorings.add(anchoring);
			}
			return false;
		}

		@Override
		public boolean visit(IAnchoringDestination destination) {
			// Destinations report a collection that is added wholesale, so getIAnchorings must not
			// return null or addAll throws.
			anchorings.addAll(destination.getIAnchorings());
			return false;
		}
	}
	
	/**
	 * Visits top-level contributors in iteration order and stops before the next one once any call
	 * cancels; an empty collection returns false without visiting anything.
	 */
	public static boolean traverseSourceContributors(
			Collection<? extends IAnchoringSourceContributor> sourceContributors,
			Rectangle area,
			IAnchoringTypedSourceVisitor visitor
		){
		boolean canceled = false;

		Iterator<? extends IAnchoringSourceContributor> i = sourceContributors.iterator();
		IAnchoringSourceContributor sourceContributor;
		while((!canceled) && i.hasNext()){
			sourceContributor = i.next();
			canceled |= traverseSourceContributor(sourceContributor, area, visitor);
		}

		return canceled;
	}	
	
	/**
	 * Pre-order walk: the contributor's end point, non-end point and line are offered in that
	 * fixed order, then its children recursively. Null elements and a null child collection are
	 * simply skipped.
	 */
	public static boolean traverseSourceContributor(
			IAnchoringSourceContributor sourceContributor, 
			Rectangle area,
			IAnchoringTypedSourceVisitor visitor
		){
		boolean cancled = false;

		// With a non-null area the contributor's own bounds gate the whole subtree, so a child is
		// never reached when its parent's contributor bounds miss the area, even if the child's
		// bounds would hit it; each element is then checked again against its own bounds.
		if(isRelevantSourceContributor(sourceContributor, area)){
			IAnchoringSourcePoint endPoint = sourceContributor.getSourceEndPoint();
			if((!cancled) && endPoint != null && isRelevantSource(endPoint, area)){
				cancled |= visitor.visitSourceEndPoint(endPoint);
			}
			
			IAnchoringSourcePoint noneEndPoint = sourceContributor.getSourceNoneEndPoint();
			if((!cancled) && noneEndPoint != null && isRelevantSource(noneEndPoint, area)){
				cancled |= visitor.visitSourceNoneEndPoint(noneEndPoint);
			}
			
			IAnchoringSourceLine line = sourceContributor.getSourceLine();
			if((!cancled) && line != null && isRelevantSource(line, area)){
				cancled |= visitor.visitSourceLine(line);
			}
			
			// Children are walked only when no element of this contributor cancelled; a true from
			// any descendant stops the remaining siblings and is passed up unchanged.
			if(!cancled){
				Collection<? extends IAnchoringSourceContributor> childContributors = sourceContributor.getChildSourceContributors();
				if(childContributors != null){
					Iterator<? extends IAnchoringSourceContributor> i = childContributors.iterator();
					IAnchoringSourceContributor childContributor;
					while ((!cancled) && i.hasNext()){
						childContributor = i.next();
						cancled |= traverseSourceContributor(childContributor, area, visitor);
					}
				}
			}
		}
		
		return cancled;
	}
	
	/**
	 * This and the following wrappers run the same walk and differ only in which typed adapter
	 * wraps the plain visitor; the single-contributor and collection forms otherwise behave alike.
	 */
	public static boolean traverseSourcesAll(
			IAnchoringSourceContributor sourceContributor, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesAll(visitor);
		return traverseSourceContributor(sourceContributor, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForFigureDestinations(
			IAnchoringSourceContributor sourceContributor, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForFigureDestinations(visitor);
		return traverseSourceContributor(sourceContributor, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForPointDestinations(
			IAnchoringSourceContributor sourceContributor, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForPointDestinations(visitor);
		return traverseSourceContributor(sourceContributor, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForLineDestinations(
			IAnchoringSourceContributor sourceContributor, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForLineDestinations(visitor);
		return traverseSourceContributor(sourceContributor, area, typedVisitor);
	}

	public static boolean traverseSourcesAll(
			Collection<? extends IAnchoringSourceContributor> sourceContributors, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesAll(visitor);
		return traverseSourceContributors(sourceContributors, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForFigureDestinations(
			Collection<IAnchoringSourceContributor> sourceContributors, 
			Rectangle area,
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForFigureDestinations(visitor);
		return traverseSourceContributors(sourceContributors, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForPointDestinations(
			Collection<IAnchoringSourceContributor> sourceContributors, 
			Rectangle area, 
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForPointDestinations(visitor);
		return traverseSourceContributors(sourceContributors, area, typedVisitor);
	}
	
	public static boolean traverseSourceContributorForLineDestinations(
			Collection<IAnchoringSourceContributor> sourceContributors, 
			Rectangle area, 
			IAnchoringSourceVisitor visitor
		){
		IAnchoringTypedSourceVisitor typedVisitor = new VisitSourcesForLineDestinations(visitor);
		return traverseSourceContributors(sourceContributors, area, typedVisitor);
	}

	/**
	 * Same loop as on the source side: iteration order, stop at the first cancel, false for an
	 * empty collection.
	 */
	public static boolean traverseDestinationContributors(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
			Rectangle area, 
			IAnchoringTypedDestinationVisitor visitor
		){
		boolean cancled = false;

		Iterator<? extends IAnchoringDestinationContributor> i = destinationContributors.iterator();
		IAnchoringDestinationContributor destinationContributor;
		while((!cancled) && i.hasNext()){
			destinationContributor = i.next();
			cancled |= traverseDestinationContributor(destinationContributor, area, visitor);
		}

		return cancled;
	}	
	
	/**
	 * Mirror of the source walk: figure, point and line are offered in that order before the
	 * children, with the same subtree pruning by contributor bounds and per-element bound checks.
	 */
	public static boolean traverseDestinationContributor(
			IAnchoringDestinationContributor destinationContributor, 
			Rectangle area,
			IAnchoringTypedDestinationVisitor visitor
		){
		boolean cancled = false;

		if(isRelevantDestinationContributor(destinationContributor, area)){
			IAnchoringDestinationFigure figure = destinationContributor.getDestinationFigure();
			if((!cancled) && figure != null && isRelevantDestination(figure, area)){
				cancled |= visitor.visitDestinationFigure(figure);
			}
			
			IAnchoringDestinationPoint point = destinationContributor.getDestinationPoint();
			if((!cancled) && point != null && isRelevantDestination(point, area)){
				cancled |= visitor.visitDestinationPoint(point);
			}
			
			IAnchoringDestinationLine line = destinationContributor.getDestinationLine();
			if((!cancled) && line != null && isRelevantDestination(line, area)){
				cancled |= visitor.visitDestinationLine(line);
			}
		
			if(!cancled){
				Collection<? extends IAnchoringDestinationContributor> childContributors = destinationContributor.getChildDestinationContributors();
				if(childContributors != null){
					Iterator<? extends IAnchoringDestinationContributor> i = childContributors.iterator();
					
					IAnchoringDestinationContributor childContributor;
					
					while ((!cancled) && i.hasNext()){
						childContributor = i.next();
						cancled |= traverseDestinationContributor(childContributor, area, visitor);			
					}
				}
			}
		}

		return cancled;
	}
	
	public static boolean traverseDestinationsAll(
			IAnchoringDestinationContributor destinationContributor, 
			Rectangle area,
			IAnchoringDestinationVisitor visitor
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsAll(visitor);
		return traverseDestinationContributor(destinationContributor, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForEndPointSources(
			IAnchoringDestinationContributor destinationContributor, 
			Rectangle area,
			IAnchoringDestinationVisitor visitor
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForEndPointSources(visitor);
		return traverseDestinationContributor(destinationContributor, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForNoneEndPointSources(
			IAnchoringDestinationContributor destinationContributor, 
			Rectangle area
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForNoneEndPointSources();
		return traverseDestinationContributor(destinationContributor, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForLineSources(
			IAnchoringDestinationContributor destinationContributor,
			Rectangle area
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForLineSources();
		return traverseDestinationContributor(destinationContributor, area, typedVisitor);
	}
	
	public static boolean traverseDestinationsAll(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
			Rectangle area,
			IAnchoringDestinationVisitor visitor
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsAll(visitor);
		return traverseDestinationContributors(destinationContributors, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForEndPointSources(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
			Rectangle area,
			IAnchoringDestinationVisitor visitor
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForEndPointSources(visitor);
		return traverseDestinationContributors(destinationContributors, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForNoneEndPointSources(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
			Rectangle area
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForNoneEndPointSources();
		return traverseDestinationContributors(destinationContributors, area, typedVisitor);
	}
	
	public static boolean traverseDestinationContributorForLineSources(
			Collection<? extends IAnchoringDestinationContributor> destinationContributors,
			Rectangle area
		){
		IAnchoringTypedDestinationVisitor typedVisitor = new VisitDestinationsForLineSources();
		return traverseDestinationContributors(destinationContributors, area, typedVisitor);
	}

	/**
	 * The outer walk covers all sources with no area filter; for each source element,
	 * VisitMatchingDestinations runs a second walk over the destinations, limited to that
	 * element's grown bounds. A true from the possibility visitor ends both walks and is returned.
	 */
	public static boolean traverseAllAnchoringPossibilitesForSourceContributors(
			Collection<? extends IAnchoringSourceContributor> sourceContributors,
			Collection<? extends IAnchoringDestinationContributor> destinationContributors,
			VisitAnchoringPossibility possibilityVisitor,
			IAnchoringContext anchoringContext
		){
		IAnchoringTypedSourceVisitor visitor = new VisitMatchingDestinations(destinationContributors, possibilityVisitor, anchoringContext);
		return traverseSourceContributors(sourceContributors, null, visitor);
	}
	
	/**
	 * Each callback asks isSourceRelevantForPossibilites for a search area; a null area means the
	 * element is skipped without cancelling.
	 */
	private static class VisitMatchingDestinations implements IAnchoringTypedSourceVisitor {

		private final Collection<? extends IAnchoringDestinationContributor> destinationContributors;
		private final VisitAnchoringPossibility possibilityVisitor;
		private final IAnchoringContext anchoringContext;
		
		public VisitMatchingDestinations(
				Collection<? extends IAnchoringDestinationContributor> destinationContributors, 
				VisitAnchoringPossibility possibilityVisitor,
				IAnchoringContext anchoringContext
			) {
			this.destinationContributors = destinationContributors;
			this.possibilityVisitor = possibilityVisitor;
			this.anchoringContext = anchoringContext;
		}

		@Override
		public boolean visitSourceEndPoint(IAnchoringSourcePoint point) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isSourceRelevantForPossibilites(point, anchoringContext);
			if(bounds != null){
				// Binds this end point, so each destination found inside the area is passed to the
				// possibility visitor as a pair with it.
				IAnchoringDestinationVisitor visitor = new VisitDestinationPossibility(point, possibilityVisitor);
				cancled |= AnchoringContributorTraverser.traverseDestinationContributorForEndPointSources(destinationContributors, bounds, visitor);
			}
			
			return cancled;
		}

		@Override
		public boolean visitSourceNoneEndPoint(IAnchoringSourcePoint point) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isSourceRelevantForPossibilites(point, anchoringContext);
			if(bounds != null){
				cancled |= AnchoringContributorTraverser.traverseDestinationContributorForNoneEndPointSources(destinationContributors, bounds);
			}
			
			return cancled;
		}

		@Override
		public boolean visitSourceLine(IAnchoringSourceLine line) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isSourceRelevantForPossibilites(line, anchoringContext);
			if(bounds != null){
				cancled |= AnchoringContributorTraverser.traverseDestinationContributorForLineSources(destinationContributors, bounds);
			}
			
			return cancled;
		}
	}
	
	/**
	 * Returns the search area for a source rather than a flag: null when the source is excluded,
	 * otherwise its outer bounds grown by the context tolerance.
	 */
	private static Rectangle isSourceRelevantForPossibilites(IAnchoringSource source, IAnchoringContext anchoringContext){
		Rectangle bounds = null;
		
		// check if anchored, source or root source if compound figure
		IAnchoringSource rootSource = source.getRootSource();
		if(rootSource == null){
			rootSource = source;
		}
		
		IAnchoring anchoring = rootSource.getIAnchoring();
		if(anchoring == null){
			// source is valid for possibility
			bounds = source.getAnchoringSourceOuterBounds();
			if(bounds != null){
				// With IAnchoringContext.DUMMY the tolerance is 0.0, so the area is the source's
				// bounds expanded by zero.
				bounds = bounds.expand(anchoringContext.getAnchoringTolerance());
			}
		}
		
		return bounds;
	}
	
	/**
	 * Pairs one fixed source with each destination the inner walk yields; the possibility
	 * visitor's return value is passed back as the cancel flag.
	 */
	private static class VisitDestinationPossibility implements IAnchoringDestinationVisitor{
		private final IAnchoringSource source;
		private final VisitAnchoringPossibility possibilityVisitor;
		
		public VisitDestinationPossibility(IAnchoringSource source, VisitAnchoringPossibility possibilityVisitor) {
			this.source = source;
			this.possibilityVisitor = possibilityVisitor;
		}

		@Override
		public boolean visit(IAnchoringDestination destination) {
			return this.possibilityVisitor.visit(source, destination);
		}
		
	}

	/**
	 * Mirror search that starts from destinations: destinations are walked unfiltered, and each
	 * relevant one bounds a walk over the sources.
	 */
	public static boolean traverseAllAnchoringPossibilitesForDestinationContributors(
			Collection<IAnchoringDestinationContributor> destinationContributors,
			Collection<IAnchoringSourceContributor> sourceContributors,
			VisitAnchoringPossibility possibilityVisitor,
			IAnchoringContext anchoringContext
		){
		IAnchoringTypedDestinationVisitor visitor = new VisitMatchingSources(sourceContributors, possibilityVisitor, anchoringContext);
		return traverseDestinationContributors(destinationContributors, null, visitor);
	}
	
	private static class VisitMatchingSources implements IAnchoringTypedDestinationVisitor {

		private final Collection<IAnchoringSourceContributor> sourceContributors;
		private final VisitAnchoringPossibility possibilityVisitor;
		private final IAnchoringContext anchoringContext;
		
		public VisitMatchingSources(
				Collection<IAnchoringSourceContributor> sourceContributors, 
				VisitAnchoringPossibility possibilityVisitor,
				IAnchoringContext anchoringContext
			) {
			this.sourceContributors = sourceContributors;
			this.possibilityVisitor = possibilityVisitor;
			this.anchoringContext = anchoringContext;
		}

		@Override
		public boolean visitDestinationFigure(IAnchoringDestinationFigure figure) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isDestinationRelevantForPossibilites(figure, anchoringContext);
			if(bounds != null){
				IAnchoringSourceVisitor visitor = new VisitSourcePossibility(figure, possibilityVisitor);
				cancled |= AnchoringContributorTraverser.traverseSourceContributorForFigureDestinations(sourceContributors, bounds, visitor);
			}
			
			return cancled;
		}

		@Override
		public boolean visitDestinationPoint(IAnchoringDestinationPoint point) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isDestinationRelevantForPossibilites(point, anchoringContext);
			if(bounds != null){
				IAnchoringSourceVisitor visitor = new VisitSourcePossibility(point, possibilityVisitor);
				cancled |= AnchoringContributorTraverser.traverseSourceContributorForPointDestinations(sourceContributors, bounds, visitor);
			}
			
			return cancled;
		}

		@Override
		public boolean visitDestinationLine(IAnchoringDestinationLine line) {
			boolean cancled = false;
			
			Rectangle bounds = AnchoringContributorTraverser.isDestinationRelevantForPossibilites(line, anchoringContext);
			if(bounds != null){
				IAnchoringSourceVisitor visitor = new VisitSourcePossibility(line, possibilityVisitor);
				cancled |= AnchoringContributorTraverser.traverseSourceContributorForLineDestinations(sourceContributors, bounds, visitor);
			}
			
			return cancled;
		}
	}
	
	/**
	 * Destinations are not checked for existing anchorings here; only missing bounds exclude them.
	 * Returns null, or the bounds grown by the tolerance.
	 */
	private static Rectangle isDestinationRelevantForPossibilites(IAnchoringDestination destination, IAnchoringContext anchoringContext){
		Rectangle bounds = destination.getAnchoringDestinationOuterBounds();
		if(bounds != null){
			bounds = bounds.expand(anchoringContext.getAnchoringTolerance());
		}
		return bounds;
	}
	
	/**
	 * Pairs one fixed destination with each source the inner walk yields, after the anchored check
	 * below.
	 */
	private static class VisitSourcePossibility implements IAnchoringSourceVisitor{
		private final IAnchoringDestination destination;
		private final VisitAnchoringPossibility possibilityVisitor;
		
		public VisitSourcePossibility(IAnchoringDestination destination, VisitAnchoringPossibility possibilityVisitor) {
			this.destination = destination;
			this.possibilityVisitor = possibilityVisitor;
		}

		@Override
		public boolean visit(IAnchoringSource source) {
			boolean cancled = false;
			
			// check if anchored, source or root source if compound figure
			IAnchoringSource rootSource = source.getRootSource();
			if(rootSource == null){
				rootSource = source;
			}
			
			IAnchoring anchoring = rootSource.getIAnchoring();
			if(anchoring == null){
				// source is valid for possibility	
				cancled |= possibilityVisitor.visit(source, destination);
			}
			
			return cancled;
		}
		
	}
	
	/**
	 * In this and the next three helpers a null area turns filtering off, so everything counts as
	 * relevant; otherwise the answer comes from isRelevant on the object's outer bounds.
	 */
	private static boolean isRelevantSourceContributor(IAnchoringSourceContributor source, Rectangle area){
		boolean isRelevant;
		
		if(area != null){
			isRelevant = AnchoringContributorTraverser.isRelevant(source.getSourceContributorOuterBounds(), area);
		}else{
			isRelevant = true;
		}
		
		return isRelevant;
	}
	
	private static boolean isRelevantSource(IAnchoringSource source, Rectangle area){
		boolean isRelevant;
		
		if(area != null){
			isRelevant = AnchoringContributorTraverser.isRelevant(source.getAnchoringSourceOuterBounds(), area);
		}else{
			isRelevant = true;
		}
		
		return isRelevant;
	}

	private static boolean isRelevantDestinationContributor(IAnchoringDestinationContributor destination, Rectangle area){
		boolean isRelevant;
		
		if(area != null){
			isRelevant = AnchoringContributorTraverser.isRelevant(destination.getDestinationContributorOuterBounds(), area);
		}else{
			isRelevant = true;
		}
		
		return isRelevant;
	}
	
	private static boolean isRelevantDestination(IAnchoringDestination destination, Rectangle area){
		boolean isRelevant;
		
		if(area != null){
			isRelevant = AnchoringContributorTraverser.isRelevant(destination.getAnchoringDestinationOuterBounds(), area);
		}else{
			isRelevant = true;
		}
		
		return isRelevant;
	}

	/**
	 * Objects without bounds never match a non-null area, so under filtering they are skipped, and
	 * for contributors so is their whole subtree. Whether touching edges count follows
	 * Rectangle.intersects.
	 */
	private static boolean isRelevant(Rectangle objectBounds, Rectangle area){
		boolean isRelevant;
		
		if(objectBounds != null){
			isRelevant = objectBounds.intersects(area);
		}else{
			isRelevant = false;
		}
		
		return isRelevant;
	}
	
	/**
	 * Uses the cancel flag as the answer: the visitor returns true for the first element that is
	 * the same instance (== rather than equals), which stops the walk. With no area filter the
	 * whole tree is searched when there is no match.
	 */
	public static boolean isDestinationContained(Collection<? extends IAnchoringDestinationContributor> destinationContributors, IAnchoringDestination destination){
		IsDestinationContainedVisitor visitor = new IsDestinationContainedVisitor(destination);
		boolean contained = traverseDestinationsAll(destinationContributors, null, visitor);
		return contained;
	}
	
	private static class IsDestinationContainedVisitor implements IAnchoringDestinationVisitor{
		private final IAnchoringDestination destination;
		
		public IsDestinationContainedVisitor(IAnchoringDestination destination) {
			this.destination = destination;
		}

		public boolean visit(IAnchoringDestination dest) {
			if(dest == this.destination) {
				return true;
			}else {
				return false;
			}
		}
	}
	
	/**
	 * Same identity search over the source trees, ending at the first source that is the same
	 * instance.
	 */
	public static boolean isSourceContained(Collection<? extends IAnchoringSourceContributor> sourceContributors, IAnchoringSource source){
		IsSourceContainedVisitor visitor = new IsSourceContainedVisitor(source);
		boolean contained = traverseSourcesAll(sourceContributors, null, visitor);
		return contained;
	}
	
	private static class IsSourceContainedVisitor implements IAnchoringSourceVisitor{
		private final IAnchoringSource source;
		
		public IsSourceContainedVisitor(IAnchoringSource source) {
			this.source = source;
		}

		public boolean visit(IAnchoringSource src) {
			if(src == this.source) {
				return true;
			}else {
				return false;
			}
		}
	}
}
