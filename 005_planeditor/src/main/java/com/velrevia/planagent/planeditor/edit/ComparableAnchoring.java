/*
 * Lets anchorings be held in hash sets and compared by the identity of their source and
 * destination objects; subclasses supply the anchoring and those two ends.
 */
package com.velrevia.planagent.planeditor.edit;

import com.velrevia.planagent.planmodel.access.readonly.IPMAnchoringRO;

abstract class ComparableAnchoring{

	abstract public IPMAnchoringRO getAnchoring();
	abstract public Object getSource();
	abstract public Object getDestination();
	
	public boolean equals(final Object o){
		if(   o==null
			|| !(o instanceof ComparableAnchoring)){
			return false;
		} else {
			ComparableAnchoring c2 = (ComparableAnchoring)o;
			if(   c2.getSource() == this.getSource()
				&& c2.getDestination() == this.getDestination()){
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * XOR of both hashes, which agrees with equals because the same two objects always give the
	 * same hash.
	 */
	public int hashCode() {
		return getSource().hashCode() ^ getDestination().hashCode();
	}
}
