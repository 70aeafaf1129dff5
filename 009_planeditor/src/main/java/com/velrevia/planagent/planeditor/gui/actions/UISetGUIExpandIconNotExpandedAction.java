/*
 * Context-menu action that puts an expand icon into the not-expanded state. It hands its localized
 * label, description and fixed identifier to the abstract superclass and selects the state through
 * doExpand.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.gui.Messages;

public class UISetGUIExpandIconNotExpandedAction extends UIAbstractSetGUIExpandIconStateAction {

	public UISetGUIExpandIconNotExpandedAction(ContextMenuContext actionParameters){
		super(
				actionParameters,
			Messages.getString("UISetGUIExpandIconNotExpandedAction.Set_NotExpanded"), //$NON-NLS-1$
			Messages.getString("UISetGUIExpandIconNotExpandedAction.Sets_NotExpanded"), //$NON-NLS-1$
			"de.plans.fmca.planagent.planeditor.gui.actions.uisetguiexpandiconnotexpanded" //$NON-NLS-1$
		);
	}

	/**
	 * Returning false is the only difference from the expanded sibling action, whose doExpand
	 * returns true.
	 */
	protected boolean doExpand() {
		return false;
	}

}
