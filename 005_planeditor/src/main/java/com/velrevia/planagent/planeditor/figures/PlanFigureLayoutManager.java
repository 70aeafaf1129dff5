package com.velrevia.planagent.planeditor.figures;

import org.eclipse.draw2d.FreeformLayout;

/**
 * Places each child of a {@link PFViewFigure} at the rectangle its edit part set as constraint;
 * view figures use absolute coordinates, so the rectangles are taken as they are.
 */
public class PlanFigureLayoutManager extends FreeformLayout {
}
