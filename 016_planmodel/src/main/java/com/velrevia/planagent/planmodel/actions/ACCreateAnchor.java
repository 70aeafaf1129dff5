/*
 * Abstract base for actions that add one new anchor to a line. initializeState creates the anchor,
 * links it to the line and records the append index; subclasses then set the anchor's placement.
 * setStateToPost appends the anchor at that index and setStateToPre removes it from there.
 * Reaction entries are chosen by whether the line belongs to a figure or a graphical supplement.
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

public abstract class ACCreateAnchor extends Action {


	private final IPMLineRW line;
	/**
	 * Created in initializeState and null before then; subclasses reach it through getAnchor.
	 */
	private IPMAnchorRW anchor;
	/**
	 * The line's anchor count at init time. For example, a line with 2 anchors gives index 2, so
	 * the new anchor is appended.
	 */
	private int index;


	public ACCreateAnchor(final ActionContext actionContext, final IPMLineRW line) {
		super(actionContext);
		assert (line != null) : "ref to line is null";

		this.line = line;
	}

	@Override
	protected void initializeState() {
		anchor  = getIPlanModelObjectFactoryRW().createPMAnchorRW();
		anchor.setLine(line);
		index = line.getAnchorCount();
	}

	@Override
	protected void setStateToPost() {
		// Redo must append at the same position; if anchors were added or removed since init, the
		// count no longer matches.
		assert(index == line.getAnchorCount()): "the index has not the expected value";
		line.addAnchor(anchor, index);
	}


	@Override
	protected void setStateToPre() {
		// Removal works by index, so the anchor must still sit where setStateToPost put it.
		assert(line.getAnchorIndex(anchor) == index) : "anchor is not at the expected index";
		line.removeAnchor(index);
	}


	@Override
	public boolean isNop() {
		return false;
	}

	@Override
	public ActionIterator getPreActionIterator() {
		return ActionIterator.EMPTY_ACTION_ITERATOR;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Set getChanges() {
		final Set changes = new HashSet(1);
		// Only the new anchor is reported, with change code 1.
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(anchor, 1));
		return changes;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection getEntriesForCompressedReactionList() {
		// A figure owner gets a geometry-attribute entry; a supplement owner gets a supplement
		// entry with a null geometry list.
		final IPMPlanObjectRW planObject = line.getPlanObjectRW();
		if (planObject instanceof IPMFigureRW) {
			final IPMFigureRW figure = (IPMFigureRW)planObject;
			return Collections.singleton(getActionContext().getActionTypeAgentManager()
					.getReactionChangeGeometryAttributeFigureAgent()
					.getEntryForCompressedList(figure, getActionContext()));
		}
		if (planObject instanceof IPMGraphicalSupplementRW) {
			final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements = New.hashMap(1);
			changedSupplements.put((IPMGraphicalSupplementRW) planObject, null);
			return Collections.singleton(getActionContext().getActionTypeAgentManager()
					.getReactionModifySupplementAgent()
					.getEntryForCompressedList(changedSupplements, getActionContext()));
		}

		// Any other owner trips the assertion; with assertions off, null is returned.
		assert (false) : "point not part of supplement or figure";
		return null;
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantic unit is the plan element that owns the line.
		return line.getPlanElementRW();
	}


	public IPMLineRW getLine() {
		return line;
	}

	public IPMAnchorRW getAnchor() {
		return anchor;
	}

}
