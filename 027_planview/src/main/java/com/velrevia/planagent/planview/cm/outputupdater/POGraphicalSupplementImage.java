/*
 * Keeps an image figure in the plan view in step with its read-only model supplement.
 * createPlanViewPart installs the image view. refreshVisuals copies the model's image proxy into
 * the view when there is one, fades the view by a negative fill opacity in the highlight, and then
 * calls the superclass refresh.
 */
package com.velrevia.planagent.planview.cm.outputupdater;

import com.velrevia.lib.graphics.image.IImageProxy;
import com.velrevia.planagent.controllinginterface.planviewer.IHighlightHint;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementImageRO;
import com.velrevia.planagent.planview.cm.view.PVGraphicalSupplementImage;
import com.velrevia.planagent.planview.outputupdater.POGraphicalSupplement;
import com.velrevia.planagent.planview.view.PVPlanViewPart;

public class POGraphicalSupplementImage extends POGraphicalSupplement {

	public PVPlanViewPart createPlanViewPart() {
		setView(new PVGraphicalSupplementImage());
		return getPVGraphicalSupplementImage();
	}

	private IPMGraphicalSupplementImageRO getPMGraphicalSupplementImageRO() {
		return (IPMGraphicalSupplementImageRO) getPMGraphicalSupplementRO();
	}

	private PVGraphicalSupplementImage getPVGraphicalSupplementImage() {
		return (PVGraphicalSupplementImage) getPVGraphicalSupplement();
	}

	public void refreshVisuals(IHighlightHint highlight) {
		final IPMGraphicalSupplementImageRO modelGraphicalSupplementText = getPMGraphicalSupplementImageRO();
		final PVGraphicalSupplementImage viewFigure = getPVGraphicalSupplementImage();
		
		assert modelGraphicalSupplementText != null : "modelGraphicalSupplementText is NULL.";
		assert viewFigure != null : "viewFigure is NULL.";

		// A null proxy leaves whatever image the view already shows.
		IImageProxy image = modelGraphicalSupplementText.getImageAppearance().getImageProxy();
		if (image != null) {
			viewFigure.setImage(image);
		}
		
		applyHighlight(highlight, viewFigure);
		super.refreshVisuals(highlight);
	}

	private static void applyHighlight(IHighlightHint highlight, PVGraphicalSupplementImage viewFigure) {
		if (highlight != null) {
			//Fill highlighting		
			final double fillOpacity = highlight.getFillOpacity();

			// Only a negative opacity counts here; zero or positive values leave the alpha as it
			// was.
			if (fillOpacity < 0) {
				final double transparency = -fillOpacity;
				// The value is mapped to an alpha from 255 down to 0, so -0.25 gives 255 - 63.75 =
				// 191.25, which rounds to 191.
				viewFigure.setAlpha((int) Math.round(0xFF - (0xFF * transparency)));
			}
		}
	}	

}
