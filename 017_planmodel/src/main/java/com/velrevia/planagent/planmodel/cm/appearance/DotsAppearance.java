/*
 * Mutable dots appearance holding a size, a color and a distance. It starts either from the
 * IDotsAppearanceRO defaults (size 1, color 0/0/0, distance 5) or from another dots appearance
 * copied through CMAppearanceCopier. A new Color is built both when a color is stored and when one
 * is returned, so callers never hold the stored instance. Most methods trace their start and end
 * when debug logging is enabled.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;

public class DotsAppearance implements IDotsAppearance {

	private static final ILogger logger = Logger.getLogger(DotsAppearance.class);

	private double size;
	private Color color;
	private double distance;

	/**
	 * Constructor.
	 */
	public DotsAppearance() {
		if (logger.isDebugEnabled()) {
			logger.trace("DotsAppearance() - start");
		}

		size = DEFAULT_SIZE;
		// Built only from the three channel defaults; DEFAULT_COLOR_TRANSPARENT is not passed.
		color = new Color(DEFAULT_COLOR_RED, DEFAULT_COLOR_GREEN, DEFAULT_COLOR_BLUE);
		distance = DEFAULT_DISTANCE;
		if (logger.isDebugEnabled()) {
			logger.trace("DotsAppearance() - end");
		}
	}

	/**
	 * Constructor.
	 *
	 * @param source -
	 *						the appearance from which attributes are copied. Read only reference. Not null.
	 */
	public DotsAppearance(IDotsAppearanceRO source) {
		if (logger.isDebugEnabled()) {
			logger.trace("DotsAppearance(IDotsAppearance source = " + source + ") - start");
		}

		assert source != null : "source object is NULL.";
		// Fills the fields through this object's own setters, so the source's values go through
		// the same assertions and Color copy as any other call.
		CMAppearanceCopier.dots(source, this);
		if (logger.isDebugEnabled()) {
			logger.trace("DotsAppearance(IDotsAppearance) - end");
		}
	}

	@Override
	public void setSize(double size) {
		if (logger.isDebugEnabled()) {
			logger.trace("setSize(double size = " + size + ") - start");
		}

		// The assertion only fires when assertions are enabled with -ea; otherwise a negative size
		// is stored as given.
		assert size >= 0 : "size is less than 0";
		this.size = size;
		if (logger.isDebugEnabled()) {
			logger.trace("setSize(double) - end");
		}
	}

	@Override
	public void setColor(Color color) {
		if (logger.isDebugEnabled()) {
			logger.trace("setColor(Color color = " + color + ") - start");
		}

		assert color != null : "color is NULL.";
		// Keeps its own Color, so later changes to the caller's object do not affect this
		// appearance.
		this.color = new Color(color);
		if (logger.isDebugEnabled()) {
			logger.trace("setColor(Color) - end");
		}
	}

	@Override
	public void setDistance(double distance) {
		if (logger.isDebugEnabled()) {
			logger.trace("setDistance(double distance = " + distance + ") - start");
		}

		assert distance >= 0 : "distance is less than 0";
		this.distance = distance;
		if (logger.isDebugEnabled()) {
			logger.trace("setDistance(double) - end");
		}
	}

	@Override
	public double getSize() {
		if (logger.isDebugEnabled()) {
			logger.trace("getSize() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.trace("getSize() - end - return value = " + size);
		}
		return size;
	}

	@Override
	public Color getColor() {
		if (logger.isDebugEnabled()) {
			logger.trace("getColor() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.trace("getColor() - end - return value = " + color);
		}
		// Returns a fresh Color each time, so changing the result does not alter this appearance.
		return new Color(color);
	}

	@Override
	public double getDistance() {
		if (logger.isDebugEnabled()) {
			logger.trace("getDistance() - start");
		}

		if (logger.isDebugEnabled()) {
			logger.trace("getDistance() - end - return value = " + distance);
		}
		return distance;
	}

	@Override
	public void setAppearanceFrom(IAppearanceRO appearance) {
		// Anything that is not a dots appearance, including null, is ignored without an error.
		if (!(appearance instanceof IDotsAppearanceRO)) {
			return;
		}

		IDotsAppearanceRO dots = (IDotsAppearanceRO) appearance;
		setColor(dots.getColor());
		setDistance(dots.getDistance());
		setSize(dots.getSize());
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		// The copy goes through the copy constructor and gets its own Color instance.
		return new DotsAppearance(this);
	}
}
