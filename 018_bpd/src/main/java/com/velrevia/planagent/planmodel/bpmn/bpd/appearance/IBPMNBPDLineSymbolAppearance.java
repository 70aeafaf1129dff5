package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

/**
 * Writable appearance of a BPMN symbol drawn with lines only.
 */
public interface IBPMNBPDLineSymbolAppearance extends IAppearance {
	/**
	 * The implementation in this package copies the values in and keeps no reference to the
	 * argument.
	 */
	void setLineAppearance(ILineAppearanceRO lineAppearance);
	ILineAppearanceRO getLineAppearanceRO();
}
