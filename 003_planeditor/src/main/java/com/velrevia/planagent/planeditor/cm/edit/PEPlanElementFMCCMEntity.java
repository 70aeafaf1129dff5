/*
 * An entity plan element edited through its outline figure. It places the default name text area
 * as a flat strip that starts just right of the outline's center.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planeditor.base.edit.PEPlanElementWithOutlineAndNameAndDescriptionSupplement;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementFMCCMEntity extends PEPlanElementWithOutlineAndNameAndDescriptionSupplement {

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public Points getDefaultNameSupplementTextArea() {

		// inside to the right
		Point pointRight = getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds().center();
		return new Rectangle(pointRight.x + 2.5, pointRight.y - 2.5, pointRight.x + 30.0, pointRight.y + 2.5).toPoints();
	}

}
