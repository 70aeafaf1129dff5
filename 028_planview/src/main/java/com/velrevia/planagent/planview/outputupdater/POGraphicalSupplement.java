/*
 * Base for graphical supplement updaters, whose concrete classes come from plug-in factories. On
 * refresh, a hint that asks for guidelines and carries a line colour turns the view's outline into
 * a dash-dot line of that colour. POPlanObject then continues the refresh.
 */
package com.velrevia.planagent.planview.outputupdater;

import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.access.readonly.IPMGraphicalSupplementRO;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public abstract class POGraphicalSupplement extends POPlanObject {

	protected PVGraphicalSupplement getPVGraphicalSupplement() {
		return (PVGraphicalSupplement) getPVPlanObject();
	}

	protected IPMGraphicalSupplementRO getPMGraphicalSupplementRO() {
		return (IPMGraphicalSupplementRO) getPMPlanObjectRO();
	}

	@Override
	public void refreshVisuals(final IHighlightHint highlightHint) {
		final PVGraphicalSupplement pvGraphicalSupplement = getPVGraphicalSupplement();

		if (highlightHint != null) {
			if (highlightHint.showGuidelines()) {
				final Color lineColor = highlightHint.getLineColor();
				if (lineColor != null) {
					// The style and colour are set on the view's own outline appearance object
					// rather than on a newly built one, and a later refresh without guidelines
					// does not change them here.
					pvGraphicalSupplement.getOutlineLineAppearance().setLineStyle(LineStyle.DASHDOT);
					pvGraphicalSupplement.getOutlineLineAppearance().setLineColor(lineColor);
				}
			}
		}
		
		super.refreshVisuals(highlightHint);
	}

}
