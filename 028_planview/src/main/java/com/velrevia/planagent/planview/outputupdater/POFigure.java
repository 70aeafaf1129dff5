/*
 * Base for figure updaters. Each refresh builds a line appearance from the read-only figure model,
 * highlights it when the figure is highlightable and a hint is given, sets or clears the corona,
 * then hands the appearance to the view. Subclasses do their own steps and then call this method,
 * which in turn calls POPlanObject.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;
import com.velrevia.planagent.planview.view.PVFigure;

public abstract class POFigure extends POPlanObject {

	protected IPMFigureRO getPMFigureRO() {
		return (IPMFigureRO) getPMPlanObjectRO();
	}

	protected PVFigure getPVFigure() {
		return (PVFigure) getPVPlanObject();
	}

	protected final boolean isHighlightable() {
		return getPMFigureRO().isHighlightable();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PVFigure pvFigure = getPVFigure();
		final IPMFigureRO mFigure = getPMFigureRO();
		
		final LineAppearance lineAppearance = new LineAppearance(mFigure.getLineAppearanceRO());
	
		// The corona is cleared on every refresh, so a corona from an earlier refresh is gone when
		// the new hint is null or has no corona colour.
		pvFigure.setCorona(null, 0.0);

		// A null hint or a figure that is not highlightable leaves the model's line appearance and
		// the cleared corona as they are.
		if (this.isHighlightable() && highlightHint != null) {
			
			this.applyHighlight(highlightHint, lineAppearance);
			
			final Color coronaColor = highlightHint.getCoronaColor();
			if (coronaColor != null) {
				pvFigure.setCorona(coronaColor, highlightHint.getCoronaWidth());
			}

		}

		pvFigure.setLineAppearance(lineAppearance);

		super.refreshVisuals(highlightHint);
	}
	
}
