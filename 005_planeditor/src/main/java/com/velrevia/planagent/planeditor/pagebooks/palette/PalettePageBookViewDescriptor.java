/*
 * Describes the palette's page-book view to the shared page-book code: its view ID, the page
 * class, how pages are created, and the localized text shown when no page is defined.
 */
package com.velrevia.planagent.planeditor.pagebooks.palette;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookPage;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookViewDescriptor;

public class PalettePageBookViewDescriptor implements IPageBookViewDescriptor {

	/**
	 * Shared singleton; PaletteMgr passes it to its superclass.
	 */
	public static final PalettePageBookViewDescriptor INSTANCE = new PalettePageBookViewDescriptor();

	private static final String ID = "com.velrevia.planagent.planeditor.palette"; //$NON-NLS-1$

	@Override
	public String getViewID() {
		return ID;
	}

	@Override
	public Class getPageClass() {
		return PalettePage.class;
	}

	@Override
	public String getNoPageDefinedMessage() {
		return Messages.getString("PalettePage.No_palette_is_defined_in_this_context"); //$NON-NLS-1$
	}

	@Override
	public AbstractPageBookPage createPage(final AbstractPageBookMgr pageBookMgr) {
		return new PalettePage(pageBookMgr);
	}
}
