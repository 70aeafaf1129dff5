package com.velrevia.planagent.planeditor.pagebooks.overview;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;

/**
 * Overview thumbnail of a viewport, filling this figure's client area. draw2d's
 * {@link ScrollableThumbnail} is final, so it is held as the only child rather than extended.
 */
public class PATCHED_ScrollableThumbnail extends Figure {

	private final ScrollableThumbnail thumbnail;

	public PATCHED_ScrollableThumbnail(final Viewport viewport) {
		setLayoutManager(new StackLayout());
		thumbnail = new ScrollableThumbnail(viewport);
		add(thumbnail);
	}

	public void setSource(final IFigure source) {
		thumbnail.setSource(source);
	}

	public void deactivate() {
		thumbnail.deactivate();
	}
}
