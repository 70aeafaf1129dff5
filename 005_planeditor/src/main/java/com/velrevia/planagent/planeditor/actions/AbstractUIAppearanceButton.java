/*
 * Binds the generic button base to appearance settings. The editor selection is wrapped in an
 * AppearanceUtil.SelectionInfoProvider built with the decoration. One AppearanceUtil.getCommand
 * lookup both decides whether the button is enabled and supplies the command that runs on click.
 * Image and tooltip come straight from the decoration for the current state.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.actions.AppearanceUtil.SelectionInfoProvider;

import java.util.Set;

import org.eclipse.draw2d.Cursors;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;

public class AbstractUIAppearanceButton extends AbstractUIButton<AppearanceUtil.SelectionInfoProvider, IAppearanceButtonDecoration> {

	public AbstractUIAppearanceButton(IWorkbenchPage workbenchPage, IAppearanceButtonDecoration buttonDecoration, int style, String menuText, Object initState) {
		super(workbenchPage, buttonDecoration, style, menuText, initState);
	}

	@Override
	protected boolean isEnabled(SelectionInfoProvider selectionInfoProvider, IAppearanceButtonDecoration buttonDecoration, Object state) {
		// Enabled exactly when a command can be built for this selection, decoration and state; no
		// command means there is nothing to change.
		ExecutableCommand command = AppearanceUtil.getCommand(selectionInfoProvider, buttonDecoration, state);
		boolean enabled = command != null;
		return enabled;
	}

	@Override
	protected ImageDescriptor getButtonImageDescriptor(IAppearanceButtonDecoration buttonDecoration, Object state) {
		return buttonDecoration.getButtonImageDescriptor(state);
	}

	@Override
	protected String getToolTipText(IAppearanceButtonDecoration buttonDecoration, Object state) {
		return buttonDecoration.getToolTipText(state);

	}

	@Override
	protected void apply(SelectionInfoProvider selectionInfo, IAppearanceButtonDecoration buttonDecoration, Object state) {
		ExecutableCommand command = AppearanceUtil.getCommand(selectionInfo, buttonDecoration, state);
		if (command != null) {
			// The shell shows the wait cursor while the command runs and is set back to the arrow
			// afterwards; when no command is available, nothing happens.
			workbenchPage.getWorkbenchWindow().getShell().setCursor(Cursors.WAIT);
			command.execute();
			workbenchPage.getWorkbenchWindow().getShell().setCursor(Cursors.ARROW);
		}
	}

	@Override
	protected SelectionInfoProvider createSelectionInfoProvider(IAppearanceButtonDecoration buttonDecoration, ISelection selection) {
		return new AppearanceUtil.SelectionInfoProvider(buttonDecoration, selection);
	}

	@Override
	protected Set<Object> getSelectedStates(SelectionInfoProvider selectionInfoProvider) {
		return selectionInfoProvider.getSelectedStates();
	}
}
