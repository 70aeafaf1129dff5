// Stand-in for the maker's library class com.velrevia.lib.graphics.print.ImagePrinterPageDescription (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Color;

public class ImagePrinterPageDescription extends PageDescription implements IImagePrinterPageDescription {

	private final double horizontalDPI;
	private final double verticalDPI;
	private final Color backgroundColor;

	private ImagePrinterPageDescription(Dimension pageDimension, Insets printAreaInsets, double horizontalDPI, double verticalDPI, Color backgroundColor) {
		super(pageDimension, printAreaInsets);
		this.horizontalDPI = horizontalDPI;
		this.verticalDPI = verticalDPI;
		this.backgroundColor = backgroundColor;
	}

	public static IImagePrinterPageDescription createImageInfoInMM(double widthInMM, double heightInMM, Insets printAreaInsetsInMM, double horizontalDPI, double verticalDPI,
			Color backgroundColor) {
		return new ImagePrinterPageDescription(new Dimension(widthInMM, heightInMM), printAreaInsetsInMM, horizontalDPI, verticalDPI, backgroundColor);
	}

	/**
	 * The margin is the same on all four sides.
	 */
	public static IImagePrinterPageDescription createImageInfoInMM(double widthInMM, double heightInMM, double marginInMM, double horizontalDPI, double verticalDPI,
			Color backgroundColor) {
		return createImageInfoInMM(widthInMM, heightInMM, new Insets(marginInMM), horizontalDPI, verticalDPI, backgroundColor);
	}

	/**
	 * Sizes in pixels at the given resolution; the margin is the same on all four sides.
	 */
	public static IImagePrinterPageDescription createImageInfoInPixels(int widthInPixels, int heightInPixels, int marginInPixels, double horizontalDPI, double verticalDPI,
			Color backgroundColor) {
		double mmX = 25.4 / horizontalDPI;
		double mmY = 25.4 / verticalDPI;
		Insets insets = new Insets(marginInPixels * mmY, marginInPixels * mmY, marginInPixels * mmX, marginInPixels * mmX);
		return createImageInfoInMM(widthInPixels * mmX, heightInPixels * mmY, insets, horizontalDPI, verticalDPI, backgroundColor);
	}

	public double getHorizontalDPI() {
		return horizontalDPI;
	}

	public double getVerticalDPI() {
		return verticalDPI;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}
}
