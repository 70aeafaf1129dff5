package com.velrevia.planagent.planmodel.fmc.bd.appearance;

/**
 * Copies appearance values of block diagram supplements from a read-only source into a target.
 */
public class FMCBDAppearanceCopier {

	/**
	 * Copies only size, colour and direction, each through the target's setter, so any checks or
	 * copies in those setters apply.
	 */
	public static void requestSymbol(final IFMCBDRequestSymbolAppearanceRO source, final IFMCBDRequestSymbolAppearance target) {
		assert source != null : "source is NULL.";
		assert target != null : "target is NULL.";
		target.setSize(source.getSize());
		target.setColor(source.getColor());
		target.setDirection(source.getDirection());
	}
}
