package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;

/**
 * Writable appearance of a BPMN symbol drawn with lines and a fill.
 */
public interface IBPMNBPDLineAndFillSymbolAppearance extends IBPMNBPDLineSymbolAppearance {
	/**
	 * The implementation in this package copies the values in and keeps no reference to the
	 * argument.
	 */
	void setFillAppearance(IFillAppearanceRO fillAppearance);
	IFillAppearanceRO getFillAppearanceRO();
}
