/*
 * A page book view whose pages are described by the single OverviewPageBookViewDescriptor
 * instance; all other behaviour is inherited from AbstractPagebookView.
 */
package com.velrevia.planagent.planeditor.pagebooks.overview;

import com.velrevia.planagent.planeditor.pagebooks.AbstractPagebookView;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookViewDescriptor;

public class OverviewView extends AbstractPagebookView {
	@Override
	protected IPageBookViewDescriptor getPageBookViewDescriptor() {
		return OverviewPageBookViewDescriptor.INSTANCE;
	}
}
