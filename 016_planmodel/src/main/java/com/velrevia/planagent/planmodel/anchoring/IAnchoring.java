/*
 * Links one anchoring source to one destination, with desirability and validity queries.
 */
package com.velrevia.planagent.planmodel.anchoring;

public interface IAnchoring{
	IAnchoringSource getAnchoringSource();
	IAnchoringDestination getAnchoringDestination();
	
	boolean isDesirable();
	boolean isValid();
}
