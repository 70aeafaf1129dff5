/*
 * Wraps a point anchoring for ComparableAnchoring, taking the anchored point as source and the
 * anchoring's destination as destination, so wrappers of two different anchoring objects with the
 * same point and destination are equal.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringPointRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringRO;

class ComparablePointAnchoring extends ComparableAnchoring{
	
	IPMAnchoringPointRO anchoring;
	
	public ComparablePointAnchoring(IPMAnchoringPointRO anchoring){
		this.anchoring = anchoring;
	}
	
	public IPMAnchoringRO getAnchoring(){
		return anchoring;
	}
	
	public Object getSource(){
		return anchoring.getPointRO();
	}
	
	public Object getDestination(){
		return anchoring.getAnchoringDestination();
	}
}
