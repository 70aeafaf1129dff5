/*
 * Hosts swappable content inside a page book page: createControl builds a fixed outer composite,
 * and each setContentProvider call replaces the control inside it. The two calls may come in
 * either order, because a provider set before createControl is only stored and gets built once the
 * outer composite exists.
 */
package com.velrevia.planagent.planeditor.pagebooks;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.part.Page;

public abstract class AbstractPageBookPage extends Page implements IAdaptable {

	private final AbstractPageBookMgr pageBookMgr;
	
	/**
	 * Creates a new AbstractPageBookPage
	 */
	public AbstractPageBookPage(AbstractPageBookMgr pageBookMgr) {
		this.pageBookMgr = pageBookMgr;
	}

	
	private IPageBookContentProvider contentProvider = null;
	
	private Composite parentControl = null;
	private Composite permanentControl = null;
	private Control contentControl = null;

	/**
	 * Returns the outer composite, which stays the same while content controls are swapped.
	 */
	@Override
    public Control getControl(){
		return permanentControl;
	}
	
	@Override
    public void	setFocus(){
		permanentControl.setFocus();
	}

	/**
	 * This method is not declared final.
	 */
	@Override
	public void createControl(Composite parent) {
		parentControl = parent;
		
		permanentControl = new Composite(parentControl, SWT.NONE);
		permanentControl.setLayout(new FillLayout());
		
		updateContentPage();
	}

	public void setContentProvider(IPageBookContentProvider contentProvider){
		this.contentProvider = contentProvider;
		updateContentPage();
	}

	private void updateContentPage() {
		// Does nothing until createControl has run, and nothing once the outer composite is
		// disposed.
		if(permanentControl != null && !permanentControl.isDisposed()){
			
			// The old content is disposed first, so only one child ever fills the FillLayout.
			if(contentControl != null){
				contentControl.dispose();
				contentControl = null;
			}
			
			if(contentProvider != null){
				contentControl = contentProvider.createControl(permanentControl);
			
			}else{
				contentControl = new Composite(permanentControl, SWT.NONE);
				((Composite)contentControl).setLayout(new FillLayout());

				Label msgLabel = new Label((Composite)contentControl, 16576);
				msgLabel.setText(getNoContentDefinedInThisContextMessage());
				
			}
			// Lays the composite out again so the newly created child is sized to it.
			permanentControl.layout();
		}
	}


	protected abstract String getNoContentDefinedInThisContextMessage();


	@Override
    public Object getAdapter(Class adapter) {
		return pageBookMgr.getAdapterForPage(adapter);
	}

}
