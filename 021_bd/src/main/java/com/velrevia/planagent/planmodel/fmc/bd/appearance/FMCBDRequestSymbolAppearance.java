/*
 * Holds a request symbol appearance in its own fields, apart from any plan model object. It starts
 * from the interface's default size and direction and the colour Color(0, 0, 0). Copying in either
 * direction goes through FMCBDAppearanceCopier, which calls the three setters and so runs their
 * checks.
 */
package com.velrevia.planagent.planmodel.fmc.bd.appearance;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

/**
 * Free-standing request symbol appearance; the colour is copied on the way in and out.
 */
public class FMCBDRequestSymbolAppearance implements IFMCBDRequestSymbolAppearance {

	private double size = DEFAULT_SIZE;
	private Color color = new Color(0, 0, 0);
	private Direction direction = DEFAULT_DIRECTION;

	public FMCBDRequestSymbolAppearance() {
	}

	/**
	 * Starts from the field defaults, then overwrites all three values from source.
	 */
	public FMCBDRequestSymbolAppearance(final IFMCBDRequestSymbolAppearanceRO source) {
		assert source != null : "source object is NULL.";
		FMCBDAppearanceCopier.requestSymbol(source, this);
	}

	@Override
	public double getSize() {
		return size;
	}

	@Override
	public void setSize(final double size) {
		// Zero is allowed; a negative size is stopped only when assertions are enabled.
		assert size >= 0 : "size is less than 0";
		this.size = size;
	}

	@Override
	public Color getColor() {
		return new Color(color);
	}

	@Override
	public void setColor(final Color color) {
		assert color != null : "color is NULL.";
		this.color = new Color(color);
	}

	@Override
	public Direction getDirection() {
		return direction;
	}

	@Override
	public void setDirection(final Direction direction) {
		assert direction != null : "direction is NULL.";
		this.direction = direction;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Appearances of other kinds are ignored.
		if (appearance instanceof IFMCBDRequestSymbolAppearanceRO) {
			FMCBDAppearanceCopier.requestSymbol((IFMCBDRequestSymbolAppearanceRO) appearance, this);
		}
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// A new instance filled by the copying constructor from this one's current values.
		return new FMCBDRequestSymbolAppearance(this);
	}
}
