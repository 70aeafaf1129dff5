/*
 * Menu item that flips the shared edge-bending flag in ActionParameterStorage, with the Ctrl/Cmd+R
 * accelerator.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.ActionParameterStorage;
import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;

public class UIBendingSwitcherMenuAction extends Action {

	/**
	 * Same ID as the toolbar variant of this toggle.
	 */
	private static final String id= "de.plans.fmca.planagent.planeditor.actions.bendingswitcheraction"; //$NON-NLS-1$

	public UIBendingSwitcherMenuAction() {
		setId(id);
		setText(Messages.getString("UIBendingSwitcherAction.edgeBending")); //$NON-NLS-1$
		setImageDescriptor(ResourceLoader.getImageDescriptor("bending.gif", FMCAPlanEditorPlugin.getDefault())); //$NON-NLS-1$
		setAccelerator(SWT.MOD1 | 'R');
	}

	@Override
	public void run() {
		// The flag lives in the shared storage rather than here, so the toolbar action, a
		// registered parameter listener, is notified of this change too.
		ActionParameterStorage.getInstance().setIsBendingActive(!ActionParameterStorage.getInstance().isBendingActive());
	}

}
