/*
 * Mutable stickman appearance made of a size and a line appearance, starting at
 * IStickmanAppearanceRO.DEFAULT_SIZE with a fresh LineAppearance. The copy constructor and
 * getAppearanceAsCopy both go through setAppearanceFrom. setAppearanceFrom takes size and line
 * appearance from another stickman appearance and ignores any other kind of appearance, leaving
 * the defaults in place.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

public class StickmanAppearance implements IStickmanAppearance {
	private double size = IStickmanAppearanceRO.DEFAULT_SIZE;
	private ILineAppearance lineAppearance = new LineAppearance();

	public StickmanAppearance() {
		super();
	}

	public StickmanAppearance(IStickmanAppearanceRO source) {
		super();
		this.setAppearanceFrom(source);
	}

	/**
	 * @return Returns the lineAppearance.
	 */
	public ILineAppearance getLineAppearance() {
		// Returns the stored writable line appearance itself, so changes made through it alter
		// this appearance. getLineAppearanceRO hands out the same object typed as read-only.
		return lineAppearance;
	}

	/**
	 * @see com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearance#setSize(double)
	 */
	@Override
	public void setSize(double newSize) {
		assert size >= 0 : "size is less than 0";
		this.size = newSize;
	}

	/**
	 * @see com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO#getSize()
	 */
	@Override
	public double getSize() {
		return size;
	}

	/**
	 * @see com.velrevia.planagent.planmodel.cm.appearance.IStickmanAppearanceRO#getLineAppearanceRO()
	 */
	@Override
	public ILineAppearanceRO getLineAppearanceRO() {
		return lineAppearance;
	}

	@Override
	public void setLineAppearance(ILineAppearanceRO lineAppearance) {
		// Stores a new LineAppearance built from the argument rather than the argument itself, so
		// the caller keeps no handle on the stored object.
		this.lineAppearance = new LineAppearance(lineAppearance);
	}

	/**
	 * @see com.velrevia.planagent.planmodel.appearance.IAppearance#setAppearanceFrom(com.velrevia.planagent.planmodel.appearance.IAppearanceRO)
	 */
	@Override
	public void setAppearanceFrom(IAppearanceRO appearance) {
		// A null or non-stickman argument leaves size and line appearance unchanged.
		if (!(appearance instanceof IStickmanAppearanceRO)) {
			return;
		}

		IStickmanAppearanceRO stickmanSource = (IStickmanAppearanceRO) appearance;
		this.setSize(stickmanSource.getSize());
		// The source's line appearance is wrapped here and again inside setLineAppearance; only
		// the second object is kept.
		this.setLineAppearance(new LineAppearance(stickmanSource.getLineAppearanceRO()));
	}

	/**
	 * @see com.velrevia.planagent.planmodel.appearance.IAppearanceRO#getAppearanceAsCopy()
	 */
	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new StickmanAppearance(this);
	}
}
