/*
 * Draws a group frame around the bounding box of the supplement's points, leaving a gap in the top
 * edge where a caption fits. The caption itself is not drawn here. setTextForSpaceCalculation
 * stores the caption string, style, line height and insets. drawFigure measures the text on the
 * device and opens the top edge by that width plus the left and right insets and a fixed 2.5 lead.
 * The frame is a single open polyline with rounded corners that starts and ends at the two sides
 * of the gap.
 */
package com.velrevia.planagent.planview.gui.view;

import com.velrevia.lib.geometry.Corner;
import com.velrevia.lib.geometry.Corners;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.gui.appearance.GUILineAndFillSupplementAppearance;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementGUIGroupGraphic extends PVGraphicalSupplement {

    private GUILineAndFillSupplementAppearance symbolAppearance;
    /**
     * Passed as the third Corner argument for every corner of the frame.
     */
    private static final double CORNER_RADIUS = 1;

    /**
     * These three fields feed only the text-width measurement; all must be set, with a non-zero
     * height, for any width to be measured.
     */
    private String text = null;
    private TextStyle textStyle = null;
    private double textHeight = 0.0;
    /**
     * Zero insets until the text setter has run, as the setter gives without a text appearance.
     */
    private Insets textInsets = new Insets(0.0);


    public PVGraphicalSupplementGUIGroupGraphic() {
	super();

	this.symbolAppearance  = new GUILineAndFillSupplementAppearance();
    }

    public void setSymbolAppearance(GUILineAndFillSupplementAppearance symbolAppearance) {
	// Stores a new appearance object built from the argument.
	this.symbolAppearance  = new GUILineAndFillSupplementAppearance(symbolAppearance);
    }

    public void drawFigure(Device device) {

	assert this.symbolAppearance != null : "symbolAppearance is NULL";

	IFillAppearanceRO fillAppearance = this.symbolAppearance.getFillAppearanceRO();
	assert fillAppearance != null : "fillAppearance is null.";

	ILineAppearanceRO lineAppearance = this.symbolAppearance.getLineAppearanceRO();
	assert lineAppearance != null : "lineAppearance is null.";
	Color lineColor = lineAppearance.getLineColor();
	double thickness = lineAppearance.getLineThickness();
	LineStyle lineStyle = lineAppearance.getLineStyle();

	Rectangle bounds = this.getPoints().getBounds();
	assert bounds != null  : "bounds is NULL.";

	Point ul = bounds.upperLeft ;
	Point lr = bounds.lowerRight;


	double textWidth = 0.0;
	// Without text, style or a non-zero height, textWidth stays 0, and the gap is just 2.5 plus
	// the insets.
	if(this.text != null && this.textStyle != null && this.textHeight != 0.0) {
	    textWidth = device.getTextLength(this.text, this.textStyle, this.textHeight);
	}



	// Corner order runs from the gap's left end around the left, bottom and right sides back to
	// the top right, so the top edge between those ends stays open.
	Corners corners = new Corners();

	//draw frame from the start of the top edge around to the upper right corner
	corners.add(new Corner(ul.x + 2.5, ul.y, CORNER_RADIUS));
	corners.add(new Corner(ul.x, ul.y, CORNER_RADIUS));
	corners.add(new Corner(ul.x, lr.y, CORNER_RADIUS));
	corners.add(new Corner(lr.x, lr.y, CORNER_RADIUS));
	corners.add(new Corner(lr.x, ul.y, CORNER_RADIUS));

	//continue the top edge, leaving out the area that is used for text
	double offset = 2.5 + textWidth + textInsets.leftInset + textInsets.rightInset;

	// only close the top edge if the text gap still fits into the width
	if (bounds.w() - offset > 0) {
	    // Example: textWidth 30 with insets 2 and 2 gives offset 36.5; with width 50 the top edge
	    // runs back to ul.x + 36.5. With width 30 this corner is skipped and the path ends at the
	    // upper right corner, leaving the top open from ul.x + 2.5 onward.
	    corners.add(new Corner(ul.x + offset, ul.y, CORNER_RADIUS));
	}

	// A polyline, not a polygon, so the path is not closed and the text gap stays open.
	device.polyline(corners, thickness, lineColor, lineStyle);
    }

    /**
     * Outer bounds are found by the inherited drawing-based method.
     */
    public Rectangle getOuterBoundsWithoutChildren() {
	return getOuterBoundsWithoutChildrenByDrawing();
    }

    /**
     * Only records what drawFigure needs to measure the caption; nothing is drawn here, and the
     * new gap appears on the next drawFigure call.
     */
    public void setTextForSpaceCalculation(String text, ITextAppearanceRO textAppearanceRO) {
	this.text = text;

	// A null appearance resets style, height and insets, which turns off measuring and leaves a
	// gap of only 2.5 even when text is set.
	if (textAppearanceRO != null) {
	    this.textStyle = textAppearanceRO.getTextStyle();
	    this.textHeight = textAppearanceRO.getTextLineHeight();
	    this.textInsets = textAppearanceRO.getInsets();
	}
	else {
	    this.textStyle = null;
	    this.textHeight = 0.0;
	    this.textInsets = new Insets(0.0);
	}
    }
}
