/*
 * Undoable action that takes an anchor off its line's anchor list and puts it back at the same
 * index on undo. initializeState records the owning line and the anchor's position, and
 * setStateToPost and setStateToPre both work from those two stored values. The pre-action iterator
 * yields one anchoring-removal action for each anchoring the anchor has. The change set and the
 * compressed reaction entries point at the anchor and at the figure or graphical supplement that
 * owns it.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchorRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Undoable removal of an anchor from its line's anchor list; the anchorings to the anchor are
 * removed before.
 */
public class ACRemoveAnchor extends Action {

	private final IPMAnchorRW anchor;
	/**
	 * Set only by initializeState, so do and undo use this cached line rather than asking the
	 * anchor again.
	 */
	private IPMLineRW line;
	private int index;

	public ACRemoveAnchor(final ActionContext actionContext, final IPMAnchorRW anchor) {
		super(actionContext);
		assert anchor != null : "ref to anchor is null";

		this.anchor = anchor;
	}

	@Override
	protected void initializeState() {
		line = anchor.getLineRW();
		// Captured before removal so undo reinserts the anchor at its old position.
		index = line.getAnchorIndex(anchor);
	}

	@Override
	protected void setStateToPost() {
		// Removal is by index, so the anchor must not have moved since initializeState. Example:
		// if index 2 was captured and another anchor was then inserted at 0, the anchor is now at
		// 3, and this assertion fails when assertions are enabled.
		assert index == line.getAnchorIndex(anchor) : "anchor is not at the expected index";
		line.removeAnchor(index);
	}

	@Override
	protected void setStateToPre() {
		// Reinserts at the captured index, which restores the old list order as long as nothing
		// else in the list changed.
		line.addAnchor(anchor, index);
	}

	@Override
	public boolean isDupe(final Action a) {
		// Duplicates are removals of the same anchor object, compared by identity rather than
		// equals.
		return (a instanceof ACRemoveAnchor) && ((ACRemoveAnchor) a).getAnchor() == anchor;
	}

	@Override
	public boolean isNop() {
		// Always false, so this action is never dropped as empty.
		return false;
	}

	/**
	 * Anchorings to the anchor must go first, otherwise they would point at an anchor no longer in
	 * the model.
	 */
	@Override
	public ActionIterator getPreActionIterator() {
		// The iterator is filled now, with one removal action per current anchoring in index
		// order; anchorings added after this call are not covered.
		final PredeterminedActionIterator preActionIterator = new PredeterminedActionIterator(anchor.getAnchoringCount());
		for (int i = 0; i < anchor.getAnchoringCount(); i++) {
			preActionIterator.addAction(ActionFactory.createACRemoveAnchoring(getActionContext(), anchor.getAnchoringRW(i)));
		}
		return preActionIterator;
	}

	@Override
	public Set getChanges() {
		final Set changes = new HashSet(1);
		// Reports one change, for the anchor itself, using the constant 3; the line is not listed.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(anchor, 3));
		return changes;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// Chooses the reaction by the kind of object owning the anchor: a figure gets a
		// geometry-attribute entry, and a graphical supplement gets a modify-supplement entry.
		final IPMPlanObjectRW planObject = anchor.getPlanObjectRW();
		if (planObject instanceof IPMFigureRW) {
			return Collections.singleton(getActionContext().getActionTypeAgentManager()
					.getReactionChangeGeometryAttributeFigureAgent()
					.getEntryForCompressedList((IPMFigureRW) planObject, getActionContext()));
		}
		if (planObject instanceof IPMGraphicalSupplementRW) {
			// A fresh one-entry map keyed by the owning supplement.
			final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
			// Null geometry: the point positions are unchanged, as in ACCreateAnchor.
			changedSupplements.put((IPMGraphicalSupplementRW) planObject, null);
			return Collections.singleton(getActionContext().getActionTypeAgentManager()
					.getReactionModifySupplementAgent()
					.getEntryForCompressedList(changedSupplements, getActionContext()));
		}

		// Any other owner type fails here when assertions are on; with them off, the method
		// returns null instead of a collection.
		assert false : "anchor not part of supplement or figure";
		return null;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantic unit is the anchor's plan element, not its line.
		return anchor.getPlanElementRW();
	}

	public IPMAnchorRW getAnchor() {
		return anchor;
	}

	@Override
	public String toString() {
		return "ACRemoveAnchor (anchor " + anchor + ")";
	}
}
