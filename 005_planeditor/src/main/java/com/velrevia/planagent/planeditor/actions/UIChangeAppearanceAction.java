/*
 * Checkbox action that applies an appearance state to the current selection in the page's window.
 * run asks EditorActionProvider for selection info for the button type, and AppearanceUtil turns
 * that info plus currentState into a command. The command is executed under a wait cursor.
 * Subclasses replace the state with setState before calling run.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.draw2d.Cursors;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class UIChangeAppearanceAction extends Action {

	private final IAppearanceButtonDecoration buttonType;
	private Object currentState;
	private IWorkbenchPage workbenchPage;
	
	public UIChangeAppearanceAction(IWorkbenchPage workbenchPage, String actionID, String text, Object state, IAppearanceButtonDecoration buttonType) {
		super(text, Action.AS_CHECK_BOX);
		this.setId(actionID);
		this.workbenchPage = workbenchPage;
		this.currentState = state;
		this.buttonType = buttonType;		
	}
	
	
	public void run() {
		// Without a page nothing happens; subclasses construct with a null page until init
		// supplies one.
		if(workbenchPage != null){			
			IWorkbenchWindow window = workbenchPage.getWorkbenchWindow();
			
			AppearanceUtil.SelectionInfoProvider selectionInfoProvider = EditorActionProvider.getCurrentSelectionInfo(window, buttonType);
			ExecutableCommand command = AppearanceUtil.getCommand(selectionInfoProvider, buttonType, this.currentState); 
			// A null command means there is nothing to apply for the current selection.
			if (command != null) {
				window.getShell().setCursor(Cursors.WAIT);
				command.execute();
				window.getShell().setCursor(Cursors.ARROW);
			}	
		}
	}


	protected IWorkbenchPage getWorkbenchPage() {
		return workbenchPage;
	}


	public void setState(Object state) {
		this.currentState = state;
	}


	public void setWorkbenchPage(IWorkbenchPage workbenchPage) {
		this.workbenchPage = workbenchPage;		
	}	
}
