/*
 * Groups the source contributors, the destination contributors and the anchoring decider, with one
 * accessor for each.
 */
package com.velrevia.planagent.planmodel.anchoring;

import java.util.List;

public interface IAnchoringManager {
	public List<? extends IAnchoringSourceContributor> getAnchoringSourceContributors();
	
	public List<? extends IAnchoringDestinationContributor> getAnchoringDestinationContributors();
	
	public IAnchoringDecider getAnchoringDecider();
}
