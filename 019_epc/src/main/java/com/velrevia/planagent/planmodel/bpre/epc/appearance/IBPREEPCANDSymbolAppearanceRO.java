/*
 * Marker type the AND appearance's setAppearanceFrom checks before copying.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCANDSymbolAppearanceRO extends IBPREEPCLogicalOperatorSymbolAppearanceRO {
}
