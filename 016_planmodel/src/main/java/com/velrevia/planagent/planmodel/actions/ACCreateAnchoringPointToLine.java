/*
 * Creates an anchoring from a point to a line and registers it on the point and in the line's
 * point-to-line anchoring list. The factory builds the anchoring first, the base links the point,
 * and then the line is set as target. Do sets the point's reference and then appends to the line's
 * list. Undo clears the reference and then drops the line's last entry, so it expects this
 * anchoring still to be last.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringPointToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.HashSet;
import java.util.Set;

public class ACCreateAnchoringPointToLine extends ACCreateAnchoringPoint {
	
	private final IPMLineRW line; //may not be null
	
	private IPMAnchoringPointToLineRW anchoringPointToLine;
	
	
	public ACCreateAnchoringPointToLine(ActionContext actionContext, IPMPointRW point, IPMLineRW line) {
		super(actionContext, point);
		assert (line != null) : "ref to line is null";
		this.line = line;
	}
	
	
	/*
	 * implementation of ACCreateAnchoringPoint
	 */
	protected void initializeState() {
		// Created first because super.initializeState fetches it through getAnchoringPoint.
		anchoringPointToLine = getIPlanModelObjectFactoryRW().createPMAnchoringPointToLineRW();
		super.initializeState();
		anchoringPointToLine.setTargetLine(line);
	};

	protected void setStateToPost() {
		super.setStateToPost();
		line.addPointToLineAnchoring(anchoringPointToLine, line.getPointToLineAnchoringCount());
	};

	protected void setStateToPre() {
		super.setStateToPre();
		// For example, with four point-to-line anchorings on the line, this one must be at index 3
		// before that index is removed; undoing out of order would remove a different anchoring
		// unless the assertion catches it.
		assert(line.getPointToLineAnchoringIndex(anchoringPointToLine) == line.getPointToLineAnchoringCount() - 1) : "anchoring is not at the expected index";
		line.removePointToLineAnchoring(line.getPointToLineAnchoringCount() - 1);
	}

	public boolean isDupe(Action action) {
		boolean isDupe = false;
		if (action instanceof ACCreateAnchoringPointToLine) {
			final ACCreateAnchoringPointToLine dupe = (ACCreateAnchoringPointToLine) action;
			// The point and the line are compared by reference.
			if (dupe.getPoint() == this.getPoint() && dupe.getLine() == getLine()) {
				isDupe = true;
			}
		}
		return isDupe; 
	}
	
	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchoringPointToLine, 1));
		return changes;
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		assert(this.getPoint().getPlanElementRW().getPlanRW() == line.getPlanElementRW().getPlanRW()) : "the plan should be unique";
		return this.getPoint().getPlanElementRW().getPlanRW();
	}

	public IPMLineRW getLine() {
		return line;
	}
	
	public IPMAnchoringPointRW getAnchoringPoint() {
		return anchoringPointToLine;
	}

	public String toString() {
		final StringBuilder res = new StringBuilder();
		res.append("ACCreateAnchoringPointToLine (line ");
		res.append(line);
		res.append(")");
		return res.toString();
	}
}
