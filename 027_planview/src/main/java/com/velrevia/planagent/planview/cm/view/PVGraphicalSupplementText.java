/*
 * Draws a text string inside a rectangle worked out from the stored points, the text direction and
 * the insets, using the style, alignment, color and line height of the text appearance. The
 * drawing rectangle and the hit test boundary both come from static helpers on
 * PMGraphicalSupplementText, so this view uses the same geometry as that class. setTextAppearance
 * must run before drawFigure or isInside.
 */
package com.velrevia.planagent.planview.cm.view;

import com.velrevia.lib.geometry.Direction;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.geometry.TurnedRectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.text.TextStyle;
import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planview.view.PVGraphicalSupplement;

public class PVGraphicalSupplementText extends PVGraphicalSupplement {

	private static final ILogger logger = Logger.getLogger(PVGraphicalSupplementText.class);
	
	private TextAppearance textAppearance;  	
	private String text;


	public PVGraphicalSupplementText() {
		super();
	}


	public void setTextAppearance(ITextAppearance textAppearance) {
		this.textAppearance = new TextAppearance(textAppearance);
	}


	public void setText(String text) {
		this.text = text;
	}


	public void drawFigure(Device device) {
		assert(textAppearance != null) : "textAppearance is NULL.";

		TextStyle textStyle = textAppearance.getTextStyle();
		Alignment textAlignment = textAppearance.getAlignment();
		Direction direction = textAppearance.getDirection();
		Color textColor = textAppearance.getTextColor();
		double textHeight = textAppearance.getTextLineHeight();
		Insets textInsets = textAppearance.getInsets();
		
		assert(getPoints().getBounds() != null) : "getBounds or getPoints returned NULL.";
		assert(textAlignment != null) : "textAlignment is NULL.";
		assert(textStyle != null) : "textStyle is NULL";
		assert(textHeight > 0) : "textHeight is zero or less.";
		assert(textColor != null) : "textColor is NULL.";

		drawGhostOutline(device);		

		// The rectangle can be turned according to the direction, and it is passed to device.text
		// as is.
		TurnedRectangle textRectangle = PMGraphicalSupplementText.calculateTextRectangle(this.getPoints(), direction, textInsets);
		// With zero insets only the ghost outline marks the figure. With insets, the inner
		// rectangle that holds the text is marked as well.
		if (!textInsets.isZero())
		{
			drawGhostRectangle(device, textRectangle);
		}
		device.text(textRectangle, textAlignment, this.text, textStyle, textHeight, textColor, true);
	}


	/**
	 * The hit test uses calculateTextBoundary, which takes the insets but not the direction used
	 * for drawing. The tolerance is not used.
	 */
	public boolean isInside(Point p, double tolerance) {
		Insets textInsets = textAppearance.getInsets();
		Rectangle textBoundary = PMGraphicalSupplementText.calculateTextBoundary(this.getPoints(), textInsets);
		return  textBoundary.isInside(p);
	}

}
