/*
 * Reversible action that replaces one anchor's offset vector. dodo runs initializeState to save
 * the current offset in oldOffSet and then applies offSet. undo writes the saved offset back and
 * redo applies offSet again, so undo only has a value to restore once dodo has run.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;

public class ACSetPositionAnchorOffSet extends ACSetPositionAnchor{

	private final GeoVector offSet;
	private GeoVector oldOffSet;
	
	public ACSetPositionAnchorOffSet(ActionContext actionContext, IPMAnchorRW anchor, GeoVector offSet) {
		super(actionContext, anchor);
		assert (offSet!=null):"ref to GeoVector is null";
		
		this.offSet = offSet;
	}

	protected void initializeState() {
		oldOffSet = this.getAnchor().getOffset();
	}


	protected void setStateToPost() {
		this.getAnchor().setOffset(offSet);
	}

	protected void setStateToPre() {
		this.getAnchor().setOffset(oldOffSet);
	}


	public boolean isDupe(Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetPositionAnchorOffSet ) {
			ACSetPositionAnchorOffSet dupeA = (ACSetPositionAnchorOffSet) a;
			if (dupeA.getAnchor() == this.getAnchor()){
				// Vectors are compared by reference, so an action built with an equal but separate
				// GeoVector is not a dupe.
				if (dupeA.getOffSet() == this.getOffSet()){
					isDupe = true;
				}
			}
		}

		return isDupe;
	}

	public boolean isNop() {
		return false;
	}

	public GeoVector getOffSet() {
		return offSet;
	}

	public String toString() {
		return "ACSetPositionAnchorOffSet" +
			" (offset " + offSet + ")";
	}
}
