/*
 * Ties one workbench part to a single page for a page book view. The constructor stores the part
 * and the descriptor, then creates the page through the descriptor with an empty content provider,
 * so a page exists from construction on. The view gets the page through getAdapter, and the page
 * resolves its own adapters against the part through getAdapterForPage. Subclasses swap content
 * with setContentProvider and show the view with openView.
 */
package com.velrevia.planagent.planeditor.pagebooks;

import de.plans.lib.util.Logger;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;

public abstract class AbstractPageBookMgr {
	private static final Logger logger = Logger.getLogger(AbstractPageBookMgr.class);
	

		private final IPageBookViewDescriptor pageBookViewDescriptor;
		
		private final IWorkbenchPart workbenchPart;
		private AbstractPageBookPage page;	

		public AbstractPageBookMgr(IWorkbenchPart facade, IPageBookViewDescriptor pageBookViewDescriptor) {
			assert facade != null;
			assert pageBookViewDescriptor != null;

			if(logger.isDebugEnabled(70)){
				logger.debug(70 ,".. [ABSTRACT_PAGEBOOK_MGR] Creating Mgr ...");
			}
		
			this.workbenchPart = facade;
			this.pageBookViewDescriptor = pageBookViewDescriptor;
			setContentProvider(null);
			
			if(logger.isDebugEnabled(70)){
				logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] ... Mgr created.");
			}
		}

		
		
		/**
		 * Matches only the exact class from the descriptor, by identity, so asking for a
		 * superclass or subclass of the page type returns null.
		 */
		@SuppressWarnings("unchecked")
		public Object getAdapter(Class type) {
			Object o = null;
			if(type == pageBookViewDescriptor.getPageClass()){
				if(logger.isDebugEnabled(70)){
					if(page == null){
						logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] page requested via adapter --> no page available");
					} else {
						logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] page requested via adapter --> page returned");
					}
				}
				o = page;		
			}
			return o;
		}

		/**
		 * Lets the page answer adapter requests with whatever the owning part provides.
		 */
		@SuppressWarnings ("unchecked")
		public Object getAdapterForPage(Class type) {
			return workbenchPart.getAdapter(type);
		}
		

		
		/**
		 * Creates the page on the first call, which is the constructor's call, and then hands it
		 * the provider; passing null makes the page show its no-content message.
		 */
		@SuppressWarnings("unchecked")
		protected final void setContentProvider(IPageBookContentProvider contentProvider) {
			if(logger.isDebugEnabled(70)){
				logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] Installing view");
			}
			if(page == null){
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] Creating view page ...");
				}
				page = pageBookViewDescriptor.createPage(this);	
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] ... view page created.");
				}
			}
			page.setContentProvider(contentProvider);
			if(logger.isDebugEnabled(70)){
				logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] ... installation finished.");
			}
		}
		
		protected final void openView() {
			IViewPart paletteView = 
				workbenchPart.getSite().getPage().findView(pageBookViewDescriptor.getViewID());		
			if (paletteView == null){
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] View is not opened --> open!");
				}
				// showView activates the new view, so the part that was active beforehand is
				// remembered and reactivated in the finally block, even when opening fails, which
				// keeps focus where the user had it.
				IWorkbenchPart activePart= workbenchPart.getSite().getPage().getActivePart();				
				try {
					workbenchPart.getSite().getPage().showView(pageBookViewDescriptor.getViewID());					
				} catch (PartInitException e) {
					logger.error("Could not open palette.", e);
				} finally {
					workbenchPart.getSite().getPage().activate(activePart);
				}				
			} else {
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] View is already opened --> bring on top!");
				}
				// A view that is already open is only raised, not activated.
				paletteView.getViewSite().getPage().bringToTop(paletteView);
			}
		}
	
		protected final void closeViewIfNotNeededAnymore() {

			IViewPart paletteView =
				workbenchPart.getSite().getPage().findView(pageBookViewDescriptor.getViewID());
			if (paletteView == null){
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] View is not opened --> don't close!");
				}
			} else {
				if(logger.isDebugEnabled(70)){
					logger.debug(70, ".. [ABSTRACT_PAGEBOOK_MGR] View is already opened --> close view if needed!");
				}
			}
		}

}
