/*
 * Supplies one contributor's end-point, non-end-point and line sources, plus child contributors
 * and outer bounds, so sources can be gathered from a tree of contributors.
 */
package com.velrevia.planagent.planmodel.anchoring;

import com.velrevia.lib.geometry.Rectangle;

import java.util.Collection;

public interface IAnchoringSourceContributor {
	/**
	 * Shared no-op contributor whose methods all return null, the child collection included;
	 * callers must null-check before iterating its children or using a source.
	 */
	public static final IAnchoringSourceContributor EMPTY_SOURCE_CONTRIBUTOR = new IAnchoringSourceContributor() {

		@Override
		public Collection<IAnchoringSourceContributor> getChildSourceContributors() {
			return null;
		}

		@Override
		public Rectangle getSourceContributorOuterBounds() {
			return null;
		}

		@Override
		public IAnchoringSourcePoint getSourceEndPoint() {
			return null;
		}

		@Override
		public IAnchoringSourcePoint getSourceNoneEndPoint() {
			return null;
		}

		@Override
		public IAnchoringSourceLine getSourceLine() {
			return null;
		}
		
	};


	IAnchoringSourcePoint getSourceEndPoint();

	IAnchoringSourcePoint getSourceNoneEndPoint();

	IAnchoringSourceLine getSourceLine();

	Collection<? extends IAnchoringSourceContributor> getChildSourceContributors();

	Rectangle getSourceContributorOuterBounds();
}
