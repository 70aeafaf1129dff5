package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Sets a line's force to one of FORCE_NONE, FORCE_H or FORCE_V, and restores the old value on
 * undo. initializeState saves the old force before setStateToPost overwrites it, and setStateToPre
 * writes the saved value back.
 */
public class ACSetLineForce extends Action {

	private final IPMLineRW line;
	private final int newLineForce;

	private int oldLineForce;

	public ACSetLineForce(final ActionContext actionContext, final IPMLineRW line,
			final int newLineForce) {
		super(actionContext);

		assert line != null;
		// Only checked with assertions enabled.
		assert newLineForce == IPMLineRW.FORCE_NONE
				|| newLineForce == IPMLineRW.FORCE_H
				|| newLineForce == IPMLineRW.FORCE_V;

		this.line = line;
		this.newLineForce = newLineForce;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantical unit comes from the line's own getISemanticalUnitRW.
		return this.line.getISemanticalUnitRW();
	}

	@Override
	public boolean isNop() {
		return false;
	}
	
	@Override
	public boolean isDupe(final Action a) {
		// Never reported as a duplicate, so every instance is kept on its own.
		return false;
	}

	@Override
	protected void initializeState() {
		this.oldLineForce = this.line.getForce();
	}

	@Override
	protected void setStateToPost() {
		this.line.setForce(this.newLineForce);
	}

	@Override
	protected void setStateToPre() {
		this.line.setForce(this.oldLineForce);
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// Adds no compressed reaction entries.
		return Collections.EMPTY_LIST;
	}

	@Override
	public Set getChanges() {
		Set changes = new HashSet(2);

		// One change is reported, on the line.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.line, 2));

		return changes;
	}

}
