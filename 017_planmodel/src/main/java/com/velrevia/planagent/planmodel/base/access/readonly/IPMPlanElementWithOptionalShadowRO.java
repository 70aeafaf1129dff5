package com.velrevia.planagent.planmodel.base.access.readonly;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;

import java.util.Collection;

/**
 * Plan element that may draw a shadow; the shadow figures are separate from the figures they
 * shade.
 */
public interface IPMPlanElementWithOptionalShadowRO extends IPMPlanElementRO {
	
	/**
	 * The figures that currently draw the shadow, as opposed to the figures that may receive one.
	 */
	public Collection<IPMFigureRO> getShadowFigures();

	/** returns all planParts that may receive a shadow, i.e. planParts that may contain fill color */
	public Collection<IPMFigureRO> getShadowableFigures();
	
	/**
	 * Line appearance used to draw the shadow figures.
	 */
	public ILineAppearanceRO getShadowLineAppearanceRO();

	/**
	 * Computes the shadow outline for the given figure; takes the read-write figure type even on
	 * this read-only interface.
	 */
	Points getShadowGeometry(IPMFigureRW planPart);

}
