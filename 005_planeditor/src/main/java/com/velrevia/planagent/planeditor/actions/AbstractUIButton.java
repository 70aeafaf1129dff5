/*
 * Base for editor toolbar buttons that track the active editor's selection and plan model. Part
 * events re-register the button as a listener on the active editor's selection provider and on its
 * PMPlan model-change manager, then recompute enablement. Selection changes, model changes and run
 * all follow the same order: build a selection info through createSelectionInfoProvider, let
 * updateStateFromSelection derive the state, then refresh. setState raises refreshPending and
 * refresh clears it, and the assertions require the flag to be clear when each entry point
 * returns.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootListener;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootMgrRO;
import com.velrevia.planagent.planmodel.implementation.PMPlan;

import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;

public abstract class AbstractUIButton<SelectionInfoProviderType, ButtonDecoration> extends Action implements IPartListener,
ISelectionChangedListener, IModelChangeRootListener {

	protected final IWorkbenchPage workbenchPage;
	protected final ButtonDecoration buttonType;
	/**
	 * The provider this button currently listens to, kept so the listener can be removed after the
	 * active editor has changed.
	 */
	protected ISelectionProvider registeredSelectionProvider = null;
	private Object state;
	/**
	 * True between a state or selection change and the next refresh; the public entry points
	 * assert that it is false on entry and on exit.
	 */
	private boolean refreshPending;

	/**
	 * The selected states seen at the last refresh or state update; modelChangesFired compares
	 * against them to skip recomputing when nothing changed.
	 */
	private Set<Object> recentlySelectedStates = null;

	/**
	 * AbstractUIButton.
	 * 
	 * @param workbenchPage
	 * @param buttonDecoration
	 * @param style the action style
	 * @param menuText
	 * @param initState
	 */
	public AbstractUIButton(IWorkbenchPage workbenchPage, ButtonDecoration buttonDecoration, int style, String menuText, Object initState) {
		super(menuText, style);

		assert workbenchPage != null : "workbenchPage is null";
		assert buttonDecoration != null : "buttonType is null";

		this.workbenchPage = workbenchPage;
		this.buttonType = buttonDecoration;

		setText(menuText);
		
		// setState runs against the selection present at construction and raises the pending flag;
		// the refresh at the end clears it after the listeners are registered.
		SelectionInfoProviderType currentSelectionInfo = getCurrentSelectionInfo();
		
		setState(currentSelectionInfo, initState);
		workbenchPage.addPartListener(this);
		registerToSelectionProvider();
		registerToModelChangeMgr();
		refresh(currentSelectionInfo);

		assert !refreshPending;
	}

	public void dispose() {
		// part listeners are removed in "disposeUIAppearanceButton()"
		unregisterFromSelectionProvider();
		unregisterFromModelChangeMgr();
	}

	public void disposeUIAppearanceButton() {
		workbenchPage.removePartListener(this);
		unregisterFromModelChangeMgr();
		unregisterFromSelectionProvider();
	}

	public void aboutTofireModelChanges(Set<? extends IModelChangeRO> modelChanges) {
	}

	public final void modelChangesFired(Set<? extends IModelChangeRO> modelChanges) {
		assert !refreshPending;
		
		SelectionInfoProviderType selectionInfoProvider = getCurrentSelectionInfo();
		
		// If the selected states are unchanged, for example {true} before and {true} now, the
		// state is not recomputed and normally no refresh follows; a null set always triggers
		// recomputation.
		if(getSelectedStates(selectionInfoProvider) != null){
			if(!getSelectedStates(selectionInfoProvider).equals(this.recentlySelectedStates)){
				updateStateFromSelection(selectionInfoProvider);
				this.recentlySelectedStates = getSelectedStates(selectionInfoProvider);
			}
		} else {
			updateStateFromSelection(selectionInfoProvider);	
			this.recentlySelectedStates = null;
		}

		// The flag is raised here only if the update above called setState, so enablement is
		// recomputed only when the state changed.
		if (refreshPending) {
			refresh(selectionInfoProvider);
		}

		assert !refreshPending;
	}

	protected abstract SelectionInfoProviderType createSelectionInfoProvider(ButtonDecoration buttonType, ISelection selection);
	protected abstract Set<Object> getSelectedStates(SelectionInfoProviderType selectionInfoProvider);
	protected abstract boolean isEnabled(SelectionInfoProviderType selectionInfoProvider, ButtonDecoration buttonType, Object state);
	protected abstract ImageDescriptor getButtonImageDescriptor(ButtonDecoration buttonType, Object state);
	protected abstract String getToolTipText(ButtonDecoration buttonType, Object state);

	/**
	 * Activating, bringing to top and opening all re-register against whichever editor is active
	 * now, because both the selection provider and the plan come from that editor.
	 */
	public void partActivated(IWorkbenchPart part) {
		registerToSelectionProvider();
		registerToModelChangeMgr();
		refresh(getCurrentSelectionInfo());
	}

	public void partBroughtToTop(IWorkbenchPart part) {
		registerToSelectionProvider();
		registerToModelChangeMgr();
		refresh(getCurrentSelectionInfo());
	}

	public void partClosed(IWorkbenchPart part) {
		// The model listener is removed from the plan of the editor that is active at this moment.
		unregisterFromSelectionProvider();
		unregisterFromModelChangeMgr();
		refresh(getCurrentSelectionInfo());
	}

	public void partDeactivated(IWorkbenchPart part) {
		unregisterFromSelectionProvider();
		unregisterFromModelChangeMgr();
		refresh(getCurrentSelectionInfo());
	}

	public void partOpened(IWorkbenchPart part) {
		registerToSelectionProvider();
		registerToModelChangeMgr();
		refresh(getCurrentSelectionInfo());
	}

	@Override
	public final void run() {
		assert !refreshPending;

		apply();
		
		// The selection is read again after apply, so the state and enablement reflect the model
		// as changed by the command.
		SelectionInfoProviderType selectionInfoProvider = getCurrentSelectionInfo();
		updateStateFromSelection(selectionInfoProvider);
		refresh(selectionInfoProvider);

		assert !refreshPending;
	}

	public final void selectionChanged(SelectionChangedEvent event) {
		assert !refreshPending;
	
		// The flag is raised before delegating, so an overriding selectionChanged must end with
		// refresh to leave it cleared, as the exit assertion requires.
		refreshPending = true;
	
		SelectionInfoProviderType selectionInfoProvider = getCurrentSelectionInfo();
		
		selectionChanged(selectionInfoProvider);
		
		assert !refreshPending;
	}

	/**
	 * 
	 * This method is called after a displayed action selection changed.
	 * 
	 * Overwrite selectionChanged(SelectionInfoProviderType selectionInfoProvider) in order to interpret the selection.
	 * Call updateStateFromSelection(selectionInfoProvider) and refresh() at the end of an overwritten selectionChanged method.
	 * 
	 * @param selectionInfoProvider
	 */
	public void selectionChanged(SelectionInfoProviderType selectionInfoProvider) {
		updateStateFromSelection(selectionInfoProvider);
		refresh(selectionInfoProvider);
	}


	protected SelectionInfoProviderType getCurrentSelectionInfo() {
		// With no active editor the selection stays null, and the subclass builds its info
		// provider from a null selection.
		ISelection currentSelection = null;
		ISelectionProvider selectionProvider = getCurrentSelectionProvider();
		if (selectionProvider != null) {
			currentSelection = selectionProvider.getSelection();
		}
		
		return createSelectionInfoProvider(buttonType, currentSelection);
	}


	/**
	 * refresh must be called after every direct or indirect selection change or state change
	 */
	protected void refresh(SelectionInfoProviderType selectionInfoProvider) {
		boolean enabled = isEnabled(selectionInfoProvider, buttonType, state);
		setEnabled(enabled);
		this.recentlySelectedStates = getSelectedStates(selectionInfoProvider);
		refreshPending = false;
	}

	protected Object getState() {
		return state;
	}

	protected void setState(SelectionInfoProviderType selectionInfoProvider, Object state) {
		assert selectionInfoProvider != null;
		
		this.state = state;

		setImageDescriptor(getButtonImageDescriptor(buttonType, state));
		setHoverImageDescriptor(getButtonImageDescriptor(buttonType, state));

		setToolTipText(getToolTipText(buttonType, state));
		
		// Switching enabled off and then on forces a real change of the enabled value, so JFace
		// fires the enabled property events; the button stays enabled until the following refresh
		// recomputes it.
		setEnabled(false);
		setEnabled(true);
		
		refreshPending = true;
	}

	protected void updateStateFromSelection(SelectionInfoProviderType selectionInfoProvider) {
		assert selectionInfoProvider != null;
	}

	protected void apply() {
		SelectionInfoProviderType selectionInfo = getCurrentSelectionInfo();
		apply(selectionInfo, buttonType, this.state);
	}
	
	protected abstract void apply(SelectionInfoProviderType selectionInfo, ButtonDecoration buttonType, Object state);

	private IEditorPart getActiveEditor() {
		return getPage().getActiveEditor();
	}
	
	private ISelectionProvider getCurrentSelectionProvider() {
		// Only the active editor's site is asked for a selection provider; selections in other
		// kinds of parts are not seen.
		ISelectionProvider currentSelectionProvider = null;
	
		IEditorPart activeEditor = getActiveEditor();
		if (activeEditor != null) {
			currentSelectionProvider = activeEditor.getEditorSite().getSelectionProvider();
		}
		return currentSelectionProvider;
	}

	private IWorkbenchPage getPage() {
		return workbenchPage;
	}

	private void registerToModelChangeMgr(){		
		// Removing first keeps this listener from being added twice to the same manager when
		// several part events arrive in a row.
		unregisterFromModelChangeMgr();
		
		IEditorPart activeEditor = getActiveEditor();
		if (activeEditor != null) {
			PMPlan pmPlan = activeEditor.getAdapter(PMPlan.class);

			if (pmPlan != null) {
				IModelChangeRootMgrRO modelChangeManager = pmPlan.getModelChangeRootMgrRO();
				modelChangeManager.addModelChangeRootListener(this);
			}
		}
	}


	private void registerToSelectionProvider() {
		// The old provider is released before the new one is looked up, so at most one provider
		// holds this listener at a time.
		unregisterFromSelectionProvider();
		
		ISelectionProvider newSelectionProvider = getCurrentSelectionProvider();
		if(newSelectionProvider != null) {
			newSelectionProvider.addSelectionChangedListener(this);
			registeredSelectionProvider = newSelectionProvider;
		}
	}


	private void unregisterFromModelChangeMgr(){		
		IEditorPart activeEditor = getActiveEditor();
		if (activeEditor != null) {
			PMPlan pmPlan = activeEditor.getAdapter(PMPlan.class);

			if (pmPlan != null) {
				IModelChangeRootMgrRO modelChangeManager = pmPlan.getModelChangeRootMgrRO();
				modelChangeManager.removeModelChangeRootListener(this);
			}
		}
	}


	private void unregisterFromSelectionProvider() {
		if (registeredSelectionProvider != null) {
			registeredSelectionProvider.removeSelectionChangedListener(this);		
			registeredSelectionProvider = null;
		}
	}

}
