/*
 * Describes something that can be anchored: its figure, root source and child sources, a linked
 * destination contributor, the single anchoring it holds, and its outer bounds.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;

import java.util.Collection;

public interface IAnchoringSource {
	public IPMFigureRO getAnchoringFigure();

	public IAnchoringSource getRootSource();

	public Collection<IAnchoringSource> getChildSources();

	public IAnchoringDestinationContributor getSourceRelatedDestinationContributor();

	public IAnchoring getIAnchoring();

	public Rectangle getAnchoringSourceOuterBounds();
}
