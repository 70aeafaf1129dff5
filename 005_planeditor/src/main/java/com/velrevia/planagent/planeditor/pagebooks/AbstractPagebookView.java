/*
 * Page book view whose pages come from editors: an editor counts when it adapts to the
 * descriptor's page class, and the adapted object becomes the page shown while that editor is
 * active. Subclasses supply the descriptor, which gives the page class and the message used when
 * no editor qualifies. PageBookView drives the calls: createDefaultPage for the fallback page,
 * getBootstrapPart when the view opens, and doCreatePage and doDestroyPage as qualifying parts
 * appear and close.
 */
package com.velrevia.planagent.planeditor.pagebooks;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

public abstract class AbstractPagebookView extends PageBookView {
	private static final ILogger logger = Logger.getLogger(AbstractPagebookView.class);

	
    protected abstract IPageBookViewDescriptor getPageBookViewDescriptor();

	public AbstractPagebookView() {
		super();
		if(logger.isDebugEnabled(70)){
			logger.debug(70, ".. [PAGEBOOKVIEW] Overview created.");
		}
	}

    @Override
	protected IPage createDefaultPage(PageBook book) {
	if(logger.isDebugEnabled(70)){
		logger.debug(70,".. [PAGEBOOKVIEW] Create default page ...");
	}
    // A MessagePage is shown whenever the active part has no page; initPage must run before
    // createControl so the page has its site.
    MessagePage page = new MessagePage();
    initPage(page);
    page.createControl(book);
    page.setMessage(getPageBookViewDescriptor().getNoPageDefinedMessage());
    
	if(logger.isDebugEnabled(70)){
		logger.debug(70,".. [PAGEBOOKVIEW] Default page created ...");
	}
    return page;
    }
    
    
    
    @Override
	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPart bootstrapPart = null;
		if(logger.isDebugEnabled(70)){
			logger.debug(70, ".. [PAGEBOOKVIEW] Looking for a bootstrap part ...");
		}
	    // Only the active editor is considered as the initial part; if there is none, or it does
	    // not qualify, the result is null and the default page is shown.
	    IWorkbenchPage page = getSite().getPage();
	    if (page != null) {
	        IEditorPart activeEditor = page.getActiveEditor();
	        if (activeEditor != null && isImportant(activeEditor)) {
	        	bootstrapPart = activeEditor;
	        }	        
	    }
	    
		if(logger.isDebugEnabled(70)){
			if(bootstrapPart != null){
				logger.debug(70, new StringBuilder(".. [PAGEBOOKVIEW] ... bootstrap part found: ").append(bootstrapPart.getTitle()).append(" (").append(bootstrapPart.getSite().getId()).append(")").toString());
			}else{
				logger.debug(70, ".. [PAGEBOOKVIEW] ... no bootstrap part found.");
			}
		}
	    
	    return bootstrapPart;
	}



    @Override
	protected boolean isImportant(IWorkbenchPart part) {
		if(logger.isDebugEnabled(70)){
			logger.debug(70, new StringBuilder(".. [PAGEBOOKVIEW] Is important part ").append(part.getTitle()).append(" (").append(part.getSite().getId()).append(")? ...").toString());
		}
		boolean isImportant;
		// Only editors qualify; a view that adapts to the page class is still ignored.
		if (part instanceof IEditorPart && part.getAdapter(getPageBookViewDescriptor().getPageClass())!=null) {
	    	isImportant = true;
	    }else{       
	    	isImportant = false;
	    }
		if(logger.isDebugEnabled(70)){
			if(isImportant){
				logger.debug(70, ".. [PAGEBOOKVIEW] ... part is important.");
			}else{
				logger.debug(70, ".. [PAGEBOOKVIEW] ... part is not important.");
			}
		}
	    return isImportant;
	}



	@Override
	protected PageRec doCreatePage(IWorkbenchPart part) {
		if(logger.isDebugEnabled(70)){
			logger.debug(70, new StringBuilder(".. [PAGEBOOKVIEW] Create Page for workbench part ").append(part.getTitle()).append(" (").append(part.getSite().getId()).append(") ...").toString());
		}
		PageRec pageRec = null;
		Object obj = part.getAdapter(getPageBookViewDescriptor().getPageClass());
		// The adapter result is checked against the page class before the cast to Page. If the
		// part returns null or another type, no record is made, an error is logged and null goes
		// back to PageBookView.
		if (obj != null && getPageBookViewDescriptor().getPageClass().isInstance(obj)) {
			Page page = (Page) obj;
			// The page is the part's own adapted object, so the view initialises it and builds its
			// controls directly in the page book.
			initPage(page);
			page.createControl(getPageBook());
			pageRec = new PageRec(part, page);
		}
		if(logger.isDebugEnabled(70)){
			if(pageRec != null){
				logger.debug(70, ".. [PAGEBOOKVIEW] ... page record created.");
			}else{
				logger.debug(70, ".. [PAGEBOOKVIEW] ... page record not created.");
			}
		}
		if(pageRec == null) {
			logger.error(new StringBuilder("[PAGEBOOKVIEW] Unable to create page record for workbench part ").append(part.getTitle()).append(" (").append(part.getSite().getId()).append(")!").toString());
		}
		return pageRec;
	}

	

    @Override
	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
			if(logger.isDebugEnabled(70)){
				logger.debug(70, new StringBuilder(".. [PAGEBOOKVIEW] Destroy Page for workbench part ").append(part.getTitle()).append(" (").append(part.getSite().getId()).append(") ...").toString());
			}
        // The page is disposed before the record, because disposing the record clears its page
        // reference.
        Page page = (Page) pageRecord.page;
        page.dispose();
        pageRecord.dispose();
		if(logger.isDebugEnabled(70)){
			logger.debug(70, ".. [PAGEBOOKVIEW] ... page destroyed.");
		}
    }    
}
