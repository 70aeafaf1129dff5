/*
 * Finds the selection in the active editor of a workbench window and asks AppearanceUtil whether
 * one appearance button decoration yields a command for it. The static getCurrentSelectionInfo
 * walks from the window to the active page, the active editor, the editor site and then its
 * selection provider. A null at any step leaves the selection null rather than failing. The result
 * is always wrapped in a SelectionInfoProvider together with the button type.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

public class EditorActionProvider {

    private final IWorkbenchWindow workbenchWindow;
    private final IAppearanceButtonDecoration buttonType;

    public EditorActionProvider(
            final IWorkbenchWindow workbenchWindow,
            final IAppearanceButtonDecoration buttonType) {
        super();

        // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
        // stored unchecked.
        assert workbenchWindow != null : "WorkbenchWindow is null"; //$NON-NLS-1$
        assert buttonType != null : "buttonType is null"; //$NON-NLS-1$

        this.workbenchWindow = workbenchWindow;
        this.buttonType = buttonType;
    }

    /**
     * Enabled exactly when AppearanceUtil.getCommand finds a command for the selection, this
     * provider's decoration and the given state; the command itself is discarded here.
     */
    public boolean testEnabled(
            final AppearanceUtil.SelectionInfoProvider selectionInfo,
            final Object state) {

        ExecutableCommand command = AppearanceUtil.getCommand(selectionInfo, this.buttonType, state);
        boolean enabled = command != null;
        return enabled;
    }

    /**
     * Delegates to the static form, using the window and decoration fixed at construction.
     */
    public AppearanceUtil.SelectionInfoProvider getCurrentSelectionInfo() {
        return getCurrentSelectionInfo(this.workbenchWindow, this.buttonType);
    }

    public static AppearanceUtil.SelectionInfoProvider getCurrentSelectionInfo(
            final IWorkbenchWindow workbenchWindow,
            final IAppearanceButtonDecoration buttonType) {

        ISelection currentSelection = null;
        ISelectionProvider selectionProvider = getCurrentSelectionProvider(workbenchWindow);
        if (selectionProvider != null) {
            currentSelection = selectionProvider.getSelection();
        }

        return new AppearanceUtil.SelectionInfoProvider(
                buttonType, currentSelection);
    }

    private static ISelectionProvider getCurrentSelectionProvider(
            final IWorkbenchWindow workbenchWindow) {

        ISelectionProvider currentSelectionProvider = null;
        IEditorPart activeEditor = getActiveEditor(workbenchWindow);
        if (activeEditor != null) {
            currentSelectionProvider = activeEditor.getEditorSite().getSelectionProvider();
        }
        return currentSelectionProvider;
    }

    private static IEditorPart getActiveEditor(
            final IWorkbenchWindow workbenchWindow) {

        IWorkbenchPage page = workbenchWindow.getActivePage();

        if (page != null) {
            return page.getActiveEditor();
        }
        return null;
    }
}
