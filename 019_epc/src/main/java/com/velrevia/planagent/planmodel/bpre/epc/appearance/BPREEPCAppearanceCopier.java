package com.velrevia.planagent.planmodel.bpre.epc.appearance;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

/**
 * Copies appearance content between logical operator symbol appearances.
 */
public class BPREEPCAppearanceCopier {
	private final static ILogger logger = Logger.getLogger(BPREEPCAppearanceCopier.class);

	/**
	 * Copies the source logical operator symbol appearance's content to the target
	 * @param source Source logical operator symbol appearance
	 * @param target Target logical operator symbol appearance
	 */
	public static void logicalOperatorSymbol(final IBPREEPCLogicalOperatorSymbolAppearance source, final IBPREEPCLogicalOperatorSymbolAppearance target) {
		if (logger.isDebugEnabled()) {
			logger.trace("stickman" + "(IStickmanAppearanceRO source = " + source + ", IStickmanAppearance target = " + target + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		assert (source != null) : "source is NULL."; //$NON-NLS-1$
		assert (target != null) : "target is NULL."; //$NON-NLS-1$

		// setAppearanceFrom copies only when source and target are the same operator type. The
		// explicit color and text copies that follow apply even when the types differ.
		target.setAppearanceFrom(source.getAppearanceAsCopy());
		target.setColor(source.getColor());
		target.setTextAppearance(source.getTextAppearanceRO());

		if (logger.isDebugEnabled()) {
			logger.trace("stickman" + "(IStickmanAppearanceRO, IStickmanAppearance) - end"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
