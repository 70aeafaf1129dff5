/*
 * Represents a text supplement that also carries a line and a fill appearance. All of these values
 * live in one EOGraphicalSupplementDataPlaneText at index 0 of the data array. The inherited text
 * members keep working because the overridden getPersistentGraphicalSupplementDataText narrows
 * that same slot. The two anonymous appearance objects hold no values of their own: each getter
 * and setter goes to the persisted data on every call. getOuterBoundsWithoutChildren widens the
 * inherited bounds by the line so that a drawn line fits inside the reported area.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.IFillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementPlaneTextRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementPlaneTextRW;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataPlaneText;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementPlaneText extends PMGraphicalSupplementText implements IPMGraphicalSupplementPlaneTextRO, IPMGraphicalSupplementPlaneTextRW {

	public static final String XML_TYPE = "text.plane";

	/**
	 * The super call first sets type "text" and a plain EOGraphicalSupplementDataText. The two
	 * calls below then overwrite both, so slot 0 ends up holding plane-text data, which the cast
	 * in getPersistentGraphicalSupplementDataText requires.
	 */
	protected PMGraphicalSupplementPlaneText(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(PMGraphicalSupplementPlaneText.XML_TYPE);
		final EOData datas[] = new EOData[1];
		datas[0] = new EOGraphicalSupplementDataPlaneText();
		setDatas(datas);
	}

	/**
	 * Keeps the type and data of eo as they are. Its slot 0 must already hold
	 * EOGraphicalSupplementDataPlaneText, or the first line or fill access fails with a
	 * ClassCastException.
	 */
	protected PMGraphicalSupplementPlaneText(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	public PMGraphicalSupplementPlaneText(final PlanModelMgr planModelMgr, final PMFigure figure) {
		this(planModelMgr);

		assert figure != null : "figure is null";
		constructPMGraphicalSupplement(figure);
	}

	/**
	 * Reads the same slot 0 as the superclass, so the text accessors and the line and fill
	 * accessors all share one data object.
	 */
	@Override
	protected EOGraphicalSupplementDataPlaneText getPersistentGraphicalSupplementDataText() {
		return (EOGraphicalSupplementDataPlaneText) super.getPersistentGraphicalSupplementDataText();
	}

	/**
	 * This field is initialized after the super constructor and before the constructor body
	 * replaces the data. That is harmless, because nothing is read until a method is called, and
	 * each call fetches the current slot 0.
	 */
	private final ILineAppearance lineAppearance = new ILineAppearance() {

		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			// An appearance that is not a line appearance is ignored without error, and the line
			// stays unchanged.
			if (appearance instanceof ILineAppearanceRO) {
				final ILineAppearanceRO line = (ILineAppearanceRO) appearance;
				setLineStyle(line.getLineStyle());
				setLineThickness(line.getLineThickness());
				setLineColor(line.getLineColor());
				// Infinity and a finite radius are exclusive here: when the source is infinite,
				// only setCornerRadiusInfinity is called and its finite radius is not copied.
				if (line.getCornerRadiusInfinity()) {
					setCornerRadiusInfinity();
				} else {
					setCornerRadius(line.getCornerRadius());
				}
			}

		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			return new LineAppearance(this);
		}

		@Override
		public LineStyle getLineStyle() {
			return getPersistentGraphicalSupplementDataText().getLineAppearance().getLineStyle();
		}

		@Override
		public double getLineThickness() {
			return getPersistentGraphicalSupplementDataText().getLineAppearance().getLineThickness();
		}

		@Override
		public Color getLineColor() {
			return getPersistentGraphicalSupplementDataText().getLineAppearance().getLineColor();
		}

		@Override
		public double getCornerRadius() {
			return getPersistentGraphicalSupplementDataText().getLineAppearance().getCornerRadius();
		}

		@Override
		public boolean getCornerRadiusInfinity() {
			return getPersistentGraphicalSupplementDataText().getLineAppearance().getCornerRadiusInfinity();
		}

		@Override
		public void setLineStyle(final LineStyle lineStyle) {
			getPersistentGraphicalSupplementDataText().getLineAppearance().setLineStyle(lineStyle);
		}

		@Override
		public void setLineThickness(final double lineThickness) {
			getPersistentGraphicalSupplementDataText().getLineAppearance().setLineThickness(lineThickness);
		}

		@Override
		public void setLineColor(final Color lineColor) {
			getPersistentGraphicalSupplementDataText().getLineAppearance().setLineColor(lineColor);
		}

		@Override
		public void setCornerRadius(final double cornerRadius) {
			getPersistentGraphicalSupplementDataText().getLineAppearance().setCornerRadius(cornerRadius);
		}

		@Override
		public void setCornerRadiusInfinity() {
			getPersistentGraphicalSupplementDataText().getLineAppearance().setCornerRadiusInfinity();
		}

	};

	/**
	 * Works like lineAppearance but for fill, and ignores any source that is not an
	 * IFillAppearanceRO.
	 */
	private final IFillAppearance fillAppearance = new IFillAppearance() {
		@Override
		public void setAppearanceFrom(final IAppearanceRO appearance) {
			if (appearance instanceof IFillAppearanceRO) {
				final IFillAppearanceRO fill = (IFillAppearanceRO) appearance;
				setFillStyle(fill.getFillStyle());
				setFillColor(fill.getFillColor());
			}

		}

		@Override
		public IAppearanceRO getAppearanceAsCopy() {
			return new FillAppearance(this);
		}

		@Override
		public FillColor getFillColor() {
			return getPersistentGraphicalSupplementDataText().getFillAppearance().getFillColor();
		}

		@Override
		public FillStyle getFillStyle() {
			return getPersistentGraphicalSupplementDataText().getFillAppearance().getFillStyle();
		}

		@Override
		public void setFillColor(final FillColor fillColor) {
			getPersistentGraphicalSupplementDataText().getFillAppearance().setFillColor(fillColor);
		}

		@Override
		public void setFillStyle(final FillStyle fillStyle) {
			getPersistentGraphicalSupplementDataText().getFillAppearance().setFillStyle(fillStyle);
		}

	};

	/**
	 * Returns the same instance on every call, and writes through it go straight to the persisted
	 * data.
	 */
	@Override
	public ILineAppearance getLineAppearance() {
		return lineAppearance;
	}

	@Override
	public IFillAppearance getFillAppearance() {
		return fillAppearance;
	}

	/**
	 * With style NONE, or when the superclass reports no bounds (null), the inherited value is
	 * returned unchanged. Otherwise the margin is the style's width factor times the thickness: a
	 * factor of 0.5 with thickness 4 passes 2.0 to expand.
	 */
	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		final Rectangle boundsWithoutLine = super.getOuterBoundsWithoutChildren();
		final LineStyle lineStyle = lineAppearance.getLineStyle();
		final Rectangle boundsWithLine;
		if (boundsWithoutLine != null && lineStyle != LineStyle.NONE) {
			boundsWithLine = boundsWithoutLine.expand(lineStyle.getWidthFactor() * lineAppearance.getLineThickness());
		} else {
			boundsWithLine = boundsWithoutLine;
		}

		return boundsWithLine;
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return getLineAppearance();
	}

	@Override
	public IFillAppearanceRO getFillAppearanceRO() {
		return getFillAppearance();
	}
}
