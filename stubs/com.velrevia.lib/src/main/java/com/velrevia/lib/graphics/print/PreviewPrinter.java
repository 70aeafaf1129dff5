// Stand-in for the maker's library class com.velrevia.lib.graphics.print.PreviewPrinter (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Insets;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.device.Device;
import com.velrevia.lib.graphics.linestyles.LineStyle;

/**
 * An image printer for print previews: each page also shows the border of its printable area.
 */
public class PreviewPrinter extends ImagePrinter {

	private static final Color BORDER_COLOR = new Color(0xC0, 0xC0, 0xC0);

	public PreviewPrinter(IImagePrinterPageDescription pageDescription) {
		super(pageDescription);
	}

	protected void preparePage(Device page) {
		Insets margin = pageDescription.getPrintAreaInsets();
		if (margin.leftInset > 0 || margin.rightInset > 0 || margin.upperInset > 0 || margin.lowerInset > 0) {
			page.polygon(getDrawingArea().toCorners(), 0.2, BORDER_COLOR, LineStyle.DASHSHORT);
		}
	}
}
