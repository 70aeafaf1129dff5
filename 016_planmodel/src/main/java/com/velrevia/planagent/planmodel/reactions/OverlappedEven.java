/*
 * Groups one straight line with a single supplement line, a growing list of figure lines and an
 * optional list of extended lines. The figure-line list starts with the line given to the
 * constructor and grows through addLineOfFigure. Only the extended-line list can be replaced after
 * construction.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

import java.util.ArrayList;
import java.util.List;

public class OverlappedEven {

	private final List<IPMLineRW> linesOfFigure;
	private final IPMLineRW lineOfGraSuppl;
	private final StraightLine even;
	/**
	 * Stays null until setEvensPostOfFigure is called. The list is stored by reference, not
	 * copied.
	 */
	private List<ExtendedEven> evensPostOfFigure;

	public OverlappedEven(final StraightLine even, final IPMLineRW lineOfFigure, final IPMLineRW lineOfGraSuppl) {
		// These null checks run only with assertions enabled.
		assert even != null: "ref to even is null";
		assert lineOfFigure != null: "ref to lineOfFigure is null";
		assert lineOfGraSuppl != null: "ret to lineOfGraSuppl is null";
		this.even = even;
		this.linesOfFigure = new ArrayList<IPMLineRW>();
		this.linesOfFigure.add(lineOfFigure);
		this.lineOfGraSuppl = lineOfGraSuppl;
	}

	public StraightLine getEven() {
		return this.even;
	}

	public List<IPMLineRW> getLinesOfFigure() {
		// Returns the internal mutable list itself, so callers that add to it change this object's
		// state directly.
		return this.linesOfFigure;
	}

	public IPMLineRW getLineOfGraSuppl() {
		return this.lineOfGraSuppl;
	}

	public List<ExtendedEven> getEvensPostOfFigure() {
		return this.evensPostOfFigure;
	}

	public void setEvensPostOfFigure(final List<ExtendedEven> evens) {
		this.evensPostOfFigure = evens;
	}

	public void addLineOfFigure(final IPMLineRW lineOfFigure) {
		assert lineOfFigure != null: "ref to lineOfFigure is null";
		this.linesOfFigure.add(lineOfFigure);
	}

}
