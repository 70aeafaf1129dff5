/*
 * Describes the overview page book view: its view ID, the page class, the message for a missing
 * page, and a factory method that creates an OverviewPage for a given manager.
 */
package com.velrevia.planagent.planeditor.pagebooks.overview;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookPage;
import com.velrevia.planagent.planeditor.pagebooks.IPageBookViewDescriptor;

public class OverviewPageBookViewDescriptor implements IPageBookViewDescriptor{

    /**
     * Shared instance that OverviewMgr passes to its superclass constructor.
     */
    public static final OverviewPageBookViewDescriptor INSTANCE = new OverviewPageBookViewDescriptor();
    private static final String ID = "com.velrevia.planagent.planeditor.overview";  //$NON-NLS-1$
    
    public String getViewID() {
        return ID;
    }

    public Class getPageClass() {
        return OverviewPage.class;
    }

    public String getNoPageDefinedMessage() {
        return Messages.getString("OverviewPage.No_overview_is_defined_in_this_context");         //$NON-NLS-1$
    }

    public AbstractPageBookPage createPage(AbstractPageBookMgr pageBookMgr) {
        return new OverviewPage(pageBookMgr);
    }
}
