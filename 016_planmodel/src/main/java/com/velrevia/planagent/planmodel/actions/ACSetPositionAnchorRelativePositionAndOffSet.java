/*
 * Reversible action that writes an anchor's relative position and offset in one step.
 * initializeState, run by dodo, saves both current values. setStateToPost writes the new pair and
 * setStateToPre writes the saved pair, each setting the relative position before the offset.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;

/**
 * Sets relative position and offset together; the previous values of both are captured for undo.
 */
public class ACSetPositionAnchorRelativePositionAndOffSet extends ACSetPositionAnchor{

	private final double relativePosition;
	private final GeoVector offSet;
	/**
	 * Filled with the anchor's values when dodo runs and read only by undo.
	 */
	private GeoVector oldOffSet;
	private double oldRelativePosition;
	
	public ACSetPositionAnchorRelativePositionAndOffSet(ActionContext actionContext, IPMAnchorRW anchor, double relativePosition, GeoVector offSet) {
		super(actionContext, anchor);
		// Checked only with assertions enabled; the range is inclusive, so 0 and 1 are accepted.
		assert (relativePosition<=1 && relativePosition>=0):"relativePosition should be between 0 and 1";
		this.relativePosition = relativePosition;
		assert (offSet!=null):"ref to GeoVector is null";
		this.offSet = offSet;
	}

	protected void initializeState() {
		oldOffSet = this.getAnchor().getOffset();
		oldRelativePosition = this.getAnchor().getRelativePosition();
	}

	protected void setStateToPost() {
		this.getAnchor().setRelativePosition(relativePosition);
		this.getAnchor().setOffset(offSet);
	}

	protected void setStateToPre() {
		// Restores both the previous relative position and the previous offset.
		this.getAnchor().setRelativePosition(oldRelativePosition);
		this.getAnchor().setOffset(oldOffSet);
	}


	public boolean isDupe(Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetPositionAnchorRelativePositionAndOffSet ) {
			ACSetPositionAnchorRelativePositionAndOffSet dupeA = (ACSetPositionAnchorRelativePositionAndOffSet) a;
			if (dupeA.getAnchor() == this.getAnchor()){
				// All three must match: the same anchor object, the exact same double and the same
				// GeoVector reference; an equal-valued but separate vector gives false.
				if (dupeA.getRelativePosition() == this.getRelativePosition()){
					if (dupeA.getOffSet() == this.getOffSet()){
						isDupe = true;
					}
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

	public double getRelativePosition() {
		return relativePosition;
	}

	public String toString() {
		return "ACSetPositionAnchorRelativePositionAndOffSet" +
			" (relative position " + relativePosition +
			", offset" + offSet + ")";
	}
}
