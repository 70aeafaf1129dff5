/*
 * Reversible action that sets an anchor's relative position to a fixed value. dodo reads the
 * previous value in initializeState before writing the new one; undo restores the saved value and
 * redo writes the new one again.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;

public class ACSetPositionAnchorRelativePosition extends ACSetPositionAnchor{

	private final double relativePosition;
	/**
	 * Holds the value read before the change; it is set only once dodo has run.
	 */
	private double preRelativePosition;
	
	public ACSetPositionAnchorRelativePosition(ActionContext actionContext, IPMAnchorRW anchor, double relativePosition) {
		super(actionContext, anchor);
		// The range is inclusive, so 0 and 1 pass; the check runs only when assertions are
		// enabled.
		assert (relativePosition<=1 && relativePosition>=0):"relativePosition should be between 0 and 1";
		
		this.relativePosition = relativePosition;
	}

	/**
	 * Captures the anchor's current relative position so setStateToPre can restore it.
	 */
	protected void initializeState() {
		preRelativePosition = this.getAnchor().getRelativePosition();
	}

	protected void setStateToPost() {
		this.getAnchor().setRelativePosition(relativePosition);
	}

	protected void setStateToPre() {
		this.getAnchor().setRelativePosition(preRelativePosition);
	}


	public boolean isDupe(Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetPositionAnchorRelativePosition ) {
			ACSetPositionAnchorRelativePosition dupeA = (ACSetPositionAnchorRelativePosition) a;
			if (dupeA.getAnchor() == this.getAnchor()){
				// Exact double comparison: a stored 0.5 matches 0.5, but a value computed as 0.1 +
				// 0.2 does not match a stored 0.3.
				if (dupeA.getRelativePosition() == this.getRelativePosition()){
					isDupe = true;
				}
			}
		}

		return isDupe;
	}

	public boolean isNop() {
		return false;
	}

	public double getRelativePosition() {
		return relativePosition;
	}

	public String toString() {
		return "ACSetPositionAnchorRelativePosition" +
			" (relative position " + relativePosition + ")";
	}
}
