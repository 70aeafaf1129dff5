/*
 * Writable OR symbol appearance joining the shared setters with OR's read-only type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCORSymbolAppearance extends IBPREEPCLogicalOperatorSymbolAppearance, IBPREEPCORSymbolAppearanceRO {
}
