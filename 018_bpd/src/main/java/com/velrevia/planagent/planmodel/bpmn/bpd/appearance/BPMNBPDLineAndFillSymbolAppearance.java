package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.FillAppearance;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;

/**
 * Base of the BPMN symbol appearances that add a fill to the line; the default fill is the
 * default of FillAppearance.
 */
public abstract class BPMNBPDLineAndFillSymbolAppearance extends BPMNBPDLineSymbolAppearance implements IBPMNBPDLineAndFillSymbolAppearance {
	/**
	 * Made once with the object and never replaced; setFillAppearance copies values into it. It is
	 * still null while the base constructor runs.
	 */
	private final FillAppearance fillAppearance = new FillAppearance();

	protected BPMNBPDLineAndFillSymbolAppearance(final Class<? extends IBPMNBPDLineAndFillSymbolAppearance> kind) {
		super(kind);
	}

	@Override
	protected void copyFrom(final IBPMNBPDLineSymbolAppearance source) {
		super.copyFrom(source);
		// The cast holds because copyFrom is reached only after the kind check, and the
		// constructor limits kind to line-and-fill appearances.
		setFillAppearance(((IBPMNBPDLineAndFillSymbolAppearance) source).getFillAppearanceRO());
	}

	/**
	 * Returns the held instance, so changes made through it change this appearance.
	 */
	public FillAppearance getFillAppearanceRO() {
		return fillAppearance;
	}

	public void setFillAppearance(final IFillAppearanceRO fillAppearance) {
		FillAppearance.copy(fillAppearance, this.fillAppearance);
	}
}
