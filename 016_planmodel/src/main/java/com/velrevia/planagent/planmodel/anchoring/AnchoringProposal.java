/*
 * Pairs a candidate destination with a distance; merging two proposals for the same destination
 * keeps the smaller distance.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class AnchoringProposal {

	private final IAnchoringDestination destination;
	private double distance;
	
	public AnchoringProposal(IAnchoringDestination destination, double distance){
		this.destination = destination;
		this.distance = distance;
	}
	
	public IAnchoringDestination getDestination(){
		return destination;
	}
	
	public double getDistance(){
		return distance;
	}
	
	public void merge(AnchoringProposal anchoringProposal){
		// The same-destination rule is checked only when assertions are enabled. Example: a
		// distance of 3.0 merged with 1.5 leaves 1.5.
		assert anchoringProposal.destination == this.destination : "anchoring proposals are not equal!";
		this.distance = Math.min(this.distance, anchoringProposal.distance);
	}
	
	@Override
	public String toString() {
		String text = "AnchoringProposal[to " + this.destination;
		text += ", distance = " + this.distance;
		text += "]";
		return text;
	}
}
