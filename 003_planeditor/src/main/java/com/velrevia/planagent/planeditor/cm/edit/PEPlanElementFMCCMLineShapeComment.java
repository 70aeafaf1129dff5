/*
 * Comment plan element for line shapes that edits through its outline figure instead of the
 * default figure and refuses renaming.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.base.edit.PEPlanElementFMCComment;
import com.velrevia.planagent.planeditor.edit.PEFigure;

public class PEPlanElementFMCCMLineShapeComment extends PEPlanElementFMCComment {

	@Override
	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public boolean isRenameable() {
		return false;
	}

}
