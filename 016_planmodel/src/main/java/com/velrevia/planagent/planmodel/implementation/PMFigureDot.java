/*
 * Represents a figure made from a point list whose persistent state lives in an EOFigureDot.
 * setupClass registers a factory under EOFigureDot.class, so persistent data can be turned back
 * into a PMFigureDot that wraps the given object. The public constructor instead creates a fresh
 * EOFigureDot and initialises it from a plan element. getPersistentFigure hands the held object to
 * the PMFigure base, and getChildSourceContributors picks which points stand for the figure.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureDotRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureDotRW;
import com.velrevia.planagent.planmodel.persistent.EOFigure;
import com.velrevia.planagent.planmodel.persistent.EOFigureDot;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class PMFigureDot extends PMFigure implements IPMFigureDotRO, IPMFigureDotRW {

	static class FigureDotFactory extends FigureFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			// The cast throws ClassCastException if anything other than an EOFigureDot is passed
			// in.
			return new PMFigureDot(planModelMgr, (EOFigureDot) eo);
		}
	}

	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOFigureDot.class,
				new FigureDotFactory());
	}

	private final EOFigureDot persistent;

	protected PMFigureDot(final PlanModelMgr planModelMgr, final EOFigureDot eo) {
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOFigureDot getPersistentFigureDot() {
		return this.persistent;
	}

	@Override
	protected EOFigure getPersistentFigure() {
		return getPersistentFigureDot();
	}

	/**
	 * Creates a blank EOFigureDot without calling constructPMFigure, so no plan element is
	 * attached here.
	 */
	protected PMFigureDot(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOFigureDot();
	}

	public PMFigureDot(final PlanModelMgr planModelMgr, final PMPlanElement planElement) {
		super(planModelMgr);
		this.persistent = new EOFigureDot();

		// persistent is assigned first, so getPersistentFigure already returns the new object
		// while constructPMFigure runs.
		constructPMFigure(planElement);
	}

	@Override
	public Collection getChildSourceContributors() {
		final PMPointList pointList = getPointList();
		final int numberOfPoints = pointList.getPointCount();
		Collection childSourceContributors = Collections.EMPTY_LIST;
		// For example, five points yield points 0 and 4. Zero points yield the shared immutable
		// empty list, and the one-point result is immutable as well.
		if (numberOfPoints == 1) {
			// we can return only the point itself as it contributes to the
			// childSourceDrawArea
			childSourceContributors = Collections.singleton(pointList.getPoint(0));
		} else if (numberOfPoints > 1) {
			// we need to return the start and end points
			childSourceContributors = new ArrayList<PMPoint>(2);
			childSourceContributors.add(pointList.getPoint(0));
			childSourceContributors.add(pointList.getPoint(numberOfPoints - 1));
		}
		return childSourceContributors;
	}

	@Override
	protected boolean isClosedDraw() {
		return false;
	}

}
