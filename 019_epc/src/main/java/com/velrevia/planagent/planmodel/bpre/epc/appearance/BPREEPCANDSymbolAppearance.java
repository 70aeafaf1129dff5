/*
 * Mutable appearance of an AND operator symbol, holding a color and a text appearance. The
 * no-argument constructor fills in black and a default text setup. The copy constructor and
 * setAppearanceFrom take both values from another AND appearance through setColor and
 * setTextAppearance. The stored values are therefore always newly built objects rather than the
 * caller's own instances.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;

public class BPREEPCANDSymbolAppearance implements IBPREEPCANDSymbolAppearance {
	private final static ILogger logger = Logger.getLogger(BPREEPCANDSymbolAppearance.class);

	private Color color;
	private ITextAppearanceRO textAppearance;

	public BPREEPCANDSymbolAppearance() {
		this.color = new Color(0, 0, 0);
		this.textAppearance = getDefaultTextAppearance();
	}

	/**
	 * Fields start null and are filled only by setAppearanceFrom. A null source fails the
	 * instanceof check there, so with assertions off both fields stay null.
	 */
	public BPREEPCANDSymbolAppearance(final IBPREEPCANDSymbolAppearance source) {
		if (logger.isDebugEnabled()) {
			logger.trace("ANDSymbolAppearance" //$NON-NLS-1$
							+ "(IANDSymbolAppearancee source = " //$NON-NLS-1$
							+ source
							+ ") - start"); //$NON-NLS-1$
		}

		assert (source != null) : "source object is NULL"; //$NON-NLS-1$

		this.setAppearanceFrom(source);

		if (logger.isDebugEnabled()) {
			logger.trace("RequestSymbolAppearance" //$NON-NLS-1$
							+ "(IRequestSymbolAppearance) - end"); //$NON-NLS-1$
		}
	}

	private ITextAppearanceRO getDefaultTextAppearance() {
		final ITextAppearance txtAppearance = new TextAppearance();
		txtAppearance.setAlignment(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_ALIGNMENT);
		txtAppearance.setInsets(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_INSETS);
		txtAppearance.setTextColor(new Color(0, 0, 0));
		txtAppearance.setTextStyle(IBPREEPCLogicalOperatorSymbolAppearanceRO.DEFAULT_TEXT_STYLE);
		// 4.5 equals DEFAULT_TEXT_SIZE but is written as a literal, so changing that constant does
		// not change this default.
		txtAppearance.setTextLineHeight(4.5);

		return (ITextAppearanceRO) txtAppearance;
	}

	@Override
	public void setAppearanceFrom(final IAppearanceRO appearance) {
		// Null and every other kind of appearance, including OR and XOR symbol appearances, are
		// ignored without error and leave this object unchanged.
		if (!(appearance instanceof IBPREEPCANDSymbolAppearanceRO)) {
			return;
		}

		final IBPREEPCANDSymbolAppearanceRO andSymbolAppearance = (IBPREEPCANDSymbolAppearanceRO) appearance;

		this.setColor(andSymbolAppearance.getColor());
		this.setTextAppearance(andSymbolAppearance.getTextAppearanceRO());
	}

	@Override
	public IAppearanceRO getAppearanceAsCopy() {
		return new BPREEPCANDSymbolAppearance(this);
	}

	@Override
	public ITextAppearanceRO getTextAppearanceRO() {
		// Returns the stored instance itself, unlike getColor, which hands out a new Color.
		return textAppearance;
	}

	@Override
	public void setTextAppearance(final ITextAppearanceRO textAppearance) {
		this.textAppearance = new TextAppearance(textAppearance);
	}

	@Override
	public Color getColor() {
		return new Color(color);
	}

	@Override
	public void setColor(final Color color) {
		if (logger.isDebugEnabled()) {
			logger.trace("setColor" + "(Color color = " + color + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		assert (color != null) : "color is NULL."; //$NON-NLS-1$
		this.color = new Color(color);

		if (logger.isDebugEnabled()) {
			logger.trace("setColor" + "(Color) - end"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
