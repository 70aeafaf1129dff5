/*
 * Holds the PNG export settings (a sizing mode, horizontal and vertical DPI, pixel width and
 * height, and a transparent-background flag) on top of the shared save-as settings. The
 * set...For... methods recompute one side of the pixel/DPI relation from the other, using a plan
 * size measured in millimetres, since 25.4 mm make an inch. The copy constructor and copyFrom let
 * a dialog edit a duplicate and later write it back.
 */
package com.velrevia.planagent.planeditor.dialogs;

import com.velrevia.lib.geometry.Dimension;

public class SaveAsPNGDialogSettings extends AbstractSaveAsDialogSettings {
	
	public static final int MODE_RESOLUTION = 0;
	public static final int MODE_HEIGHT = 1;
	public static final int MODE_WIDTH = 2;
	public static final int MODE_BOTH_DIMENSIONS = 3;
	
	private double horizontalDPI;
	private double verticalDPI;
	private int widthPxl;
	private int heightPxl;
	private int mode;
	private boolean transparentBackground;
	
	/**
	 * None of the default constructor's values are set here; every field comes from the argument,
	 * so a null argument fails on the first read.
	 */
	public SaveAsPNGDialogSettings (SaveAsPNGDialogSettings copyFrom){
		copyFrom(copyFrom);
	}

	public SaveAsPNGDialogSettings (){
		setMode(MODE_RESOLUTION);
		setHorizontalDPI(169.33333333333334);
		setVerticalDPI(169.33333333333334);
		setHeightPxl(300);
		setWidthPxl(300);
		setBackgroundTransparent(false);
	}

	public void copyFrom(SaveAsPNGDialogSettings copyFrom) {
		super.copyFrom(copyFrom);
		heightPxl = copyFrom.heightPxl;
		widthPxl = copyFrom.widthPxl;
		horizontalDPI = copyFrom.horizontalDPI;
		verticalDPI = copyFrom.verticalDPI;
		mode = copyFrom.mode;
		transparentBackground = copyFrom.transparentBackground;
	}

	public void setDimensionsForResolution(Dimension planDimension) {
		// Pixels are millimetres converted to inches times DPI, e.g. 100 mm at 254 DPI gives
		// 100*254/25.4 = 1000 px; the int cast truncates, so 999.9 would become 999.
		heightPxl = (int)(planDimension.height *  verticalDPI / 25.4);
		widthPxl = (int)(planDimension.width * horizontalDPI / 25.4);					
	}

	public void setWidthForHeight(Dimension planDimension) {
		// Keeps the plan's aspect ratio and rounds up, e.g. a 200x100 plan with height 300 px
		// gives ceil(200*300/100) = 600 px wide.
		widthPxl = (int)Math.ceil(planDimension.width * heightPxl / planDimension.height);
	}

	public void setHeightForWidth(Dimension planDimension) {
		heightPxl = (int)Math.ceil(planDimension.height * widthPxl / planDimension.width);
	}
	
	public void setResolutionForDimensions(Dimension planDimension){
		// The DPI at which the plan would exactly fill the current pixel width, and on the next
		// line the pixel height.
		double maxHorizontalDPI = 25.4 * widthPxl / planDimension.width;
		double maxVerticalDPI = 25.4 * heightPxl / planDimension.height;
		
		// The smaller DPI is used on both axes so the image fits both pixel limits, e.g. 500x300
		// px for a 100x100 mm plan gives 127 and 76.2, so 76.2 is kept for both.
		double dpi = Math.min(maxHorizontalDPI, maxVerticalDPI);
		verticalDPI = dpi;
		horizontalDPI = dpi;
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	// Gets
	public int getHeightPxl() {
		return heightPxl;
	}
	public double getHorizontalDPI() {
		return horizontalDPI;
	}
	public double getVerticalDPI() {
		return verticalDPI;
	}
	public int getWidthPxl() {
		return widthPxl;
	}
	
	// Sets
	public void setHeightPxl(int height) {
		heightPxl = height;
	}
	public void setHorizontalDPI(double dpi) {
		horizontalDPI = dpi;
	}
	public void setVerticalDPI(double dpi) {
		verticalDPI = dpi;
	}
	public void setWidthPxl(int width) {
		widthPxl = width;
	}
	
	// Misc
	public int getMode(){
		return mode;
	}

	public boolean isBackgroundTransparent() {
		return transparentBackground;
	}

	public void setBackgroundTransparent(boolean transparent) {
		this.transparentBackground = transparent;
	}
}
