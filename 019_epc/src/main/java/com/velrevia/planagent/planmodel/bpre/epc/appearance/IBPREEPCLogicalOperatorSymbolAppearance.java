/*
 * Writable logical-operator appearance adding color and text-appearance setters to the read-only
 * getters.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.appearance.IAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;

public interface IBPREEPCLogicalOperatorSymbolAppearance extends IAppearance, IBPREEPCLogicalOperatorSymbolAppearanceRO {
	public final static boolean USE_HARDCODED_OPRATOR_APPEARANCE = true;
	
	/**
	 * The implementations shown assert a non-null color and store a new Color built from it.
	 */
	void setColor(Color color);
	void setTextAppearance(ITextAppearanceRO textAppearance);
}
