package com.velrevia.planagent.planmodel.actions;

import com.velrevia.planagent.planmodel.access.readwrite.IPMAnchoringLineRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

/**
 * Base for line-anchoring removals: clears the line's anchoring on do and sets it back on undo;
 * subclasses also update the anchoring list of the target.
 */
public abstract class ACRemoveAnchoringLine extends ACRemoveAnchoring {
	private final IPMAnchoringLineRW anchoringLine;
	/**
	 * Set in initializeState and used by both do and undo.
	 */
	private IPMLineRW line;

	public ACRemoveAnchoringLine(ActionContext context, IPMAnchoringLineRW anchoringLine) {
		super(context);

		assert anchoringLine != null : "ref to anchoringLine is null";
		this.anchoringLine = anchoringLine;
	}

	@Override
	protected void initializeState() {
		this.line = anchoringLine.getLineRW();
	}

	@Override
	protected void setStateToPost() {
		// Do requires an anchored line and undo an unanchored one, so the two must alternate.
		assert line.getAnchoringRW() != null : "do remove anchoring: line is not anchored";
		line.setAnchoring(null);
	}

	@Override
	protected void setStateToPre() {
		assert line.getAnchoringRW() == null : "undo remove anchoring: line is already anchored";
		// Undo restores the same anchoring object, not a new one.
		line.setAnchoring(anchoringLine);
	}

	public IPMLineRW getLine() {
		return this.line;
	}

	public IPMAnchoringLineRW getAnchoringLine() {
		return this.anchoringLine;
	}

}
