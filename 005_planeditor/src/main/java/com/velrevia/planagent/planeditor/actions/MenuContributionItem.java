/*
 * Base class for menus that build their items at run time for one appearance button decoration,
 * which each subclass names through getButtonType. It obtains the workbench page and an
 * EditorActionProvider for that decoration lazily, from the active workbench window. Its helpers
 * then read the current selection info, test whether a state can be applied, and collect the
 * states already selected. When no window is active, the provider stays null; the helpers then
 * report the action as disabled and return an empty list of states.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public abstract class MenuContributionItem extends CompoundContributionItem {

	private IWorkbenchPage workbenchPage;
	/**
	 * Built for the decoration returned by getButtonType; it stays null until a workbench window
	 * is available.
	 */
	private EditorActionProvider actionProvider;

	public MenuContributionItem() {
		super();
	}

	public MenuContributionItem(final String id) {
		super(id);
	}

	/**
	 * getButtonType is called from this constructor, before a subclass's own fields are set, so it
	 * must not depend on them. A null page leaves both fields null, and they are filled later by
	 * the lazy getters.
	 */
	public MenuContributionItem(final IWorkbenchPage workbenchPage) {
		if (workbenchPage != null) {
			this.workbenchPage = workbenchPage;
			actionProvider = new EditorActionProvider(workbenchPage.getWorkbenchWindow(), getButtonType());
		}
	}
	
	protected abstract IAppearanceButtonDecoration getButtonType();
	
	/**
	 * On first use the provider is built for the active workbench window. If there is no such
	 * window, null is returned and creation is tried again on the next call.
	 */
	protected EditorActionProvider getActionProvider() {
		if(actionProvider == null) {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					actionProvider  = new EditorActionProvider(window, getButtonType());
				}
			}
		}
		return actionProvider;
	}
	
	/**
	 * On first use the page is taken from the active window. If there is no active window or page,
	 * null is returned and the lookup is repeated on the next call.
	 */
	protected IWorkbenchPage getWorkbenchPage() {
		if(workbenchPage == null) {
			final IWorkbench workbench = PlatformUI.getWorkbench();
			if (workbench != null) {
				final IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				if (window != null) {
					workbenchPage = window.getActivePage();
				}
			}
		}
		return workbenchPage;
	}
	
	/**
	 * Returns null when no action provider can be obtained.
	 */
	protected AppearanceUtil.SelectionInfoProvider getCurrentSelectionInfoOrNull() {
		AppearanceUtil.SelectionInfoProvider selectionInfo;
		EditorActionProvider actionProv = getActionProvider();
		if (actionProv != null) {
			selectionInfo = actionProv.getCurrentSelectionInfo();
		} else {
			selectionInfo = null;
		}
		return selectionInfo;
	}
	
	/**
	 * Returns false for null selection info; otherwise the provider decides whether the given
	 * state can be applied to the selection.
	 */
	protected boolean isActionEnabled(final AppearanceUtil.SelectionInfoProvider selectionInfo, final Object state) {
		boolean enabled = false;
		if (selectionInfo != null) {
			enabled = getActionProvider().testEnabled(selectionInfo, state);
		}
		return enabled;
	}
	
	/**
	 * Returns a new list on every call, empty when the selection info is null, so callers can
	 * change it freely.
	 */
	protected ArrayList<Object> getSelectedStates(final AppearanceUtil.SelectionInfoProvider selectionInfo) {
		ArrayList<Object> selectedStates = new ArrayList<Object>();		
		if (selectionInfo != null) {			
			selectedStates.addAll(selectionInfo.getSelectedStates());
		}	
		return selectedStates;
	}

}
