/*
 * Root edit part that uses a PATCHED_FreeformViewport as its top figure and a PlanEditorGridLayer
 * as its grid layer.
 */
package com.velrevia.planagent.planeditor;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.GridLayer;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

public class PlanEditorScalableFreeformRootEditPart extends
		ScalableFreeformRootEditPart {

	@Override
	protected IFigure createFigure() {

		FreeformViewport viewport = new PATCHED_FreeformViewport();
		// The superclass builds its usual figure tree. Its contents are moved into the patched
		// viewport, and the superclass's own viewport is not returned.
		FreeformViewport dummy = (FreeformViewport)super.createFigure();

		viewport.setContents(dummy.getContents());
		viewport.setBackgroundColor(ColorConstants.white);

		return viewport;
	}

	protected GridLayer createGridLayer() {
		return new PlanEditorGridLayer();
	}
}
