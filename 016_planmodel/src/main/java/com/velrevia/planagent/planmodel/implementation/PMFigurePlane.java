/*
 * Wraps an EOFigurePlane as a closed figure and exposes its fill colour and fill style through a
 * live proxy. As with the other figure classes, setupClass registers a factory that wraps
 * persistent EOFigurePlane objects. The public constructor instead creates a fresh one initialised
 * from a plan element. The proxy holds no state of its own and forwards every call to the fill
 * appearance stored in the persistent object.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigurePlaneRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigurePlaneRW;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.persistent.EOFigure;
import com.velrevia.planagent.planmodel.persistent.EOFigurePlane;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.Collection;
import java.util.Collections;

public class PMFigurePlane extends PMFigure implements IPMFigurePlaneRO, IPMFigurePlaneRW {

	static class FigurePlaneFactory extends FigureFactory {

		@Override
		public PMPlanModelObject create(final PlanModelMgr planModelMgr, final EncodableObjectBase eo) {
			// The cast throws ClassCastException if the persistent object is not an EOFigurePlane.
			return new PMFigurePlane(planModelMgr, (EOFigurePlane) eo);
		}
	}

	protected static void setupClass() {

		PlanModelObjectFactoryDispatcher.registerFactory(EOFigurePlane.class,
				new FigurePlaneFactory());
	}

	/**
	 * Created in a field initialiser after the PMFigure constructor returns. Both the RO and RW
	 * getters return this one instance.
	 */
	private final IFillAppearance fillAppearanceProxy = new FillAppearanceProxy();

	private final EOFigurePlane persistent;

	protected PMFigurePlane(final PlanModelMgr planModelMgr, final EOFigurePlane eo) {
		super(planModelMgr);
		this.persistent = eo;
	}

	protected EOFigurePlane getPersistentFigurePlane() {
		return this.persistent;
	}

	@Override
	protected EOFigure getPersistentFigure() {
		return getPersistentFigurePlane();
	}

	/**
	 * Creates an empty EOFigurePlane without calling constructPMFigure.
	 */
	protected PMFigurePlane(final PlanModelMgr planModelMgr) {
		super(planModelMgr);
		this.persistent = new EOFigurePlane();
	}

	public PMFigurePlane(final PlanModelMgr planModelMgr, final PMPlanElement planElement) {
		super(planModelMgr);
		this.persistent = new EOFigurePlane();
		// persistent is assigned before this call, so getPersistentFigure returns the new object
		// while construction runs.
		constructPMFigure(planElement);
	}

	@Override
	public Collection getChildSourceContributors() {
		// Unlike dots and line shapes, a plane offers no points as child source contributors,
		// whatever its point list holds. The returned list is immutable.
		return Collections.EMPTY_LIST;
	}

	public IFillAppearance getFillAppearance() {
		return this.fillAppearanceProxy;
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return getFillAppearance();
	}

	@Override
	public IFillAppearance getFillAppearanceRW() {
		return getFillAppearance();
	}

	private class FillAppearanceProxy implements IFillAppearance {

		@Override
		public FillColor getFillColor() {
			return PMFigurePlane.this.getPersistentFigurePlane().getFillAppearance().getFillColor();
		}

		@Override
		public void setFillColor(final FillColor fillColor) {
			PMFigurePlane.this.getPersistentFigurePlane().getFillAppearance().setFillColor(fillColor);
		}

		@Override
		public void setFillStyle(final FillStyle fillStyle) {
			// The assertion only checks for null when assertions are enabled. None of the fill
			// setters flush geometry caches.
			assert fillStyle != null : "fillStyle is null";
			PMFigurePlane.this.getPersistentFigurePlane().getFillAppearance().setFillStyle(fillStyle);
		}

		@Override
		public FillStyle getFillStyle() {
			return PMFigurePlane.this.getPersistentFigurePlane().getFillAppearance().getFillStyle();
		}

		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			// Appearances that are not fill appearances are ignored, leaving the fill unchanged.
			if (!(appearance instanceof IFillAppearanceRO)) return;
			final IFillAppearanceRO fillAppearance = (IFillAppearanceRO) appearance;
			// Hands the copying to FillAppearance.copy with this proxy as the target.
			FillAppearance.copy(fillAppearance, this);
		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			// Builds a new FillAppearance from this proxy rather than returning the live proxy
			// itself.
			return new FillAppearance(this);
		}
	}

	@Override
	protected boolean isClosedDraw() {
		return true;
	}

}
