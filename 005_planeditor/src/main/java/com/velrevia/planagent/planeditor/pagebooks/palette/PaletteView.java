/*
 * Palette pagebook view that only names its page book descriptor, the shared palette instance; the
 * inherited view does the page handling with it.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.planagent.planeditor.pagebooks.AbstractPagebookView;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookViewDescriptor;

public class PaletteView extends AbstractPagebookView {
	@Override
	protected IPageBookViewDescriptor getPageBookViewDescriptor() {
		return PalettePageBookViewDescriptor.INSTANCE;
	}
}
