/*
 * Computes and caches geometry for a tree of viewable plan model objects. A node's outer bounds
 * and point union are its own rectangle merged with those of all its children, computed on first
 * request and kept until flushed. Subclasses supply the node's own rectangles, its children and
 * its parent. Because a parent's rectangles include its children's, flushGeometryCaches walks
 * upward so that every ancestor recomputes on its next query.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TransformationAffiliate;
import com.velrevia.planagent.planmodel.access.readonly.IPMViewableRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMViewableRW;

import java.util.Collection;
import java.util.Iterator;

public abstract class PMViewable extends PMPlanModelObject implements	IPMViewableRO, IPMViewableRW {
	
	/**
	 * Each cache has a validity flag beside it, so a computed null result stays cached instead of
	 * being recomputed on every call.
	 */
	private boolean outerBoundsCacheIsValid = false;
	private Rectangle outerBoundsCache = null;
	
	private boolean pointUnionCacheIsValid = false;
	private Rectangle pointUnionCache = null;
	
	private boolean trafoCacheIsValid = false;
	private TransformationAffiliate trafoCache = null;
	
	
	protected PMViewable(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	
	/**
	 * The elements must be PMViewable instances, because getOuterBounds and getPointUnion cast
	 * each one.
	 */
	public abstract Collection getChildViewables();
	
	public Collection<IPMViewableRO> getChildIPMViewableROs() {
		return getChildViewables();
	}
	public Collection<IPMViewableRW> getChildIPMViewableRWs() {
		return getChildViewables();
	}
	
	protected abstract PMViewable getParentViewable();
	
	/**
	 * By default a node's inner bounds equal its own outer bounds; subclasses may override this.
	 */
	public Rectangle getInnerBoundsWithoutChildren() {
		return getOuterBoundsWithoutChildren();
	}
	
	public abstract Rectangle getOuterBoundsWithoutChildren();
	
	public abstract Rectangle getPointUnionWithoutChildren();

	
	/**
	 * Computed once through calculateOptionalTransformation and reused until flushBoundsCache
	 * resets the flag; with the default implementation the cached result is null.
	 */
	public final TransformationAffiliate getOptionalTransformation() {
		if(! trafoCacheIsValid) {
			trafoCache = calculateOptionalTransformation();
			trafoCacheIsValid = true;
		}
		return trafoCache;
	}
	
	protected TransformationAffiliate calculateOptionalTransformation() {
		return null;
	}
	
	/**
	 * Starts from the node's own bounds, and if those are null the first child's bounds seed the
	 * result. A node with no own bounds and no children therefore yields null. Example: own bounds
	 * (0,0)-(10,10) and one child at (5,5)-(20,20) give the union of the two.
	 */
	public Rectangle getOuterBounds() {
		if( ! outerBoundsCacheIsValid ) {
			outerBoundsCache = getOuterBoundsWithoutChildren();
			
			for (Iterator i = getChildViewables().iterator(); i.hasNext();) {
				PMViewable child = (PMViewable) i.next();
				if (outerBoundsCache == null) {
					outerBoundsCache = child.getOuterBounds();
				} else {
					outerBoundsCache = outerBoundsCache.union(child.getOuterBounds());
				}
			}
			
			outerBoundsCacheIsValid = true;
		}
		

		return outerBoundsCache;
	}

	public Rectangle getPointUnion() {
		if( ! pointUnionCacheIsValid ) {
			pointUnionCache = getPointUnionWithoutChildren();

			for (Iterator i = getChildViewables().iterator(); i.hasNext();) {
				PMViewable child = (PMViewable) i.next();
				if (pointUnionCache == null) {
					pointUnionCache = child.getPointUnion();
				} else {
					pointUnionCache = pointUnionCache.union(child.getPointUnion());
				}
			}
			
			pointUnionCacheIsValid = true;
		}
		
		return pointUnionCache;
	}

	/**
	 * Clears this node's caches, then its parent's, recursively up to the root; children are not
	 * flushed.
	 */
	protected void flushGeometryCaches() {
		flushBoundsCache();

		PMViewable pmViewableParent = getParentViewable();
		if (pmViewableParent != null) {
			pmViewableParent.flushGeometryCaches();
		}
	}
	
	/**
	 * Only the flags are reset; the stale values stay in place until the next getter recomputes
	 * them.
	 */
	protected void flushBoundsCache() {
		outerBoundsCacheIsValid = false;
		pointUnionCacheIsValid = false;
		trafoCacheIsValid = false;
	}
	
}
