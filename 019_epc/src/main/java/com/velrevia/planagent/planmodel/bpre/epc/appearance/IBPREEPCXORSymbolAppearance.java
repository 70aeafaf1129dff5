/*
 * Writable XOR symbol appearance joining the shared setters with XOR's read-only type.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCXORSymbolAppearance extends IBPREEPCLogicalOperatorSymbolAppearance, IBPREEPCXORSymbolAppearanceRO {
}
