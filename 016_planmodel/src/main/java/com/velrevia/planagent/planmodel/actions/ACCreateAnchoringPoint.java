/*
 * Base for actions that attach a newly made point anchoring to a given point. The subclass
 * provides the anchoring through getAnchoringPoint, and initializeState links it to the point. Do
 * stores it as the point's anchoring and undo clears it; each step asserts the opposite prior
 * state.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;

import java.util.Collection;
import java.util.Collections;

public abstract class ACCreateAnchoringPoint extends ACCreateAnchoring {
	
	private final IPMPointRW point; // may not be null
	
	
	public ACCreateAnchoringPoint(ActionContext actionContext, IPMPointRW point) {
		super(actionContext);
		assert (point != null) : "ref to point is null";
		this.point = point;
	}
	
	
	/*
	 * implementation of ACCreateAnchoring
	 */
	protected void initializeState() {
		getAnchoringPoint().setPoint(point);;
	}

	public boolean isNop() {
		return false;
	}

	protected void setStateToPre() {
		assert(point.getAnchoringRW() != null) : "undo create anchoring: point is not anchored";
		point.setAnchoring(null);
	}

	protected void setStateToPost() {
		assert(point.getAnchoringRW() == null) : "do create anchoring: point is already anchored";
		point.setAnchoring(this.getAnchoringPoint());
	}
	

	
	/*
	 * interface
	 */
	public abstract IPMAnchoringPointRW getAnchoringPoint();
	

	/**
	 * Hands the created anchoring to the create-anchoring reaction agent and wraps its single
	 * entry in an immutable one-element collection.
	 */
	public Collection getEntriesForCompressedReactionList() {
		return Collections.singleton(
				getActionContext().getActionTypeAgentManager().getReactionCreateAnchoringAgent().getEntryForCompressedList(
						this.getAnchoringPoint(),
						getActionContext()));
	}
	
	public IPMPointRW getPoint() {
		return point;
	}

}
