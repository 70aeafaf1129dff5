/*
 * Builds the editor's GEF actions, registers them in one lazily created ActionRegistry, and files
 * their IDs into three groups so callers can refresh each group on its own. The stack group holds
 * undo, redo and the align actions, the property group holds save, and the selection group holds
 * clipboard, delete, z-order and align actions. installActions and installViewerActions both
 * create actions and then refresh the property and stack groups. The selection group is refreshed
 * only through updateSelectionActions. removeActions disposes the shared registry.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public class ActionMgr {
	private final IEditorPart facade;
	/**
	 * Null until installViewerActions stores a viewer in it.
	 */
	GraphicalViewer viewer = null;

	/**
	 * Created on the first getActionRegistry call, so the create, update and dispose paths all
	 * share the same registry.
	 */
	private ActionRegistry actionRegistry;

	/**
	 * These lists hold action IDs, not actions, and updateActions resolves them through the
	 * registry. One ID may sit in two lists: each align action is in both the selection and the
	 * stack list.
	 */
	private final List selectionActions;
	private final List stackActions;
	private final List propertyActions;

	public ActionMgr(final IEditorPart facade) {
		selectionActions = new ArrayList();
		stackActions = new ArrayList();
		propertyActions = new ArrayList();

		assert facade != null : "facade is null";
		this.facade = facade;

	}

	/**
	 * Only the property and stack groups are refreshed here. Calling this twice appends every ID
	 * again, so later refreshes would visit each action twice.
	 */
	public void installActions(final int mode) {
		createActions(mode);

		updatePropertyActions();
		updateStackActions();
	}

	public void installViewerActions(final int mode, final GraphicalViewer newViewer) {
		assert newViewer != null;
		// The viewer is stored before createViewerActions runs, so that step can use it.
		viewer = newViewer;
		createViewerActions(mode);

		updatePropertyActions();
		updateStackActions();
	}

	public void changeMode(final int mode) {

	}

	/**
	 * The field still points at the disposed registry afterwards, so a later getActionRegistry
	 * returns that same instance rather than a new one.
	 */
	public void removeActions() {
		getActionRegistry().dispose();
	}

	public ActionRegistry getActionRegistry() {
		if (actionRegistry == null) {
			actionRegistry = new ActionRegistry();
		}

		return actionRegistry;
	}

	private void createActions(final int mode) {
		final ActionRegistry registry = getActionRegistry();

		// Undo and redo depend on the command stack, so they go in the stack group.
		IAction action = new UndoAction(facade);
		registry.registerAction(action);
		getStackActions().add(action.getId());

		action = new RedoAction(facade);
		registry.registerAction(action);
		getStackActions().add(action.getId());

		action = new SaveAction(facade);
		registry.registerAction(action);
		getPropertyActions().add(action.getId());

		action = new UIClipboardAction(facade, UIClipboardAction.CUT);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UIClipboardAction(facade, UIClipboardAction.COPY);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UIClipboardAction(facade, UIClipboardAction.PASTE);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		// Print and select-all are registered but not added to any group, so none of the update
		// methods refresh them.
		action = new UIPrintAction(facade);
		registry.registerAction(action);

		action = new UISelectAllAction(facade);
		registry.registerAction(action);

		action = new UIDeleteAction(facade);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UIToFrontPlanElementsAction(facade);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UIToBackPlanElementsAction(facade);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		action = new UIToBackToContainerPlanElementsAction(facade);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());

		// Six align variants use the codes 1, 2, 4, 8, 16 and 32. CIAlignPlanElements looks them
		// up by the same codes through UIAlignPlanElementsAction.getID. They depend on both the
		// selection and the stack.
		action = new UIAlignPlanElementsAction(facade, 1);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

		action = new UIAlignPlanElementsAction(facade, 2);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

		action = new UIAlignPlanElementsAction(facade, 4);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

		action = new UIAlignPlanElementsAction(facade, 8);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

		action = new UIAlignPlanElementsAction(facade, 16);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

		action = new UIAlignPlanElementsAction(facade, 32);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		getStackActions().add(action.getId());

	}

	private void createViewerActions(final int mode) {

	}

	private List getPropertyActions() {
		return propertyActions;
	}

	private List getSelectionActions() {
		return selectionActions;
	}

	private List getStackActions() {
		return stackActions;
	}

	public void updatePropertyActions() {
		updateActions(getPropertyActions());
	}

	public void updateStackActions() {
		updateActions(getStackActions());
	}

	public void updateSelectionActions() {
		updateActions(getSelectionActions());
	}

	/**
	 * Each ID is looked up in the registry, and update is called only on UpdateAction instances.
	 * An ID with no registered action yields null, which fails the instanceof test and is skipped.
	 */
	private void updateActions(final List actionIds) {
		final ActionRegistry registry = getActionRegistry();
		IAction action;
		for (final Iterator i = actionIds.iterator(); i.hasNext();) {
			action = registry.getAction(i.next());
			if (action instanceof UpdateAction)
				((UpdateAction) action).update();
		}
	}
}
