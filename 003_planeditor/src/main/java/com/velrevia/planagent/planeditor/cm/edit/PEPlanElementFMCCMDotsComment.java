/*
 * A dots comment plan element, edited through its outline figure. The outline figure is the one
 * child it withholds from template appearances, and it makes its supplements unselectable and the
 * element itself unrenameable.
 */
package com.velrevia.planagent.planeditor.cm.edit;

import com.velrevia.planagent.planeditor.base.edit.PEPlanElementFMCComment;
import com.velrevia.planagent.planeditor.edit.PEFigure;
import com.velrevia.planagent.planeditor.edit.PEGraphicalSupplement;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;

public class PEPlanElementFMCCMDotsComment extends PEPlanElementFMCComment {

	public PEFigure getEditFigure() {
		return getOutlineFigure();
	}

	@Override
	public boolean provideAppearancesFor(PEPlanObject child) {
		// The comparison is by reference: only the exact outline figure instance is excluded, and
		// every other child, including all supplements, gets appearances.
		if (child == getEditFigure()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns false whatever supplement is passed, so no supplement of a dots comment can be
	 * selected.
	 */
	public boolean isGraphicalSupplementSelectable(PEGraphicalSupplement peGraphicalSupplement) {
		return false;
	}

	public boolean isRenameable() {
		return false;
	}
}
