/*
 * Static helpers that move appearance settings from one symbol appearance to another of the same
 * kind, always from source to target.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.appearance;

/**
 * Copies appearance content between BPMN symbol appearances of the same kind.
 */
public class BPMNBPDAppearanceCopier {

	public static void logicalOperatorSymbol(final IBPMNBPDLogicalOperatorSymbolAppearance source, final IBPMNBPDLogicalOperatorSymbolAppearance target) {
		assert source != null : "source is NULL.";
		assert target != null : "target is NULL.";
		// Only the line appearance is copied for logical operator symbols.
		target.setLineAppearance(source.getLineAppearanceRO());
	}

	public static void subProcessSymbol(final IBPMNBPDSubProcessSymbolAppearance source, final IBPMNBPDSubProcessSymbolAppearance target) {
		assert source != null : "source is NULL.";
		assert target != null : "target is NULL.";
		// Sub-process symbols get both line and fill, line first.
		target.setLineAppearance(source.getLineAppearanceRO());
		target.setFillAppearance(source.getFillAppearanceRO());
	}
}
