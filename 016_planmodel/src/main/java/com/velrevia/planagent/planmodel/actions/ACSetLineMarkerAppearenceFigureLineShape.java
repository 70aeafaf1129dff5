/*
 * Replaces both the start and the end marker appearance of a figure line shape, and restores the
 * earlier appearances on undo. initializeState snapshots the shape's current markers into new
 * LineMarkerAppearance objects. setStateToPost copies the requested markers into the shape's
 * appearance objects, and setStateToPre copies the snapshots back. The start and end markers are
 * always set and restored together. The action reports a change on the shape and a figure-geometry
 * reaction entry.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/***
 * Action
 */
public class ACSetLineMarkerAppearenceFigureLineShape extends Action {

	private final IPMFigureLineShapeRW figureLineShape;
	/**
	 * Requested appearances; setStateToPost copies their values into the shape, and the shape
	 * never keeps these objects.
	 */
	private final ILineMarkerAppearanceRO start;
	private final ILineMarkerAppearanceRO end;

	/**
	 * Snapshots taken by initializeState and used only by setStateToPre.
	 */
	private ILineMarkerAppearanceRO startOld;
	private ILineMarkerAppearanceRO endOld;

	public ACSetLineMarkerAppearenceFigureLineShape(final ActionContext actionContext, final IPMFigureLineShapeRW figureLineShape, final ILineMarkerAppearanceRO start,
			final ILineMarkerAppearanceRO end) {
		super(actionContext);

		assert figureLineShape != null : "ref to figureLineShape is null";
		this.figureLineShape = figureLineShape;
		assert start != null : "ref to start style is null";
		this.start = start;
		assert end != null : "ref to end style is null";
		this.end = end;
	}

	@Override
	protected void initializeState() {
		// Copies are taken rather than references, because setStateToPost copies into the
		// appearance objects obtained from the shape rather than swapping them; holding those
		// objects would make undo restore the new values.
		this.startOld = new LineMarkerAppearance(this.figureLineShape.getLineStartMarkerAppearanceRW());
		this.endOld = new LineMarkerAppearance(this.figureLineShape.getLineEndMarkerAppearanceRW());
	}

	@Override
	protected void setStateToPost() {
		// Copies the requested start marker into the shape's start appearance; the end marker
		// follows the same way.
		LineMarkerAppearance.copy(this.start, this.figureLineShape.getLineStartMarkerAppearanceRW());
		LineMarkerAppearance.copy(this.end, this.figureLineShape.getLineEndMarkerAppearanceRW());
	}

	@Override
	protected void setStateToPre() {
		LineMarkerAppearance.copy(this.startOld, this.figureLineShape.getLineStartMarkerAppearanceRW());
		LineMarkerAppearance.copy(this.endOld, this.figureLineShape.getLineEndMarkerAppearanceRW());
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;

		if (a instanceof ACSetLineMarkerAppearenceFigureLineShape) {
			ACSetLineMarkerAppearenceFigureLineShape dupeA = (ACSetLineMarkerAppearenceFigureLineShape) a;
			// All three values are compared by reference, so equal but distinct appearance objects
			// do not count as duplicates.
			if (dupeA.getStart() == getStart() && dupeA.getEnd() == getEnd() && dupeA.getFigureLineShape() == getFigureLineShape()) {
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
	public Set getChanges() {
		Set changes = new HashSet(1);

		changes.add(getIPlanModelObjectFactoryRW().createModelChange(this.figureLineShape, 2));

		return changes;
	}

	@Override
	public Collection getEntriesForCompressedReactionList() {
		// Uses the figure-geometry reaction agent, passing the shape itself.
		return Collections.singleton(getActionContext().getActionTypeAgentManager().getReactionChangeGeometryAttributeFigureAgent().getEntryForCompressedList(this.figureLineShape, getActionContext()));
	}

	@Override
	public IPMSemanticalUnitRW getSemanticalUnit() {
		// The semantical unit is the plan element that owns the shape, not the shape.
		return this.figureLineShape.getPlanElementRW();
	}

	/**
	 * @return Returns the end.
	 */
	public ILineMarkerAppearanceRO getEnd() {
		return this.end;
	}

	/**
	 * @return Returns the figureLineShape.
	 */
	public IPMFigureLineShapeRW getFigureLineShape() {
		return this.figureLineShape;
	}

	/**
	 * @return Returns the start.
	 */
	public ILineMarkerAppearanceRO getStart() {
		return this.start;
	}

	@Override
	public String toString() {
		return "ACSetLineMarkerAppearenceFigureLineShape " + "(figure line shape " + this.figureLineShape + ", start" + this.start
				+ ", end" + this.end + ")";
	}

}
