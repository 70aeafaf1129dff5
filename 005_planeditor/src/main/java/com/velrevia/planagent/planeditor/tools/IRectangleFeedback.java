/*
 * Abstracts the rubber-band rectangle: add it to a layer, move its corners, remove it, and convert
 * points into its coordinates.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;

public interface IRectangleFeedback {

    public abstract void showFeedback(IFigure feedbackLayer);

    public abstract void updateFeedback(Point startPoint, Point endPoint);

    public abstract void hideFeedback(IFigure feedbackLayer);

    public abstract void translateToRelative(Point p);

}
