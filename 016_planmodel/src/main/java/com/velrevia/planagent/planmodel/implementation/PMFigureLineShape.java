/*
 * Wraps an EOFigureLineShape as an open line figure and exposes its start and end line markers as
 * live appearance objects. setupClass registers a factory so that persistent EOFigureLineShape
 * objects get wrapped, while the public constructor builds a fresh one from a plan element. Two
 * inner agents, one for each line end, hold no state of their own. Each of their getters and
 * setters reaches the matching marker appearance inside the persistent object on every call.
 * Changing a marker's size or style also flushes the figure's geometry caches, while colour
 * changes do not.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.linemarkers.LineMarker;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureLineShapeRW;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineEndMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineStartMarkerAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineMarkerAppearance;
import com.velrevia.planagent.planmodel.persistent.EOFigure;
import com.velrevia.planagent.planmodel.persistent.EOFigureLineShape;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class PMFigureLineShape extends PMFigure implements IPMFigureLineShapeRO, IPMFigureLineShapeRW {

	static class FigureLineShapeFactory extends FigureFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			// The cast throws ClassCastException for any persistent object that is not an
			// EOFigureLineShape.
			return new PMFigureLineShape(planModelMgr, (EOFigureLineShape) eo);
		}
	}

	protected static void setupClass() {
		PlanModelObjectFactoryDispatcher.registerFactory(EOFigureLineShape.class,
				new FigureLineShapeFactory());
	}

	private final EOFigureLineShape persistent;

	protected PMFigureLineShape(final PlanModelMgr planModelMgr, final EOFigureLineShape eo) {
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOFigureLineShape getPersistentFigureLineShape() {
		return this.persistent;
	}

	@Override
	protected EOFigure getPersistentFigure() {
		return getPersistentFigureLineShape();
	}

	/**
	 * Creates an empty EOFigureLineShape and skips constructPMFigure, so no plan element is
	 * attached.
	 */
	protected PMFigureLineShape(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOFigureLineShape();
	}

	public PMFigureLineShape(final PlanModelMgr planModelMgr, final PMPlanElement planElement) {
		super(planModelMgr);
		this.persistent = new EOFigureLineShape();
		// persistent must be set before this call, so that getPersistentFigure returns the new
		// object during construction.
		constructPMFigure(planElement);
	}

	@Override
	public Collection getChildSourceContributors() {
		final PMPointList pointList = getPointList();
		final int numberOfPoints = pointList.getPointCount();
		Collection childSourceContributors = Collections.EMPTY_LIST;
		// With three points, for example, points 0 and 2 are returned and the middle point is left
		// out. With no points, the immutable empty list is returned.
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

	/**
	 * The same agent instance backs both the RO and RW getters, so reads and writes through either
	 * one see the same persistent values.
	 */
	public ILineStartMarkerAppearance getLineStartMarkerAppearance() {
		return this.lineMarkerStartAppearanceAgent;
	}

	@Override
	public ILineStartMarkerAppearanceRO getLineStartMarkerAppearanceRO() {
		return getLineStartMarkerAppearance();
	}

	@Override
	public ILineStartMarkerAppearance getLineStartMarkerAppearanceRW() {
		return getLineStartMarkerAppearance();
	}

	public ILineEndMarkerAppearance getLineEndMarkerAppearance() {
		return this.lineMarkerEndAppearanceAgent;
	}

	@Override
	public ILineEndMarkerAppearanceRO getLineEndMarkerAppearanceRO() {
		return getLineEndMarkerAppearance();
	}

	@Override
	public ILineEndMarkerAppearance getLineEndMarkerAppearanceRW() {
		return getLineEndMarkerAppearance();
	}

	/**
	 * Every method fetches the end marker appearance from the persistent object afresh, so the
	 * agent never holds values of its own and always shows the current persistent state.
	 */
	private class LineMarkerEndAppearance implements ILineEndMarkerAppearance {

		@Override
		public Color getLineMarkerColor() {
			return PMFigureLineShape.this.getPersistentFigureLineShape().getLineEndMarkerAppearance().getLineMarkerColor();
		}

		@Override
		public FillColor getLineMarkerFillColor() {
			return getPersistentFigureLineShape().getLineEndMarkerAppearance().getLineMarkerFillColor();
		}

		@Override
		public double getLineMarkerSize() {
			return getPersistentFigureLineShape().getLineEndMarkerAppearance().getLineMarkerSize();
		}

		@Override
		public void setLineMarkerColor(final Color color) {
			getPersistentFigureLineShape().getLineEndMarkerAppearance().setLineMarkerColor(color);
		}

		@Override
		public void setLineMarkerFillColor(final FillColor color) {
			getPersistentFigureLineShape().getLineEndMarkerAppearance().setLineMarkerFillColor(color);
		}

		@Override
		public void setLineMarkerSize(final double lineMarkerSize) {
			getPersistentFigureLineShape().getLineEndMarkerAppearance().setLineMarkerSize(lineMarkerSize);
			// Size and style are the only setters here that flush geometry caches. The colour and
			// fill colour setters leave the caches as they are.
			PMFigureLineShape.this.flushGeometryCaches();
		}

		@Override
		public void setLineMarkerStyle(final LineMarker lineMarkerStyle) {
			// The assertion only fires when assertions are enabled. Otherwise a null style is
			// passed on to the persistent object.
			assert lineMarkerStyle != null : "lineMarkerStyle is null";
			getPersistentFigureLineShape().getLineEndMarkerAppearance().setLineMarkerStyle(lineMarkerStyle);
			PMFigureLineShape.this.flushGeometryCaches();
		}

		@Override
		public LineMarker getLineMarkerStyle() {
			return getPersistentFigureLineShape().getLineEndMarkerAppearance().getLineMarkerStyle();
		}

		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			// An appearance of any other kind is ignored without error, leaving the marker
			// unchanged.
			if (!(appearance instanceof ILineMarkerAppearanceRO)) return;
			final ILineMarkerAppearanceRO lineMarker = (ILineMarkerAppearanceRO) appearance;
			// Copies through this agent's own setters, so size and style each flush the geometry
			// caches, which makes two flushes per call. A source with a null style trips the
			// assertion in setLineMarkerStyle.
			setLineMarkerColor(lineMarker.getLineMarkerColor());
			setLineMarkerFillColor(lineMarker.getLineMarkerFillColor());
			setLineMarkerSize(lineMarker.getLineMarkerSize());
			setLineMarkerStyle(lineMarker.getLineMarkerStyle());
		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			// Returns a new LineMarkerAppearance built from this agent rather than the live agent
			// itself.
			return new LineMarkerAppearance(this);
		}
	}

	/**
	 * Mirrors LineMarkerEndAppearance, but reads and writes the start marker appearance of the
	 * persistent object.
	 */
	private class LineMarkerStartAppearance implements ILineStartMarkerAppearance {

		@Override
		public Color getLineMarkerColor() {
			return PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().getLineMarkerColor();
		}

		@Override
		public FillColor getLineMarkerFillColor() {
			return PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().getLineMarkerFillColor();
		}

		@Override
		public double getLineMarkerSize() {
			return PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().getLineMarkerSize();
		}

		@Override
		public void setLineMarkerColor(final Color color) {
			PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().setLineMarkerColor(color);
		}

		@Override
		public void setLineMarkerFillColor(final FillColor color) {
			PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().setLineMarkerFillColor(color);
		}

		@Override
		public void setLineMarkerSize(final double lineMarkerSize) {
			PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().setLineMarkerSize(lineMarkerSize);
			// The start marker flushes the geometry caches on size and style changes in the same
			// way as the end marker.
			PMFigureLineShape.this.flushGeometryCaches();
		}

		@Override
		public void setLineMarkerStyle(final LineMarker lineMarkerStyle) {
			assert lineMarkerStyle != null : "lineMarkerStyle is null";
			PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().setLineMarkerStyle(lineMarkerStyle);
			PMFigureLineShape.this.flushGeometryCaches();
		}

		@Override
		public LineMarker getLineMarkerStyle() {
			return PMFigureLineShape.this.getPersistentFigureLineShape().getLineStartMarkerAppearance().getLineMarkerStyle();
		}

		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			if (!(appearance instanceof ILineMarkerAppearanceRO)) return;
			final ILineMarkerAppearanceRO lineMarker = (ILineMarkerAppearanceRO) appearance;
			setLineMarkerColor(lineMarker.getLineMarkerColor());
			setLineMarkerFillColor(lineMarker.getLineMarkerFillColor());
			setLineMarkerSize(lineMarker.getLineMarkerSize());
			setLineMarkerStyle(lineMarker.getLineMarkerStyle());
		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			return new LineMarkerAppearance(this);
		}
	}

	/**
	 * These agents are created in field initialisers, which run after the PMFigure constructor
	 * returns and before each constructor body here.
	 */
	private final LineMarkerEndAppearance lineMarkerEndAppearanceAgent = new LineMarkerEndAppearance();
	private final LineMarkerStartAppearance lineMarkerStartAppearanceAgent = new LineMarkerStartAppearance();

	/**
	 * Reports the line shape as not closed, as PMFigureDot does, whereas PMFigurePlane returns
	 * true.
	 */
	@Override
	protected boolean isClosedDraw() {
		return false;
	}
}
