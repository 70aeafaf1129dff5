/*
 * Writable view of plan elements that can show a shadow: the figures that may receive one, the
 * shadow figures themselves, their editable line appearance, and the shadow geometry for each
 * figure.
 */
package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearance;

import java.util.Collection;

public interface IPMPlanElementWithOptionalShadowRW extends IPMPlanElementRW {

	/**
	 * Constant role strings that identify the shadow figure and the dots supplement.
	 */
	public static final String XML_FIGURE_SHADOW_ROLE = "shadow";
	public static final String XML_SUPPLEMENT_DOTS_ROLE = "dots";

	/** returns all planParts that may receive a shadow, i.e. planParts that may contain fill color */
	public Collection<IPMFigureRW> getShadowableFigures();
	
	public Collection<IPMFigureRW> getShadowFigures();

	public ILineAppearance getShadowLineAppearance();

	Points getShadowGeometry(IPMFigureRW planPart);

}
