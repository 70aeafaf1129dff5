/*
 * Represents a stickman supplement whose single data object, EOGraphicalSupplementDataStickman at
 * index 0, stores a size and a line appearance. The class is its own IStickmanAppearance and
 * ILineAppearance: each getter and setter reaches through that data object on every call, and most
 * setters check their argument with an assertion before writing. setAppearanceFrom copies size and
 * line values from another stickman appearance, routing the line part through setLineAppearance so
 * the same checks apply.
 */
package com.velrevia.planagent.planmodel.cm.implementation;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementStickmanRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementStickmanRW;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearance;
import com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO;
import com.velrevia.planagent.planmodel.cm.appearance.StickmanAppearance;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataStickman;
import com.velrevia.planagent.planmodel.implementation.PMFigure;
import com.velrevia.planagent.planmodel.implementation.PMGraphicalSupplement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOData;
import com.velrevia.planagent.planmodel.persistent.EOGraphicalSupplement;

public class PMGraphicalSupplementStickman extends PMGraphicalSupplement implements IStickmanAppearance, ILineAppearance, IPMGraphicalSupplementStickmanRO,
		IPMGraphicalSupplementStickmanRW {

	public static final String XML_TYPE = "stickman";

	/**
	 * After the super call, installs type "stickman" and a fresh stickman data object in slot 0.
	 */
	public PMGraphicalSupplementStickman(final PlanModelMgr planModelMgr) {
		super(planModelMgr);

		setType(PMGraphicalSupplementStickman.XML_TYPE);
		final EOData datas[] = new EOData[1];
		datas[0] = new EOGraphicalSupplementDataStickman();
		setDatas(datas);
	}

	/**
	 * Wraps an existing persistent object unchanged. Its slot 0 must hold
	 * EOGraphicalSupplementDataStickman, or the cast at the first access throws a
	 * ClassCastException.
	 */
	protected PMGraphicalSupplementStickman(final PlanModelMgr planModelMgr, final EOGraphicalSupplement eo) {
		super(planModelMgr, eo);
	}

	public PMGraphicalSupplementStickman(final PlanModelMgr planModelMgr, final PMFigure figure) {
		this(planModelMgr);

		constructPMGraphicalSupplement(figure);
	}

	/**
	 * Reads the current slot 0 on each call, so every accessor below sees a replaced data array.
	 */
	protected EOGraphicalSupplementDataStickman getPersistentGraphicalSupplementDataStickman() {
		return ((EOGraphicalSupplementDataStickman) getDatas()[0]);
	}

	@Override
	public void setSize(final double size) {
		// Zero and negative sizes fail only when assertions are enabled; otherwise they are
		// stored.
		assert size > 0 : "size is not greater than 0";

		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().setSize(size);
	}

	@Override
	public double getSize() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getSize();
	}

	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearanceRO();
	}

	/**
	 * Returns the persisted line appearance itself rather than this object, so writes through it
	 * do not pass the assertions in this class's setters.
	 */
	@Override
	public ILineAppearance getLineAppearance() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance();
	}

	/**
	 * The supplement serves as its own stickman appearance, so size and line calls on the returned
	 * object reach the checked methods here.
	 */
	@Override
	public IStickmanAppearance getStickmanAppearance() {
		return this;
	}

	@Override
	public IStickmanAppearanceRO getStickmanAppearanceRO() {
		return getStickmanAppearance();
	}

	@Override
	public void setLineThickness(final double lineThickness) {
		assert lineThickness > 0 : "lineThickness is not greater than 0";

		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().setLineThickness(lineThickness);
	}

	@Override
	public void setLineColor(final Color lineColor) {
		assert lineColor != null : "lineColor is NULL.";

		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().setLineColor(lineColor);
	}

	@Override
	public void setCornerRadius(final double cornerRadius) {
		assert cornerRadius >= 0 : "cornerRadius is less than";

		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().setCornerRadius(cornerRadius);
	}

	@Override
	public void setCornerRadiusInfinity() {
		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().setCornerRadiusInfinity();
	}

	@Override
	public double getLineThickness() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().getLineThickness();
	}

	@Override
	public Color getLineColor() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().getLineColor();
	}

	@Override
	public double getCornerRadius() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().getCornerRadius();
	}

	@Override
	public boolean getCornerRadiusInfinity() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().getCornerRadiusInfinity();
	}

	@Override
	public void setLineStyle(final LineStyle lineStyle) {
		assert lineStyle != null : "lineStyle is null";

		getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().setLineStyle(lineStyle);
	}

	@Override
	public LineStyle getLineStyle() {
		return getPersistentGraphicalSupplementDataStickman().getStickmanAppearance().getLineAppearance().getLineStyle();
	}

	/**
	 * Copies in the order style, color, thickness, radius, then infinity. The finite radius is
	 * always written first, and infinity is set on top only when the source has it. A null
	 * argument throws a NullPointerException on the first getter call.
	 */
	@Override
	public void setLineAppearance(final ILineAppearanceRO lineAppearance) {

		setLineStyle(lineAppearance.getLineStyle());
		setLineColor(lineAppearance.getLineColor());
		setLineThickness(lineAppearance.getLineThickness());
		setCornerRadius(lineAppearance.getCornerRadius());
		if (lineAppearance.getCornerRadiusInfinity()) {
			setCornerRadiusInfinity();
		}

	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Anything that is not a stickman appearance is ignored, and every value stays unchanged.
		if (!(appearance instanceof IStickmanAppearanceRO)) {
			return;
		}

		final IStickmanAppearanceRO stickman = (IStickmanAppearanceRO) appearance;
		setSize(stickman.getSize());
		// The source line appearance is first wrapped in a new LineAppearance, and
		// setLineAppearance then reads each value from that wrapper.
		setLineAppearance(new LineAppearance(stickman.getLineAppearanceRO()));
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new StickmanAppearance(this);
	}

}
