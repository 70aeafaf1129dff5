package com.velrevia.planagent.planeditor.dialogs;

import de.plans.lib.util.Logger;

import java.util.List;

import org.eclipse.swt.widgets.Shell;

/**
 * Carries the parent shell and the selection for opening a dialog. Both are stored as given.
 */
public class DialogContext {

	private static final Logger logger = Logger.getLogger(DialogContext.class);

	final private List selection;
	final private Shell parent;
	
	/**
	 * Creates a dialog context.
	 * 
	 * @param parent		the shell to use as the dialog's parent.
	 * @param selection	the list of selected objects.
	 */
	public DialogContext(final Shell parent, final List selection) {
		
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("DialogContext(Shell parent = " + parent + ", List selection = " + selection + ") - start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		
		// Null is rejected only when assertions are enabled. Otherwise a null is stored and
		// returned later.
		assert parent != null : "parent is null"; //$NON-NLS-1$
		assert selection != null : "selection is null"; //$NON-NLS-1$
		
		this.parent = parent;
		this.selection = selection;
		
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("DialogContext(Shell, List) - end"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the shell that should be used as the dialog's parent.
	 * 
	 * @return	the shell given when this dialog context was created.
	 */
	public Shell getParent() {
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("getParent() - start"); //$NON-NLS-1$
		}
		
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("getParent() - end - return value = " + parent); //$NON-NLS-1$
		}
		return parent;
	}

	/**
	 * Returns the list of selected objects.
	 * 
	 * @return	the list given when this dialog context was created.
	 */
	public List getSelection() {
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("getSelection() - start"); //$NON-NLS-1$
		}
		
		if(DialogContext.logger.isTraceEnabled()) {
			DialogContext.logger.trace("getSelection() - end - return value = " + selection); //$NON-NLS-1$
		}
		// Returns the caller's list itself, so changes by either side are visible to the other.
		return selection;
	}
}
