/*
 * Builds immutable-by-convention descriptions of how a frame is laid out around a plan: its forced
 * width and/or height, the insets between frame and plan, the minimum legend distance, a zoom
 * factor and optional page information. The private constructor leaves every value at its default,
 * so instances come only from the static factories. The "fixed" factories set the matching fit
 * flag and shrink an outer-border size by the frame line width. The "expanded to page borders"
 * factories first derive the length from a page count with calculateLength, then delegate to the
 * matching fixed factory and add the page info.
 */
package com.velrevia.planagent.planview.frameview;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.java.To;
import com.velrevia.planagent.planview.print.PageInfo;

public class FrameViewConfig {

	/**
	 * Width and height stay 0.0 unless a fixed-width, fixed-height or fixed-size factory sets
	 * them; the fit flags tell which of the two hold a forced value.
	 */
	double width;
	double height;
	Insets frameInsets = new Insets(0.0);

	boolean fitToWidth = false;
	boolean fitToHeight = false;

	/**
	 * True only for the page-border variants, which are also the only ones that store a pageInfo.
	 */
	boolean expandFrame = false;

	double minLegendDistance = 0.0;

	PageInfo pageInfo = null;
	
	/**
	 * Only createFrame and its expanded variant take a zoom; every fixed-size factory leaves it at
	 * 1.0.
	 */
	double zoom = 1.0; 

	/**
	 * Sets no width or height and neither fit flag, so the frame size is left open.
	 */
	public static FrameViewConfig createFrame(Insets frameInsets, double minLegendDistance, double zoom){
		FrameViewConfig frameConfig = new FrameViewConfig();
		frameConfig.minLegendDistance = minLegendDistance;
		frameConfig.frameInsets = frameInsets;
		frameConfig.zoom = zoom;

		return frameConfig;
	}
	
	public static FrameViewConfig createFrameExpandedToPageBorders(Insets frameInsets, double minLegendDistance, double zoom, PageInfo pageInfo){
		FrameViewConfig frameConfig = createFrame(frameInsets, minLegendDistance, zoom ); 
		frameConfig.expandFrame = true;
		frameConfig.pageInfo = pageInfo;
		
		return frameConfig;
	}

	public static FrameViewConfig createFrameWithFixedWidth(double forcedFrameWidth, boolean forcedWidthIsOuterBorder, Insets frameInsets, double minLegendDistance ){
		FrameViewConfig frameConfig = new FrameViewConfig();
		frameConfig.fitToWidth = true;
		
		// in case of a forced frame-width, make sure to draw the frame always completely inside the page.
		// Thus we have to reduce the forcedFrameWidth because of the line that is drawn in the center of the border (FRAME_LINE_WIDTH / 2) 
		if (forcedWidthIsOuterBorder) {
			// The border line is centred on the frame edge, so half its width lies outside on each
			// side; removing the full width keeps both halves inside. Example: 100.0 as outer
			// border gives 99.5.
			frameConfig.width = forcedFrameWidth - FRAME_LINE_WIDTH;
		} else {
			frameConfig.width = forcedFrameWidth;
		}
		
		frameConfig.frameInsets = frameInsets;
		frameConfig.minLegendDistance = minLegendDistance;
		
		return frameConfig;
	}
	
	public static FrameViewConfig createFrameWithFixedWidthExpandedToPageBorders(int numberOfPagesInXDirection, Insets minDistanceBetweenFrameAndPlan, double minLegendAreaDistance, PageInfo pageInfo) {
		
		// Width is taken across the given number of pages: one page uses the single-page width,
		// more pages add first, last and center pages.
		double width = FrameViewConfig.calculateLength(numberOfPagesInXDirection, pageInfo.widthOfSinglePage(), pageInfo.widthOfFirstPage(), pageInfo.widthOfLastPage(), pageInfo.widthOfCenterPage());

		// Whether the page insets are the outer border decides if the line width is subtracted
		// from the summed width.
		FrameViewConfig frameConfig = createFrameWithFixedWidth(width, pageInfo.pageInsetsAreOuterBorder(), minDistanceBetweenFrameAndPlan, minLegendAreaDistance);
		frameConfig.expandFrame = true;
		frameConfig.pageInfo = pageInfo;
		
		return frameConfig;
	}
	
	public static FrameViewConfig createFrameWithFixedHeight(double forcedFrameHeight, boolean forcedHeightIsOuterBorder, Insets minDistanceBetweenFrameAndPlan, double minLegendAreaDistance) {
		FrameViewConfig frameConfig = new FrameViewConfig();
		frameConfig.fitToHeight = true;
		
		// in case of a forced frame-heights, make sure to draw the frame always completely inside the page.
		// Thus we have to reduce the forcedFrameHeight because of the line that is drawn in the center of the border (FRAME_LINE_WIDTH / 2) 
		if (forcedHeightIsOuterBorder) {
			frameConfig.height = forcedFrameHeight - FRAME_LINE_WIDTH;
		} else {
			frameConfig.height = forcedFrameHeight;
		}
		
		frameConfig.frameInsets = minDistanceBetweenFrameAndPlan;
		frameConfig.minLegendDistance = minLegendAreaDistance;

		return frameConfig;
	}
	
	public static FrameViewConfig createFrameWithFixedHeightExpandedToPageBorders(int numberOfPagesInYDirection, Insets minDistanceBetweenFrameAndPlan, double minLegendAreaDistance, PageInfo pageInfo) {
		
		// Same derivation as the width variant, using the page heights.
		double height = FrameViewConfig.calculateLength(numberOfPagesInYDirection, pageInfo.heightOfSinglePage(), pageInfo.heightOfFirstPage(), pageInfo.heightOfLastPage(), pageInfo.heightOfCenterPage());

		FrameViewConfig frameConfig = createFrameWithFixedHeight(height, pageInfo.pageInsetsAreOuterBorder(), minDistanceBetweenFrameAndPlan, minLegendAreaDistance);
		frameConfig.expandFrame = true;
		frameConfig.pageInfo = pageInfo;
		
		return frameConfig;
	}
	
	public static FrameViewConfig createFrameWithFixedSize(Dimension forcedFrameDimension, boolean forcedDimensionIsOuterBorder, Insets minDistanceBetweenFrameAndPlan, double minLegendAreaDistance) {
		FrameViewConfig frameConfig = new FrameViewConfig();
		// Both flags are set, so width and height are both forced.
		frameConfig.fitToHeight = true;
		frameConfig.fitToWidth = true;

		// in case of a forced frame-size, make sure to draw the frame always completely inside the page.
		// Thus we have to reduce the forcedFrameDimension because of the line that is drawn in the center of the border (FRAME_LINE_WIDTH / 2) 
		if (forcedDimensionIsOuterBorder) {
			frameConfig.height = forcedFrameDimension.height - FRAME_LINE_WIDTH;
			frameConfig.width =  forcedFrameDimension.width - FRAME_LINE_WIDTH; 
		} else {
			frameConfig.height = forcedFrameDimension.height;
			frameConfig.width =  forcedFrameDimension.width;
		}

		frameConfig.frameInsets = minDistanceBetweenFrameAndPlan;
		frameConfig.minLegendDistance = minLegendAreaDistance;

		return frameConfig;
	}
	
	public static FrameViewConfig createFrameWithFixedSizeExpandedToPageBorders(int numberOfPagesInXDirection, int numberOfPagesInYDirection, Insets minDistanceBetweenFrameAndPlan, double minLegendAreaDistance, PageInfo pageInfo) {
		
		// Each axis is summed on its own, so the page counts in X and Y may differ.
		double height = FrameViewConfig.calculateLength(numberOfPagesInYDirection, pageInfo.heightOfSinglePage(), pageInfo.heightOfFirstPage(), pageInfo.heightOfLastPage(), pageInfo.heightOfCenterPage());
		double width = FrameViewConfig.calculateLength(numberOfPagesInXDirection, pageInfo.widthOfSinglePage(), pageInfo.widthOfFirstPage(), pageInfo.widthOfLastPage(), pageInfo.widthOfCenterPage());
		Dimension expandedFrameDimension = new Dimension(width, height);
		
		FrameViewConfig frameConfig = createFrameWithFixedSize(expandedFrameDimension, pageInfo.pageInsetsAreOuterBorder(), minDistanceBetweenFrameAndPlan, minLegendAreaDistance);
		// Page info and expandFrame are applied after the fixed-size factory, which has already
		// subtracted any line width.
		frameConfig.pageInfo = pageInfo;

		frameConfig.expandFrame = true;

		return frameConfig;
	}
	
	/**
	 * Sums page lengths along one axis. Example: 3 pages with first 180, last 170 and center 190
	 * give 180 + 170 + 1 × 190 = 540; 1 page returns singlePage alone, ignoring the other three
	 * values.
	 */
	private static double calculateLength(int numberOfPages, double singlePage, double firstPage, double lastPage, double centerPage) {
		assert numberOfPages > 0 : "number of Pages must be greater 0";
		
		double length = 0;

		if (numberOfPages == 1) {
			length = singlePage;

		} else {
			length = firstPage + lastPage + (numberOfPages - 2) * centerPage;
		}		
		
		return length;
	}

	/**
	 * Private so that every configuration comes from one of the factories above.
	 */
	private FrameViewConfig() {
	}

	@Override
	public String toString() {
		return "FrameViewConfig [width=" + width + ", height=" + height + ", frameInsets=" + To.makeNotNull(frameInsets) + ", fitToWidth="
				+ fitToWidth + ", fitToHeight=" + fitToHeight + ", expandFrame=" + expandFrame + ", minLegendDistance=" + minLegendDistance + ", pageInfo=" + To.makeNotNull(pageInfo) + ", zoom=" + zoom + "]";
	}
	
	/**
	 * Subtracted once from an outer-border size, which covers the half line width on each of the
	 * two opposite edges.
	 */
	public final static double FRAME_LINE_WIDTH = 0.5; 
}
