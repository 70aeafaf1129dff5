/*
 * Creates an anchoring from one line to a target line and registers it on both ends.
 * initializeState builds the anchoring through the factory and wires it to both lines.
 * setStateToPost sets the source line's reference through the base and appends the anchoring to
 * the target line's list, and setStateToPre reverses both steps. Because the anchoring is always
 * appended at the end, undo removes the target's last entry, so several such actions must be
 * undone in reverse order of doing.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineToLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ACCreateAnchoringLineToLine extends ACCreateAnchoringLine {

	private final IPMLineRW targetLine;

	/**
	 * Built in initializeState and null before it, so getAnchoringLine and getChanges rely on
	 * initializeState having run first.
	 */
	private IPMAnchoringLineToLineRW anchoringLineToLine;
	
	
	public ACCreateAnchoringLineToLine(ActionContext context, IPMLineRW line, IPMLineRW targetLine) {
		super(context, line);
		
		assert (targetLine != null) : "ref to targetLine is null";
		
		this.targetLine = targetLine;
	}
	
	/*
	 * implementation of Action
	 */
	public boolean isDupe(Action action) {
		boolean isDupe = false;
		if (action instanceof ACCreateAnchoringLineToLine) {
			final ACCreateAnchoringLineToLine dupe = (ACCreateAnchoringLineToLine) action;
			// Both lines are compared by reference identity, not equals, so only actions on the
			// very same pair of objects count as duplicates.
			if (dupe.getLine() == getLine() && dupe.getTargetLine() == getTargetLine()) {
				isDupe = true;
			}
		}
		return isDupe; 
	}
	
	/*
	 * implementation of ACCreateAnchoring
	 */
	protected void initializeState() {
		// The anchoring must exist before super.initializeState, which reaches it through
		// getAnchoringLine and would otherwise get null.
		anchoringLineToLine = getIPlanModelObjectFactoryRW().createPMAnchoringLineToLineRW();
		super.initializeState();
		anchoringLineToLine.setTargetLine(targetLine);
	}

	protected void setStateToPre() {
		super.setStateToPre();
		// This relies on last-in-first-out undo: with three anchorings on the target, this one
		// must sit at index 2, and that index is the one removed.
		assert(targetLine.getLineToLineAnchoringIndex(anchoringLineToLine) == targetLine.getLineToLineAnchoringCount()-1) : "anchoring is not at the expected index";
		targetLine.removeLineToLineAnchoring(targetLine.getLineToLineAnchoringCount()-1);
	}

	protected void setStateToPost() {
		super.setStateToPost();
		targetLine.addLineToLineAnchoring(anchoringLineToLine, targetLine.getLineToLineAnchoringCount());
	}

	public Set getChanges() {
		final Set changes = new HashSet(1);
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchoringLineToLine, 1));
		return changes;
	}

	public Collection getEntriesForCompressedReactionList() {
		return Collections.singleton(
				getActionContext().getActionTypeAgentManager().getReactionCreateAnchoringAgent().getEntryForCompressedList(
						this.getAnchoringLine(),
						getActionContext()));
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		assert(getLine().getPlanElementRW().getPlanRW() == targetLine.getPlanElementRW().getPlanRW()) : "the plan should be unique";
		return getLine().getPlanElementRW().getPlanRW();
	}
	
	public IPMLineRW getTargetLine() {
		return targetLine;
	}
	
	public IPMAnchoringLineRW getAnchoringLine() {
		return anchoringLineToLine;
	}

	public String toString() {
		final StringBuilder res = new StringBuilder();
		res.append("ACCreateAnchoringLineToLine (target line ");
		res.append(targetLine);
		res.append(")");
		return res.toString();
	}
}
