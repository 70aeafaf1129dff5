/*
 * Creates an anchoring from a point to an anchor and registers it on both sides. The factory
 * builds the anchoring, the base links it to the point, and this class links it to the anchor. On
 * do the point gets its reference and the anchoring is appended to the anchor's list; on undo both
 * steps are reversed. Undo always takes the anchor's last entry, so actions must be undone in
 * reverse order of doing.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACCreateAnchoringPointToAnchor extends ACCreateAnchoringPoint {
	
	private final IPMAnchorRW anchor;
	
	private IPMAnchoringPointToAnchorRW anchoringPointToAnchor;
	
	
	public ACCreateAnchoringPointToAnchor(ActionContext actionContext, IPMPointRW point, IPMAnchorRW anchor) {
		super(actionContext, point);
		assert (anchor != null) : "ref to figure is null";
		this.anchor = anchor;
	}
	

	
	
	/*
	 * implementation of ACCreateAnchoringPoint
	 */
	protected void initializeState() {
		// Created before super.initializeState, which reaches it through getAnchoringPoint and
		// would otherwise get null.
		anchoringPointToAnchor = getIPlanModelObjectFactoryRW().createPMAnchoringPointToAnchorRW();
		super.initializeState();
		anchoringPointToAnchor.setAnchor(anchor);
	}

	protected void setStateToPost() {
		super.setStateToPost();
		
		anchor.addAnchoring(this.anchoringPointToAnchor, anchor.getAnchoringCount());
	}
	
	protected void setStateToPre() {
		super.setStateToPre();
		
		// For example, if the anchor holds two anchorings, this one must be at index 1 before that
		// index is removed; the check runs only with assertions enabled.
		assert(anchor.getAnchoringIndex(this.anchoringPointToAnchor) == anchor.getAnchoringCount()-1) : "anchoring is not at the expected index";
		anchor.removeAnchoring(anchor.getAnchoringCount()-1);
	}

	
	public boolean isDupe(Action action) {
		boolean isDupe = false;
		if (action instanceof ACCreateAnchoringPointToAnchor) {
			final ACCreateAnchoringPointToAnchor dupe = (ACCreateAnchoringPointToAnchor) action;
			// Identity of both the point and the anchor decides duplication.
			if (dupe.getPoint() == this.getPoint() && dupe.getAnchor() == getAnchor()) {
				isDupe = true;
			}
		}
		return isDupe; 
	}
	


	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchoringPointToAnchor, 1));
		return changes;
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		assert(this.getPoint().getPlanElementRW().getPlanRW() == anchor.getPlanElementRW().getPlanRW()) : "the plan should be unique";
		return this.getPoint().getPlanElementRW().getPlanRW();
	}
	
	
	public IPMAnchorRW getAnchor() {
		return anchor;
	}

	public IPMAnchoringPointRW getAnchoringPoint() {
		return anchoringPointToAnchor;
	}
	
	public String toString() {
		final StringBuilder res = new StringBuilder();
		res.append("ACCreateAnchoringPointToAnchor (anchor ");
		res.append(anchor);
		res.append(")");
		return res.toString();
	}
}
