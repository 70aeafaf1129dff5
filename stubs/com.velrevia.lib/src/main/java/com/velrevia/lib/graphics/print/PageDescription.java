// Stand-in for the maker's library class com.velrevia.lib.graphics.print.PageDescription (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;

public class PageDescription implements IPageDescription {

	private final Dimension pageDimension;
	private final Insets printAreaInsets;

	protected PageDescription(Dimension pageDimension, Insets printAreaInsets) {
		this.pageDimension = pageDimension;
		this.printAreaInsets = printAreaInsets;
	}

	public static IPageDescription createPrintInfoInMM(double widthInMM, double heightInMM, Insets printAreaInsetsInMM) {
		return new PageDescription(new Dimension(widthInMM, heightInMM), printAreaInsetsInMM);
	}

	public Dimension getPageDimension() {
		return pageDimension;
	}

	public Insets getPrintAreaInsets() {
		return printAreaInsets;
	}
}
