/*
 * Lays out and paints a horizontal bar made of two adjacent colored parts, with an optional axis
 * strip above it and an optional label column to its right. The constructor does all layout once:
 * it measures labels on a VirtualDevice, scales the lengths given in plan units to the bar width,
 * and stores the resulting rectangles in final fields. drawProjectionInPixels only reads those
 * fields, so each has* check it makes must agree with the one that decided whether the rectangle
 * was built. Null texts and a null axis color switch the matching elements off.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.geometry.Geo;
import com.velrevia.lib.geometry.Point;
import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.FillColor;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.fillstyles.FillStyle;
import com.velrevia.lib.graphics.linestyles.LineStyle;
import com.velrevia.lib.graphics.text.TextStyle;

public class DimensionedProgressBarProjection extends AbstractProjection {
	private final static double ORIGIN_OFFSET_X = 5;
	private final static double ORIGIN_OFFSET_Y = 5;
	private final static double SPACING_X = 8.0;
	private final static double SPACING_Y = 2.0;

	/**
	 * Used for texts placed inside the two bar parts, while LABEL_ALIGNMENT places the labels in
	 * the text column.
	 */
	private final static Alignment TEXT_IN_BAR_ALIGNMENT = new Alignment(2, 16);
	private final static Alignment LABEL_ALIGNMENT = new Alignment(4, 16);

	private final double textAreaMinWidth;
	private final double axisAreaHeight;
	private final Color axisColor;
	private final double axisLength;
	private final Color axisBorderColor;
	private final Color axisLabelColor;
	private final TextStyle axisLabelTextStyle;
	private final String axisLabelText;
	private final FillColor barPartLeftFillColor;
	private final Color barPartLeftTextColor;
	private final TextStyle barPartLeftTextStyle;
	private final String barPartLeftText;
	/**
	 * Left and right lengths use the same plan units as axisLength, and all three are scaled by
	 * one shared factor.
	 */
	private final double barPartLeftLength;
	private final FillColor barPartRightFillColor;
	private final Color barPartRightTextColor;
	private final TextStyle barPartRightTextStyle;
	private final String barPartRightText;
	private final double barPartRigthLength;
	private final Color barBorderColor;
	private final Color barLabelColor;
	private final TextStyle barLabelTextStyle;
	private final String barLabelText;
	/**
	 * Layout results below are set once in the constructor; rectangles lie at negative x, left of
	 * the origin, with y growing from the axis row at 0 down to the bar row.
	 */
	final double barAreaWidth;
	final double barAreaHeight;
	final Rectangle barPartLeftArea;
	final Rectangle barPartRightArea;
	/**
	 * Label text heights equal their row heights, so a label fills its row; axisLabelTextHeight is
	 * 0 when there is no axis row.
	 */
	final double axisLabelTextHeight;
	final double barLabelTextHeight;
	final double axisLengthInPixels;
	final double barPartLeftLengthInPixels;
	final double barPartRightLengthInPixels;
	final Rectangle barTextArea;
	final Rectangle axisArea;
	final Rectangle axisTextArea;	

	
	public DimensionedProgressBarProjection(
		double barAreaWidth,
        double textAreaMinWidth,
        double barAreaHeight,
        double axisAreaHeight,
        Color axisColor, 
        double axisLength, 
        Color axisBorderColor,
        Color axisLabelColor,
        TextStyle axisLabelTextStyle,
        String axisLabelText,
        FillColor barPartLeftFillColor,
        Color barPartLeftTextColor,
        TextStyle barPartLeftTextStyle,
        String barPartLeftText, 
        double barPartLeftLength,
        FillColor barPartRightFillColor,
        Color barPartRightTextColor,
        TextStyle barPartRightTextStyle,
        String barPartRightText,
		double barPartRigthLength, 
		Color barBorderColor, Color barLabelColor, TextStyle barLabelTextStyle,
        String barLabelText) {

		this.barAreaWidth = barAreaWidth;
		this.barAreaHeight = barAreaHeight;
		this.textAreaMinWidth = textAreaMinWidth;
		this.axisAreaHeight = axisAreaHeight;
		this.axisColor = axisColor;
		this.axisLength = axisLength;
		this.axisBorderColor = axisBorderColor;
		this.axisLabelColor = axisLabelColor;
		this.axisLabelTextStyle = axisLabelTextStyle;
		this.axisLabelText = axisLabelText;
		this.barPartLeftFillColor = barPartLeftFillColor;
		this.barPartLeftTextColor = barPartLeftTextColor;
		this.barPartLeftTextStyle = barPartLeftTextStyle;
		this.barPartLeftText = barPartLeftText;
		this.barPartLeftLength = barPartLeftLength;
		this.barPartRightFillColor = barPartRightFillColor;
		this.barPartRightTextColor = barPartRightTextColor;
		this.barPartRightTextStyle = barPartRightTextStyle;
		this.barPartRightText = barPartRightText;
		this.barPartRigthLength = barPartRigthLength;
		this.barBorderColor = barBorderColor; 
		this.barLabelColor = barLabelColor;
		this.barLabelTextStyle = barLabelTextStyle; 
		this.barLabelText = barLabelText;
		
		// Used only to measure text lengths, and disposed before any geometry is computed.
		VirtualDevice vd = new VirtualDevice();
		
		double spaceY;
		// height of the axis area actually used for the layout (0 without axis areas)
		double usedAxisAreaHeight;
		// The axis row and the gap below it exist when either an axis color or an axis label is
		// set; otherwise the bar row starts at y 0.
		if(hasAxisAreas()) {
			spaceY = SPACING_Y;
			usedAxisAreaHeight = this.axisAreaHeight;
		} else {
			spaceY = 0.0;
			usedAxisAreaHeight = 0.0;
		}
		axisLabelTextHeight = usedAxisAreaHeight;
		barLabelTextHeight = barAreaHeight;
		
		double spaceX;
		double textAreaWidth;
		// The column is as wide as the largest of the minimum width and the two label lengths,
		// each measured at its row height; e.g. minimum 40 with labels 55 and 30 gives 55.
		if(hasTextAreas()) {
			double axisLabelTextLength = hasAxisAreas() ? vd.getTextLength(axisLabelText, axisLabelTextStyle, axisLabelTextHeight) : 0.0;
			double barLabelTextLength = vd.getTextLength(barLabelText, barLabelTextStyle, barLabelTextHeight);

			spaceX = SPACING_X;
			textAreaWidth = Math.max(this.textAreaMinWidth, Math.max(axisLabelTextLength, barLabelTextLength));
		} else {
			spaceX = 0.0;
			textAreaWidth = 0.0;
		}
		
		vd.dispose();
		
		
		/*
		 * Bar length in planunits
		 */
		final double axisLengthInLU = this.axisLength;
		final double barLengthLeftInLU = this.barPartLeftLength;
		final double barLengthRightInLU = this.barPartRigthLength;

		final double barLengthInLU = barLengthLeftInLU+barLengthRightInLU;
		
		/*
		 * Bar length in pixels
		 */
		final double lengthInLUToPixelFactor;
		// Whichever is longer, the axis or the whole bar, spans the full barAreaWidth. E.g. width
		// 200, axis 100 and parts 30 and 20 give factor 2, so axis 200, left 60 and right 40
		// pixels; with parts 80 and 70 the bar fills 200 and the axis gets 133.3.
		final double maxBarLength = Math.max(axisLengthInLU, barLengthInLU);
		// A zero maximum would divide by zero, so the factor becomes 0 instead: every pixel length
		// is then 0 and both parts are empty rectangles.
		if (Geo.equals(0.0,maxBarLength)){
			lengthInLUToPixelFactor = 0;
		} else {
			lengthInLUToPixelFactor = barAreaWidth/maxBarLength;
		}
		
		this.axisLengthInPixels = axisLengthInLU*lengthInLUToPixelFactor;
		this.barPartLeftLengthInPixels = barLengthLeftInLU*lengthInLUToPixelFactor;
		this.barPartRightLengthInPixels = barLengthRightInLU*lengthInLUToPixelFactor;

		// Everything is placed left of x 0: the bar area from -totalWidth, then the gap, then the
		// text column ending at 0. E.g. bar 200 and column 50 give totalWidth 258, with the bar
		// from -258 to -58 and the column from -50 to 0.
		final double totalWidth = barAreaWidth + spaceX + textAreaWidth; 
		
		if(hasAxisAreas()) {
			axisArea = new Rectangle(
					-totalWidth,0.0,-totalWidth+barAreaWidth,usedAxisAreaHeight);
			if (hasTextAreas()) {
				axisTextArea = new Rectangle(-textAreaWidth,0.0,0.0,usedAxisAreaHeight);	
			} else {
				axisTextArea = null;
			}
		} else {
			axisArea = null;
			axisTextArea = null;
		}
		
			// The bar row starts below the axis row plus SPACING_Y; e.g. axis height 10 and bar
			// height 12 give y 12 to 24, or 0 to 12 without an axis row.
			Rectangle barArea = new Rectangle(
					-totalWidth,usedAxisAreaHeight+spaceY,-totalWidth+barAreaWidth,usedAxisAreaHeight+spaceY+barAreaHeight);
			
			barPartLeftArea = new Rectangle(
					barArea.upperLeft.x, barArea.upperLeft.y, 
					barArea.upperLeft.x+barPartLeftLengthInPixels, barArea.lowerRight.y);
			
			// The right part starts where the left part ends, so the parts abut and together cover
			// the scaled sum of both lengths.
			barPartRightArea = new Rectangle(
					barPartLeftArea.lowerRight.x, barArea.upperLeft.y, 
					barPartLeftArea.lowerRight.x+barPartRightLengthInPixels, barArea.lowerRight.y);
			
			if (hasTextAreas()) {
				barTextArea = new Rectangle(-textAreaWidth,usedAxisAreaHeight+spaceY,0.0,usedAxisAreaHeight+spaceY+barAreaHeight);
			} else {
				barTextArea = null;
			}
	}
	
	public double getBarAreaWidth() {
		return barAreaWidth;
	}

	public double getTextAreaMinWidth() {
		return this.textAreaMinWidth;
	}


	public double getBarAreaHeight() {
		return barAreaHeight;
	}


	public double getAxisAreaHeight() {
		return this.axisAreaHeight;
	}


	public Color getAxisColor() {
		return this.axisColor;
	}


	public double getAxisLength() {
		return this.axisLength;
	}


	public Color getAxisBorderColor() {
		return this.axisBorderColor;
	}
	
	public Color getAxisLabelColor() {
		return this.axisLabelColor;
	}


	public TextStyle getAxisLabelTextStyle() {
		return this.axisLabelTextStyle;
	}


	public String getAxisLabelText() {
		return this.axisLabelText;
	}


	public FillColor getBarPartLeftFillColor() {
		return this.barPartLeftFillColor;
	}

	public Color getBarPartLeftTextColor() {
		return this.barPartLeftTextColor;
	}


	public TextStyle getBarPartLeftTextStyle() {
		return this.barPartLeftTextStyle;
	}


	public String getBarPartLeftText() {
		return this.barPartLeftText;
	}


	public double getBarPartLeftLength() {
		return this.barPartLeftLength;
	}

	public FillColor getBarPartRightFillColor() {
		return this.barPartRightFillColor;
	}

	public Color getBarPartRightTextColor() {
		return this.barPartRightTextColor;
	}


	public TextStyle getBarPartRightTextStyle() {
		return this.barPartRightTextStyle;
	}


	public String getBarPartRightText() {
		return this.barPartRightText;
	}


	public double getBarPartRightLength() {
		return this.barPartRigthLength;
	}


	public Color getBarBorderColor() {
		return this.barBorderColor;
	}


	public Color getBarLabelColor() {
		return this.barLabelColor;
	}


	public TextStyle getBarLabelTextStyle() {
		return this.barLabelTextStyle;
	}


	public String getBarLabelText() {
		return this.barLabelText;
	}


	public String getProjectionTypeID() {
		return DimensionedProgressBarProjectionType.PROJECTION_TYPE_ID;
	}


	/**
	 * The layout extends left of and below its origin, so the reference point sits near the area's
	 * top right corner, ORIGIN_OFFSET_X in from the right edge and ORIGIN_OFFSET_Y down from the
	 * top.
	 */
	protected Point getPositionInPixels(Rectangle area) {
		return new Point(area.lowerRight.x-ORIGIN_OFFSET_X,area.upperLeft.y+ORIGIN_OFFSET_Y);		
	}

	protected void drawProjectionInPixels(Device device) {		

		// The right part is painted before the left, so the left part's border is drawn last on
		// their shared edge.
		device.polygon(barPartRightArea.toCorners(0.0),barPartRightFillColor, FillStyle.SOLID, 1.0,barBorderColor, LineStyle.SOLID);
		device.polygon(barPartLeftArea.toCorners(0.0),barPartLeftFillColor, FillStyle.SOLID, 1.0,barBorderColor, LineStyle.SOLID);
						
		if(hasPartRightLabel()) {
			double partRightTextLength = device.getTextLength(barPartRightText, barPartRightTextStyle, barLabelTextHeight);
			// The text is drawn only if it is strictly shorter than the part's pixel length; a
			// longer text is left out entirely rather than cut.
			if(partRightTextLength < barPartRightLengthInPixels) {
				device.text(barPartRightArea, TEXT_IN_BAR_ALIGNMENT, barPartRightText, barPartRightTextStyle, barLabelTextHeight, barPartRightTextColor, false);
			}
		}
		if(hasPartLeftLabel()) {
			double partLeftTextLength = device.getTextLength(barPartLeftText, barPartLeftTextStyle, barLabelTextHeight);
			if(partLeftTextLength < barPartLeftLengthInPixels) {
				device.text(barPartLeftArea, TEXT_IN_BAR_ALIGNMENT, barPartLeftText, barPartLeftTextStyle, barLabelTextHeight, barPartLeftTextColor, false);
			}
		}
				
		if(hasAxis()) {
			final double axisXStart = axisArea.upperLeft.x;
			// The axis starts at the bar's left edge and runs axisLengthInPixels, which may be
			// shorter than the axis row.
			final double axisXEnd = axisXStart + axisLengthInPixels;
			Rectangle axis = new Rectangle(axisXStart,axisArea.upperLeft.y,axisXEnd,axisArea.lowerRight.y);			
			device.polygon(axis.toCorners(0.0),new FillColor(axisColor), FillStyle.SOLID, 1.0,axisBorderColor, LineStyle.SOLID);
		}
		
		// barTextArea and axisTextArea exist whenever their labels are set, because a label on its
		// own makes hasTextAreas true and an axis label also makes hasAxisAreas true.
		if(hasBarLabel()) {
			device.text(
					barTextArea, 
					LABEL_ALIGNMENT,
					barLabelText,
					barLabelTextStyle,
					barLabelTextHeight,
					barLabelColor,
					false);
		}
		if(hasAxisLabel()) {
			device.text(
					axisTextArea,
			        LABEL_ALIGNMENT,
			        axisLabelText,
			        axisLabelTextStyle,
			        axisLabelTextHeight,
					axisLabelColor,
					false);
		}
		
		
	}	

	/**
	 * A null axisColor or a null label text means that element is absent; these checks drive both
	 * the layout and the drawing.
	 */
	private boolean hasAxisAreas() {
		return hasAxis() || hasAxisLabel();
	}

	private boolean hasAxis() {
		return this.axisColor != null;
	}

	private boolean hasTextAreas() {
		return hasBarLabel() || hasAxisLabel();
	}
	
	private boolean hasBarLabel() {
		return this.barLabelText != null;
	}
	
	private boolean hasAxisLabel() {
		return this.axisLabelText != null;
	}
	
	private boolean hasPartLeftLabel() {
		return this.barPartLeftText != null;
	}
	
	private boolean hasPartRightLabel() {
		return this.barPartRightText != null;
	}
}
