/*
 * Page-book page for the palette, which shows a localized message when no palette is defined for
 * the current context.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookPage;

public class PalettePage extends AbstractPageBookPage {

	public PalettePage(final AbstractPageBookMgr pageBookMgr) {
		super(pageBookMgr);
	}

	@Override
	protected String getNoContentDefinedInThisContextMessage() {
		return Messages.getString("PalettePage.No_palette_is_defined_in_this_context"); //$NON-NLS-1$
	}

}
