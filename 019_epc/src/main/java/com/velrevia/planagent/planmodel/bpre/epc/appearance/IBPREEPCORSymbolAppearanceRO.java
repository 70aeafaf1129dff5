/*
 * Marker type the OR appearance's setAppearanceFrom checks before copying.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCORSymbolAppearanceRO extends IBPREEPCLogicalOperatorSymbolAppearanceRO {
}
