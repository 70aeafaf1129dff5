/*
 * Replaces the text of a graphical supplement text as an undoable step. initializeState saves the
 * current text, setStateToPost writes the new one and setStateToPre writes the saved one back. The
 * action is never a no-op, has no prerequisite actions and adds no compressed reaction entries.
 * getChanges reports one model change for the supplement, and getSemanticalUnit returns the plan
 * element of its figure.
 */
package com.velrevia.planagent.planmodel.cm.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An Action that sets the text of a graphical supplement text.<br />
 */
public class ACSetTextGraphicalSupplementText extends Action {
	private final IPMGraphicalSupplementTextRW graphicalSupplementText;
	private final String newText;
	/**
	 * Filled by initializeState; until then undo would write null.
	 */
	private String oldText;

	public ACSetTextGraphicalSupplementText(ActionContext actionContext, IPMGraphicalSupplementTextRW graphicalSupplementText, String text) {
		super(actionContext);
		assert graphicalSupplementText != null : "ref to graphicalSupplementText is null";

		this.graphicalSupplementText = graphicalSupplementText;
		newText = text;
	}

	@Override
	protected void initializeState() {
		// Captured at initialization rather than in the constructor, so undo restores the text
		// present when the action was set up.
		oldText = graphicalSupplementText.getText();
	}

	@Override
	protected void setStateToPost() {
		graphicalSupplementText.setText(newText);
	}

	@Override
	protected void setStateToPre() {
		graphicalSupplementText.setText(oldText);
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if (a instanceof ACSetTextGraphicalSupplementText) {
			final ACSetTextGraphicalSupplementText dupeA = (ACSetTextGraphicalSupplementText) a;
			// The supplement is compared by identity but the text by value, so two actions setting
			// "abc" on the same supplement count as dupes.
			if (dupeA.getGraphicalSupplementText() == getGraphicalSupplementText() && dupeA.getNewText().equals(getNewText())) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	@Override
	public boolean isNop() {
		return false;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public java.util.Set<IModelChangeRW> getChanges() {
		final java.util.Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One model change for the supplement, using the integer 2 as the set-image action does.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(graphicalSupplementText, 2));
		return changes;
	}

	@Override
	public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList() {
		return Collections.emptyList();
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return graphicalSupplementText.getFigureRW().getPlanElementRW();
	}

	public IPMGraphicalSupplementTextRW getGraphicalSupplementText() {
		return graphicalSupplementText;
	}

	public String getNewText() {
		return newText;
	}

	@Override
	public String toString() {
		return new StringBuilder("ACSetGraphicalSupplementText (graphical supplement text ").append(graphicalSupplementText).append(", new text").append(newText)
				.append(")").toString();
	}
}
