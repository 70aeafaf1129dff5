/*
 * Draws a rectangle outline as four two-point Polylines, one per side, all styled alike from the
 * constructor arguments. showFeedback adds them to a layer, updateFeedback moves their end points
 * to the given corners, and hideFeedback removes them from the layer passed in.
 * translateToRelative converts points through the top border alone, which works because
 * showFeedback puts all four lines on the same layer.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Color;

public class RectangleFeedback implements IRectangleFeedback {
	
	private final Polyline feedback1;
	private final Polyline feedback2;
	private final Polyline feedback3;
	private final Polyline feedback4;

	public RectangleFeedback(Color foregroundColor, Color backgroundColor, boolean outlineXOR) {
		int lineStyle = 4;

		// top border
		feedback1 = new Polyline();
		feedback1.setLineStyle(lineStyle);
		feedback1.setForegroundColor(foregroundColor);
		feedback1.setBackgroundColor(backgroundColor);
		feedback1.setOutlineXOR(outlineXOR);
		// Each line gets two placeholder points at the origin so updateFeedback can overwrite
		// indexes 0 and 1 with setPoint.
		feedback1.addPoint(new Point(0, 0));
		feedback1.addPoint(new Point(0, 0));

		// right border
		feedback2 = new Polyline();
		feedback2.setLineStyle(lineStyle);
		feedback2.setForegroundColor(foregroundColor);
		feedback2.setBackgroundColor(backgroundColor);
		feedback2.setOutlineXOR(outlineXOR);
		feedback2.addPoint(new Point(0, 0));
		feedback2.addPoint(new Point(0, 0));

		// bottom border
		feedback3 = new Polyline();
		feedback3.setLineStyle(lineStyle);
		feedback3.setForegroundColor(foregroundColor);
		feedback3.setBackgroundColor(backgroundColor);
		feedback3.setOutlineXOR(outlineXOR);
		feedback3.addPoint(new Point(0, 0));
		feedback3.addPoint(new Point(0, 0));

		// left border
		feedback4 = new Polyline();
		feedback4.setLineStyle(lineStyle);
		feedback4.setForegroundColor(foregroundColor);
		feedback4.setBackgroundColor(backgroundColor);
		feedback4.setOutlineXOR(outlineXOR);
		feedback4.addPoint(new Point(0, 0));
		feedback4.addPoint(new Point(0, 0));
	}
	
	public void showFeedback(IFigure feedbackLayer) {
		feedbackLayer.add(feedback1);
		feedbackLayer.add(feedback2);
		feedbackLayer.add(feedback3);
		feedbackLayer.add(feedback4);
	}

	/**
	 * The corners need not be ordered. Start (10,10) and end (50,30) give top (10,10)-(50,10),
	 * right (50,10)-(50,30), bottom (10,30)-(50,30) and left (10,10)-(10,30). Swapping the two
	 * points draws the same box, with the side labels exchanged.
	 */
	public void updateFeedback(Point startPoint, Point endPoint) {
		int x1 = startPoint.x;
		int y1 = startPoint.y;
		int x2 = endPoint.x;
		int y2 = endPoint.y;
		
		// top border
		feedback1.setPoint(new Point(x1, y1), 0);
		feedback1.setPoint(new Point(x2, y1), 1);

		// right border
		feedback2.setPoint(new Point(x2, y1), 0);
		feedback2.setPoint(new Point(x2, y2), 1);

		// bottom border
		feedback3.setPoint(new Point(x1, y2), 0);
		feedback3.setPoint(new Point(x2, y2), 1);

		// left border
		feedback4.setPoint(new Point(x1, y1), 0);
		feedback4.setPoint(new Point(x1, y2), 1);
	}

	public void hideFeedback(IFigure feedbackLayer) {
		feedbackLayer.remove(feedback1);
		feedbackLayer.remove(feedback2);
		feedbackLayer.remove(feedback3);
		feedbackLayer.remove(feedback4);
	}

	public void translateToRelative(Point p) {
		feedback1.translateToRelative(p);
	}

}
