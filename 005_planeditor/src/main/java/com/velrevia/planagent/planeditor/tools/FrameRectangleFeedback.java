/*
 * Draws a dragged selection rectangle as four separate two-point line figures, one for each edge,
 * and places each over a matching thicker background line. showFeedback adds all eight lines to a
 * layer, and updateFeedback then moves their endpoints from the drag's start and end corners.
 * hideFeedback takes them off the layer again. Every line gets its two points at construction, so
 * updateFeedback can run before, during or after the lines are shown.
 */
package com.velrevia.planagent.planeditor.tools;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polyline;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Color;

public class FrameRectangleFeedback implements IRectangleFeedback {
	
	/**
	 * Background edges, in the same top, right, bottom, left order as the foreground lines below,
	 * so each pair gets identical endpoints in updateFeedback.
	 */
	private final Polyline feedback1bg;
	private final Polyline feedback2bg;
	private final Polyline feedback3bg;
	private final Polyline feedback4bg;

	/**
	 * Foreground dash-dot edges, drawn at the default width over the 3-pixel white background
	 * lines, so the gaps in the dashes show white.
	 */
	private final Polyline feedback1;
	private final Polyline feedback2;
	private final Polyline feedback3;
	private final Polyline feedback4;
	
	

public FrameRectangleFeedback() {
	
	final int bgLineStyle = Graphics.LINE_SOLID;
	final boolean bgOutlineXOR = false;
	final int bgLineWidth = 3;
	final Color bgForegroundColor = ColorConstants.white;
	final Color bgBackgroundColor = ColorConstants.black;

	feedback1bg = new Polyline();
	feedback1bg.setLineStyle(bgLineStyle);
	feedback1bg.setForegroundColor(bgForegroundColor);
	feedback1bg.setBackgroundColor(bgBackgroundColor);
	feedback1bg.setLineWidth(bgLineWidth);
	feedback1bg.setOutlineXOR(bgOutlineXOR);
	// Placeholder endpoints are needed because updateFeedback uses setPoint, which replaces
	// entries at indices 0 and 1 and cannot append them.
	feedback1bg.addPoint(new Point(0, 0));
	feedback1bg.addPoint(new Point(0, 0));

	feedback2bg = new Polyline();
	feedback2bg.setLineStyle(bgLineStyle);
	feedback2bg.setForegroundColor(bgForegroundColor);
	feedback2bg.setBackgroundColor(bgBackgroundColor);
	feedback2bg.setLineWidth(bgLineWidth);
	feedback2bg.setOutlineXOR(bgOutlineXOR);
	feedback2bg.addPoint(new Point(0, 0));
	feedback2bg.addPoint(new Point(0, 0));

	feedback3bg = new Polyline();
	feedback3bg.setLineStyle(bgLineStyle);
	feedback3bg.setForegroundColor(bgForegroundColor);
	feedback3bg.setBackgroundColor(bgBackgroundColor);
	feedback3bg.setLineWidth(bgLineWidth);
	feedback3bg.setOutlineXOR(bgOutlineXOR);
	feedback3bg.addPoint(new Point(0, 0));
	feedback3bg.addPoint(new Point(0, 0));

	feedback4bg = new Polyline();
	feedback4bg.setLineStyle(bgLineStyle);
	feedback4bg.setForegroundColor(bgForegroundColor);
	feedback4bg.setBackgroundColor(bgBackgroundColor);
	feedback4bg.setLineWidth(bgLineWidth);
	feedback4bg.setOutlineXOR(bgOutlineXOR);
	feedback4bg.addPoint(new Point(0, 0));
	feedback4bg.addPoint(new Point(0, 0));


	// No width is set for the foreground lines, so they keep the Polyline default, which is
	// thinner than the background lines.
	final int fgLineStyle = Graphics.LINE_DASHDOT;
	final boolean fgOutlineXOR = false;
	final Color fgForegroundColor = ColorConstants.black;
	final Color fgBackgroundColor = ColorConstants.white;

	feedback1 = new Polyline();
	feedback1.setLineStyle(fgLineStyle);
	feedback1.setForegroundColor(fgForegroundColor);
	feedback1.setBackgroundColor(fgBackgroundColor);
	feedback1.setOutlineXOR(fgOutlineXOR);
	feedback1.addPoint(new Point(0, 0));
	feedback1.addPoint(new Point(0, 0));

	feedback2 = new Polyline();
	feedback2.setLineStyle(fgLineStyle);
	feedback2.setForegroundColor(fgForegroundColor);
	feedback2.setBackgroundColor(fgBackgroundColor);
	feedback2.setOutlineXOR(fgOutlineXOR);
	feedback2.addPoint(new Point(0, 0));
	feedback2.addPoint(new Point(0, 0));
	
	feedback3 = new Polyline();
	feedback3.setLineStyle(fgLineStyle);
	feedback3.setForegroundColor(fgForegroundColor);
	feedback3.setBackgroundColor(fgBackgroundColor);
	feedback3.setOutlineXOR(fgOutlineXOR);
	feedback3.addPoint(new Point(0, 0));
	feedback3.addPoint(new Point(0, 0));
	
	feedback4 = new Polyline();
	feedback4.setLineStyle(fgLineStyle);
	feedback4.setForegroundColor(fgForegroundColor);
	feedback4.setBackgroundColor(fgBackgroundColor);
	feedback4.setOutlineXOR(fgOutlineXOR);
	feedback4.addPoint(new Point(0, 0));
	feedback4.addPoint(new Point(0, 0));

	}

	@Override
	public void showFeedback(IFigure feedbackLayer) {
		// Background lines are added first because draw2d paints children in the order they were
		// added, which keeps the dashed lines on top.
		feedbackLayer.add(feedback1bg);
		feedbackLayer.add(feedback2bg);
		feedbackLayer.add(feedback3bg);
		feedbackLayer.add(feedback4bg);
		
		feedbackLayer.add(feedback1);
		feedbackLayer.add(feedback2);
		feedbackLayer.add(feedback3);
		feedbackLayer.add(feedback4);
	}
	

	@Override
	public void updateFeedback(final Point startPoint, final Point endPoint) {
		// The corners come from both points without sorting them, so a drag in any direction gives
		// the same outline. For a start of (10,20) and an end of (50,80), the top edge runs
		// (10,20)-(50,20), the right (50,20)-(50,80), the bottom (10,80)-(50,80) and the left
		// (10,20)-(10,80). Equal points collapse all edges to one spot.
		final int x1 = startPoint.x;
		final int y1 = startPoint.y;
		final int x2 = endPoint.x;
		final int y2 = endPoint.y;
		
		feedback1bg.setPoint(new Point(x1,y1), 0);
		feedback1bg.setPoint(new Point(x2,y1), 1);

		feedback2bg.setPoint(new Point(x2,y1), 0);
		feedback2bg.setPoint(new Point(x2,y2), 1);

		feedback3bg.setPoint(new Point(x1,y2), 0);
		feedback3bg.setPoint(new Point(x2,y2), 1);
		
		feedback4bg.setPoint(new Point(x1,y1), 0);
		feedback4bg.setPoint(new Point(x1,y2), 1);
		
		feedback1.setPoint(new Point(x1,y1), 0);
		feedback1.setPoint(new Point(x2,y1), 1);

		feedback2.setPoint(new Point(x2,y1), 0);
		feedback2.setPoint(new Point(x2,y2), 1);

		feedback3.setPoint(new Point(x1,y2), 0);
		feedback3.setPoint(new Point(x2,y2), 1);
		
		feedback4.setPoint(new Point(x1,y1), 0);
		feedback4.setPoint(new Point(x1,y2), 1);
	}

	@Override
	public void hideFeedback (IFigure feedbackLayer) {
		// Removes exactly the eight figures that showFeedback added. The same layer must be passed
		// to both calls.
		feedbackLayer.remove(feedback1bg);
		feedbackLayer.remove(feedback2bg);
		feedbackLayer.remove(feedback3bg);
		feedbackLayer.remove(feedback4bg);

		feedbackLayer.remove(feedback1);
		feedbackLayer.remove(feedback2);
		feedbackLayer.remove(feedback3);
		feedbackLayer.remove(feedback4);
	}
	
	@Override
	public void translateToRelative(final Point p) {
		// Converts the point through the first foreground line's parent chain, so the conversion
		// only reflects the layer's coordinates while the feedback is shown.
		feedback1.translateToRelative(p);
	}
}
