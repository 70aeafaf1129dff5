/*
 * Creates a line anchor placed at a fraction along the line; the fraction is set right after the
 * base class creates the anchor.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class ACCreateAnchorRelativePosition extends ACCreateAnchor {


	private final double relativePosition;

	public ACCreateAnchorRelativePosition(final ActionContext actionContext, final IPMLineRW line, final double relativePosition) {
		super(actionContext, line);

		// Both ends are allowed, from 0 to 1; the range is checked only by this assertion.
		assert (relativePosition <= 1 && relativePosition >= 0) : "relativePosition should be between 0 and 1";
		this.relativePosition = relativePosition;
	}

	@Override
	protected void initializeState() {
		super.initializeState();
		getAnchor().setRelativePosition(relativePosition);
	}


	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if(a instanceof ACCreateAnchorRelativePosition) {
			final ACCreateAnchorRelativePosition dupeA = (ACCreateAnchorRelativePosition) a;

			// The positions are compared as exact doubles, so 0.5 and 0.5000001 on the same line
			// are not dupes.
			if(dupeA.getLine() == this.getLine() && dupeA.getRelativePosition() == this.getRelativePosition()) {
				isDupe = true;
			}
		}
		return isDupe;
	}


	public double getRelativePosition() {
		return relativePosition;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("ACCreateAnchorRelativePosition (relative position ")
		.append(this.relativePosition)
		.append(")")
		.toString();
	}

}
