/*
 * Describes a place a source can be anchored to: its figure, its root destination, a linked source
 * contributor, the anchorings already on it, and its outer bounds.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;

import java.util.Collection;

public interface IAnchoringDestination {
	public IPMFigureRO getAnchoringFigure();

	public IAnchoringDestination getRootDestination();
	
	public IAnchoringSourceContributor getDestinationRelatedSourceContributor();

	/**
	 * A collection of anchorings, whereas a source exposes a single one.
	 */
	public Collection<? extends IAnchoring> getIAnchorings();

	public Rectangle getAnchoringDestinationOuterBounds();
}
