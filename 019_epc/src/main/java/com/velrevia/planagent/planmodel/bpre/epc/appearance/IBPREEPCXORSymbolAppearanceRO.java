/*
 * Read-only appearance type for the XOR symbol of an EPC logical operator.
 */
package com.velrevia.planagent.planmodel.bpre.epc.appearance;

public interface IBPREEPCXORSymbolAppearanceRO extends IBPREEPCLogicalOperatorSymbolAppearanceRO {
}
