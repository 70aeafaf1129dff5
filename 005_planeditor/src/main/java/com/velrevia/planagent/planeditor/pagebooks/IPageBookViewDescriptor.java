/*
 * Describes a page book view: its view id, page class, fallback message and page factory.
 */
package com.velrevia.planagent.planeditor.pagebooks;

public interface IPageBookViewDescriptor {
	public String getViewID();
	public Class getPageClass();
	public String getNoPageDefinedMessage();
	public AbstractPageBookPage createPage(AbstractPageBookMgr pageBookMgr);
}
