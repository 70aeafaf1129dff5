// Stand-in for the maker's library interface com.velrevia.lib.graphics.print.IPageDescription (no registry serves it), written from its callers in this project.
package com.velrevia.lib.graphics.print;

import com.velrevia.lib.geometry.Dimension;
import com.velrevia.lib.geometry.Insets;

/**
 * A page: its size in millimetres and the margins around the printable area.
 */
public interface IPageDescription {
	Dimension getPageDimension();

	Insets getPrintAreaInsets();
}
