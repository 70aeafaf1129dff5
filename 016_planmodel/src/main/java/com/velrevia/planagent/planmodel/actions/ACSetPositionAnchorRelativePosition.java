package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;

/**
 * Sets an anchor's relative position, which the constructor asserts lies within 0 to 1 inclusive.
 */
public class ACSetPositionAnchorRelativePosition extends ACSetPositionAnchor{

	private final double relativePosition;
	
	public ACSetPositionAnchorRelativePosition(ActionContext actionContext, IPMAnchorRW anchor, double relativePosition) {
		super(actionContext, anchor);
		assert (relativePosition<=1 && relativePosition>=0):"relativePosition should be between 0 and 1";
		
		this.relativePosition = relativePosition;
	}

	/**
	 * Captures nothing, so setStateToPre writes the same relative position as setStateToPost.
	 */
	protected void initializeState() {
	}

	protected void setStateToPost() {
		this.getAnchor().setRelativePosition(relativePosition);
	}

	protected void setStateToPre() {
		this.getAnchor().setRelativePosition(relativePosition);
	}


	public boolean isDupe(Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetPositionAnchorRelativePosition ) {
			ACSetPositionAnchorRelativePosition dupeA = (ACSetPositionAnchorRelativePosition) a;
			if (dupeA.getAnchor() == this.getAnchor()){
				// Exact double comparison; values differing only by rounding are not dupes.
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
