/*
 * Holds a chosen source and destination pair, or no pair. The constructor stores both only when
 * neither is null and otherwise stores neither, so isToAnchor is true exactly when a full pair was
 * given.
 */
package com.velrevia.planagent.planmodel.anchoring;

public class AnchoringDecision {

	private IAnchoringSource source;
	private IAnchoringDestination destination;

	public AnchoringDecision(IAnchoringSource source, IAnchoringDestination destination){
		if(source == null || destination == null){
			this.source = null;
			this.destination = null;
		}else{
			this.source = source;
			this.destination = destination;
		}
	}

	/**
	 * Returns the source as it was passed in; no root lookup happens here.
	 */
	public IAnchoringSource getRootSource(){
		return source;
	}

	public IAnchoringDestination getRootDestination(){
		return destination;
	}
	
	public boolean isToAnchor(){
		if(getRootSource() != null && getRootDestination() != null){
			return true;
		} else {
			return false;
		}
	}
}
