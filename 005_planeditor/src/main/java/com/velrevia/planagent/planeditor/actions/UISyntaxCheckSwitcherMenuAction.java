package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.FMCAPlanEditorPlugin;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.check.ICheckMgr;

import de.plans.lib.eclipse.ResourceLoader;

import org.eclipse.gef.ui.actions.WorkbenchPartAction;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbenchPart;

public class UISyntaxCheckSwitcherMenuAction extends WorkbenchPartAction {

	private static final String	id= "de.plans.fmca.planagent.planeditor.actions.syntaxcheckswitcheraction";
	

	public UISyntaxCheckSwitcherMenuAction(IWorkbenchPart workbenchPart) {
		super(workbenchPart);
		
		setId(id);
		setText(Messages.getString("UISyntaxCheckSwitcherAction.syntaxCheck"));
		setImageDescriptor(ResourceLoader.getImageDescriptor("syntaxwarning.gif", FMCAPlanEditorPlugin.getDefault()));
		
		setAccelerator(SWT.MOD1 | 'I');
	}


	public void run() {
		ICheckMgr checkMgr = getWorkbenchPart().getAdapter(ICheckMgr.class);
		// If the part has no check manager, run does nothing.
		if(checkMgr != null) checkMgr.setSyntaxCheckEnabled(!checkMgr.isSyntaxCheckEnabled());
	}

	@Override
	protected boolean calculateEnabled() {
		ICheckMgr checkMgr = getWorkbenchPart().getAdapter(ICheckMgr.class);
		if(checkMgr != null) return true;
		return false;
	}

}
