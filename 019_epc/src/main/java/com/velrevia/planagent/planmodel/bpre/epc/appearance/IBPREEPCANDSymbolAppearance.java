/*
 * Writable AND symbol appearance joining the shared setters with AND's read-only type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCANDSymbolAppearance extends IBPREEPCLogicalOperatorSymbolAppearance, IBPREEPCANDSymbolAppearanceRO {
}
