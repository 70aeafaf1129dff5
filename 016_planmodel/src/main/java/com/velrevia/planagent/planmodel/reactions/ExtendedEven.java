/*
 * A straight line, made from two points or from an entry point and a direction vector's direction,
 * that also holds a reference to a plan-model line.
 */
package com.velrevia.planagent.planmodel.reactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.StraightLine;
import com.velrevia.planagent.planmodel.access.readwrite.IPMLineRW;

public class ExtendedEven extends StraightLine {

	private IPMLineRW line;

	public ExtendedEven(final Point pt1, final Point pt2, final IPMLineRW line) {
		super(pt1, pt2);
		// This check runs only when assertions are enabled; setLine itself accepts null.
		assert line != null: "ref to line is null";
		setLine(line);
	}

	public ExtendedEven(final Point entryPoint, final GeoVector directionVector, final IPMLineRW line) {
		super(entryPoint, directionVector.getDirection());
		assert line != null: "ref to line is null";
		setLine(line);
	}

	public IPMLineRW getLine() {
		return line;
	}

	public void setLine(final IPMLineRW line) {
		this.line = line;
	}

}
