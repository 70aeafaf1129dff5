/*
 * Supplies one contributor's destination figure, line and point, plus its child contributors and
 * outer bounds, so destinations can be gathered from a tree of contributors.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Rectangle;

import java.util.Collection;

public interface IAnchoringDestinationContributor {
	/**
	 * Shared no-op contributor: every method returns null, the child collection included, so
	 * callers must null-check before iterating its children or using any destination.
	 */
	public static final IAnchoringDestinationContributor EMPTY_DESTINATION_CONTRIBUTOR = new IAnchoringDestinationContributor(){

		@Override
		public Collection<IAnchoringDestinationContributor> getChildDestinationContributors() {
			return null;
		}

		@Override
		public Rectangle getDestinationContributorOuterBounds() {
			return null;
		}

		@Override
		public IAnchoringDestinationFigure getDestinationFigure() {
			return null;
		}

		@Override
		public IAnchoringDestinationLine getDestinationLine() {
			return null;
		}

		@Override
		public IAnchoringDestinationPoint getDestinationPoint() {
			return null;
		}
		
	};

	IAnchoringDestinationFigure getDestinationFigure();

	IAnchoringDestinationLine getDestinationLine();

	IAnchoringDestinationPoint getDestinationPoint();

	Collection<? extends IAnchoringDestinationContributor> getChildDestinationContributors();

	Rectangle getDestinationContributorOuterBounds();
}
