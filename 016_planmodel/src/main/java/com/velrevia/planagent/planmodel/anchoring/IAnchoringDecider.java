/*
 * Picks an anchoring decision for a source from its proposals, and judges whether a single source
 * and destination pair is desirable.
 */
package com.velrevia.planagent.planmodel.anchoring;

import java.util.Collection;

public interface IAnchoringDecider {
	AnchoringDecision decideAnchoring(IAnchoringSource source, Collection<AnchoringProposal> proposals);
	
	boolean isDesirableAnchoring(IAnchoringSource source, IAnchoringDestination destination);
}
