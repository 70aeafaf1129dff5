/*
 * Static helpers that copy dots and stickman appearance attributes from a read-only source into a
 * writable target by calling the target's setters. Both methods assert non-null arguments and
 * trace their start and end when debug logging is enabled.
 */
package com.velrevia.planagent.planmodel.cm.appearance;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

public class CMAppearanceCopier {
	private static final ILogger	logger	= Logger.getLogger(CMAppearanceCopier.class);

	/**
	 * Copies data from one IDotsAppearanceRO to another IDotsAppearance.
	 */
	public static void dots(IDotsAppearanceRO source, IDotsAppearance target) {
		if (logger.isDebugEnabled()) {
			logger.trace("dots(IDotsAppearanceRO source = " + source + ", IDotsAppearance target = " + target + ") - start");
		}

		assert source != null : "source is NULL.";
		assert target != null : "target is NULL.";

		// The values pass through the target's setters, so for a DotsAppearance target its
		// non-negative assertions on size and distance and its Color copy apply here too.
		target.setSize(source.getSize());
		target.setColor(source.getColor());
		target.setDistance(source.getDistance());
		if (logger.isDebugEnabled()) {
			logger.trace("dots(IDotsAppearanceRO, IDotsAppearance) - end");
		}
	}

	/**
	 * Copies data from one IStickmanAppearanceRO to another IStickmanAppearance
	 */
	public static void stickman(IStickmanAppearanceRO source, IStickmanAppearance target) {
		if (logger.isDebugEnabled()) {
			logger.trace("stickman(IStickmanAppearanceRO source = " + source + ", IStickmanAppearance target = " + target + ") - start");
		}

		assert source != null : "source is NULL.";
		assert target != null : "target is NULL.";
		target.setSize(source.getSize());
		// Hands over the source's line appearance unchanged; StickmanAppearance.setLineAppearance
		// then stores a new LineAppearance built from it.
		target.setLineAppearance(source.getLineAppearanceRO());
		if (logger.isDebugEnabled()) {
			logger.trace("stickman(IStickmanAppearanceRO, IStickmanAppearance) - end");
		}
	}
}
