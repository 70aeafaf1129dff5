/*
 * Creates a line anchor placed by an offset vector; the offset is set right after the base class
 * creates the anchor in initializeState.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class ACCreateAnchorOffSet extends ACCreateAnchor {


	private final GeoVector offSet;

	public ACCreateAnchorOffSet(final ActionContext actionContext, final IPMLineRW line, final GeoVector offSet) {
		super(actionContext, line);

		assert(offSet != null) : "ref to GeoVector is null";
		this.offSet = offSet;
	}

	@Override
	protected void initializeState() {
		super.initializeState();
		// The anchor exists only after super.initializeState, so the offset has to be set after
		// that call.
		getAnchor().setOffset(offSet);
	}




	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if(a instanceof ACCreateAnchorOffSet) {
			final ACCreateAnchorOffSet dupeA = (ACCreateAnchorOffSet) a;

			// Offsets are compared by identity, so two distinct vectors with equal values do not
			// make actions dupes.
			if((dupeA.getLine() == this.getLine()) && (dupeA.getOffSet() == this.getOffSet())) {
				isDupe = true;
			}
		}
		return isDupe;
	}


	public GeoVector getOffSet() {
		return offSet;
	}

	@Override
	public String toString() {
		return new StringBuilder()
		.append("ACCreateAnchorOffSet (offset ")
		.append(this.offSet)
		.append(")")
		.toString();
	}

}
