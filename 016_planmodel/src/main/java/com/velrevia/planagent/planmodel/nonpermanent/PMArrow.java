/*
 * Holds an arrow shown on the plan but not saved with it: a line position, an appearance for the
 * line, and an appearance for each end marker. The plan is used only to reach its plan model
 * manager. The getters return the four values exactly as the constructor stored them.
 * PMViewableStub supplies all other viewable behaviour.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.lib.geometry.Line;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

public class PMArrow extends PMViewableStub {
	
	private final Line position;
	private final ILineAppearanceRO lineAppearance;
	/**
	 * The start and end markers each have their own appearance, so the two ends can be styled
	 * differently.
	 */
	private final ILineMarkerAppearanceRO lineStartMarkerAppearance;
	private final ILineMarkerAppearanceRO lineEndMarkerAppearance;

	public PMArrow(PMPlan plan, Line position, ILineAppearanceRO lineAppearance, ILineMarkerAppearanceRO lineStartMarkerAppearance,
			ILineMarkerAppearanceRO lineEndMarkerAppearance) {
		super(plan.getPlanModelMgr());
		
		this.position = position;
		this.lineAppearance = lineAppearance;
		this.lineStartMarkerAppearance = lineStartMarkerAppearance;
		this.lineEndMarkerAppearance = lineEndMarkerAppearance;
	}

	public Line getPosition() {
		return position;
	}

	public ILineAppearanceRO getLineAppearance() {
		return lineAppearance;
	}

	public ILineMarkerAppearanceRO getLineStartMarkerAppearance() {
		return lineStartMarkerAppearance;
	}

	public ILineMarkerAppearanceRO getLineEndMarkerAppearance() {
		return lineEndMarkerAppearance;
	}
}
