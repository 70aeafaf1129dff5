/*
 * Shared base for actions that change the position of one anchor. It holds the anchor and supplies
 * the reporting methods; the state-changing methods are not defined here. The compressed reaction
 * entry depends on what the anchor's line belongs to. A figure yields a figure-geometry entry, and
 * a graphical supplement yields a supplement-modification entry.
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

/***
 * Action
 */
public abstract class ACSetPositionAnchor extends Action {

	/**
	 * The anchor being moved; it is also the target of the reported model change.
	 */
	private final IPMAnchorRW anchor;

	public ACSetPositionAnchor(final ActionContext actionContext, final IPMAnchorRW anchor) {
		super(actionContext);

		assert anchor != null : "ref to anchor is null";
		this.anchor = anchor;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@Override
	public Set getChanges() {
		Set changes = new HashSet(1);

		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.anchor, 2));

		return changes;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// Finds the plan object that owns the anchor's line, which decides which reaction agent
		// builds the entry.
		IPMLineRW line = this.anchor.getLineRW();
		IPMPlanObjectRW planObject = line.getPlanObjectRW();

		// Figure owner: the entry comes from the figure-geometry agent, built for the figure and
		// not for the anchor.
		if (planObject instanceof IPMFigureRW) {
			IPMFigureRW figure = (IPMFigureRW) planObject;

			return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionChangeGeometryAttributeFigureAgent().getEntryForCompressedList(figure, getActionContext()));
		}
		if (planObject instanceof IPMGraphicalSupplementRW) {
			// Supplement owner: a one-entry map from the supplement to null, so no point list is
			// passed to the supplement agent.
			Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
			changedSupplements.put((IPMGraphicalSupplementRW) planObject, null);
			return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(changedSupplements, getActionContext()));
		}

		// For any other owner the assertion fails; with assertions disabled the method returns
		// null.
		assert false : "line not part of supplement or figure";
		return null;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantical unit is the plan element that owns the anchor.
		return this.anchor.getPlanElementRW();
	}

	/**
	 * @return Returns the anchor.
	 */
	public IPMAnchorRW getAnchor() {
		return this.anchor;
	}

}
