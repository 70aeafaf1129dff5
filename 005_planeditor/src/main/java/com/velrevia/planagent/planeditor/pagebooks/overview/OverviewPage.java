/*
 * Page shown in the overview page book; it only supplies the localized message for contexts that
 * have no overview content.
 */
package com.velrevia.planagent.planeditor.pagebooks.overview;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookMgr;
import com.velrevia.planagent.planeditor.pagebooks.AbstractPageBookPage;

public class OverviewPage extends AbstractPageBookPage {

    public OverviewPage(AbstractPageBookMgr pageBookMgr) {
        super(pageBookMgr);        
    }

    /**
     * Text displayed when the current context defines no overview.
     */
    @Override
    protected String getNoContentDefinedInThisContextMessage() {
        return Messages.getString("OverviewPage.No_overview_is_defined_in_this_context");  //$NON-NLS-1$
    }
}
