/*
 * Base for plan editor actions. Actions read the selection from their own provider if set,
 * otherwise from the workbench selection service. The selection is reduced to PEPlanEditPart
 * objects, which must all share one command context. Commands run through CommandExecuter on the
 * part's command stack with a wait cursor. The shell is cached and refreshed whenever the
 * workbench part changes. getCommandContext relies on getSelectedPEPlanEditParts having been
 * called first, because that call caches the context.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.commands.CommandExecuter;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Cursors;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIAction extends WorkbenchPartAction {

	/**
	 * Set only by getSelectedPEPlanEditParts and kept until the next such call, so it can lag
	 * behind the current selection.
	 */
	private ICommandContext commandContext = null;
	private ISelectionProvider provider;
	private Shell shell;


	protected AbstractUIAction(final IWorkbenchPart part) {
		super(part);
		updateShell(part);
	}

	/**
	 * A null part clears the shell.
	 */
	private void updateShell(final IWorkbenchPart part) {
		if(part != null){
			shell = part.getSite().getShell();
		} else {
			shell = null;
		}
	}

	protected AbstractUIAction(final ContextMenuContext context) {
		super(context.getWorkbenchPart());
		// Context constructors install the context's selection provider; the null check is an
		// assertion only, and a null provider falls back to the selection service.
		shell = context.getWorkbenchPart().getSite().getShell();

		assert context.getSelectionProvider() != null : "selectionProvider is null";
		this.setSelectionProvider(context.getSelectionProvider());
	}

	protected AbstractUIAction(final ContextMenuContext context, final int style) {
		super(context.getWorkbenchPart(), style);
		shell = context.getWorkbenchPart().getSite().getShell();

		assert context.getSelectionProvider() != null : "selectionProvider is null";
		this.setSelectionProvider(context.getSelectionProvider());
	}

	public void setSelectionProvider(final ISelectionProvider provider) {
		this.provider = provider;
	}

	protected final ISelection getSelection() {
		final ISelection selection;

		if (provider != null ) {
			selection = provider.getSelection();
		} else {
			// Without a provider the workbench window's current selection is used, which may come
			// from a different part.
			selection = this.getWorkbenchPart().getSite().getWorkbenchWindow().getSelectionService().getSelection();
		}

		return selection;
	}

	protected final List<PEPlanEditPart> getSelectedPEPlanEditParts() {		
		final ISelection selection = getSelection();
		final PEPlanEditPartsAndCommandContext pePlanEditPartsAndCommandContext = getSelectedPlanEditPartsAndCommandContext(selection);
		// Caches the common command context as a side effect for later getCommandContext calls.
		commandContext = pePlanEditPartsAndCommandContext.getCommandContext();
		return pePlanEditPartsAndCommandContext.getPePlanEditParts();
	}

	/**
	 * Same filtering as the instance method, but leaves any cached command context untouched.
	 */
	public static List<PEPlanEditPart> getSelectedPEPlanEditParts(final ISelection selection) {		
		final PEPlanEditPartsAndCommandContext planEditPartsAndCommandContext = getSelectedPlanEditPartsAndCommandContext(selection);
		return planEditPartsAndCommandContext.getPePlanEditParts();		
	}

	public static class PEPlanEditPartsAndCommandContext {
		
		private final List<PEPlanEditPart> pePlanEditParts;
		private final ICommandContext commandContext;

		private PEPlanEditPartsAndCommandContext(final List<PEPlanEditPart> pePlanEditParts, final ICommandContext commandContext) {
			super();
			this.pePlanEditParts = pePlanEditParts;
			this.commandContext = commandContext;
		}

		public List<PEPlanEditPart> getPePlanEditParts() {
			return pePlanEditParts;
		}

		public ICommandContext getCommandContext() {
			return commandContext;
		}
	}
	
	/**
	 * A selection that is not an IStructuredSelection yields an empty list. Contexts are compared
	 * by identity: parts A and B sharing one context keep both, while A and B from two contexts
	 * give an empty list and a null context.
	 */
	public static PEPlanEditPartsAndCommandContext getSelectedPlanEditPartsAndCommandContext(final ISelection selection) {		
		final List<?> selectedObjects;

		if(selection instanceof IStructuredSelection) {
			final List<?> typedSelectedObjects = ((IStructuredSelection) selection).toList();
			selectedObjects = typedSelectedObjects;
		} else {
			selectedObjects = Collections.emptyList();
		}

		final List<PEPlanEditPart> planEditParts = new ArrayList<>();

		for(final Object currentElement : selectedObjects) {
			if(currentElement instanceof PEPlanEditPart){
				planEditParts.add((PEPlanEditPart) currentElement);
			}
		}

		// edit parts from different command contexts yield an empty result
		ICommandContext commandContext;
		if(!planEditParts.isEmpty()) {
			final Iterator<PEPlanEditPart> i = planEditParts.iterator();
			commandContext = i.next().getCommandContext();
			while(i.hasNext()) {
				if(i.next().getCommandContext() != commandContext) {
					planEditParts.clear();
					commandContext = null;							
					break;
				}
			}
		} else {
			commandContext = null;
		}
	
		return new PEPlanEditPartsAndCommandContext(planEditParts, commandContext);
	}
	
	/**
	 * Returns false unless the list has exactly one element. That element is cast to
	 * PEPlanEditPart, so any other type throws ClassCastException; the loop therefore runs at most
	 * once.
	 */
	protected static <Type> boolean modelListHasOneElementOfType(final List<? super Type> list, final Class<Type> type) {

		assert list != null : "object list is null";
		if(list.size() != 1) {
			return false;
		}

		boolean containsType = false;

		for(Iterator<? super Type> i = list.iterator(); !containsType && i.hasNext();) {
			final PEPlanEditPart pEPlanEditPart = (PEPlanEditPart) i.next();
			final Object modelObject = pEPlanEditPart.getModel();

			containsType |= type.isAssignableFrom(modelObject.getClass());
		}
		return containsType;
	}

	protected ICommandContext getCommandContext() {
		// With assertions enabled, the second check re-reads the selection and refreshes
		// commandContext as a side effect.
		assert commandContext != null : "getSelectedObjects was not called";
		assert ! this.getSelectedPEPlanEditParts().isEmpty() : "getSelectedObjects is empty";
		return commandContext;
	}

	protected void execute(final Command command) {
		// The wait cursor stays on the cached shell while the command stack executes the command.
		getShell().setCursor(Cursors.WAIT);
		CommandExecuter.execute(getCommandStack(), command);
		getShell().setCursor(Cursors.ARROW);
	}

	protected Shell getShell() {
		return shell;
	}

	@Override
	protected void setWorkbenchPart(final IWorkbenchPart part) {
		// Keeps the cached shell in step with the part, and clears it when the part is null.
		super.setWorkbenchPart(part);
		updateShell(part);
	}

}
