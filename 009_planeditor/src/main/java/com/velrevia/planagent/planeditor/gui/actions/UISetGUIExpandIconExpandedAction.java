/*
 * Context-menu action that puts an expand icon into the expanded state. It passes its localized
 * label, description and fixed identifier to the abstract superclass, and steers the superclass
 * through doExpand.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.gui.Messages;

public class UISetGUIExpandIconExpandedAction extends UIAbstractSetGUIExpandIconStateAction {

	public UISetGUIExpandIconExpandedAction(ContextMenuContext actionParameters) {
		super(
			actionParameters,
			Messages.getString("UISetGUIExpandIconExpandedAction.Set_Expanded"), //$NON-NLS-1$
			Messages.getString("UISetGUIExpandIconExpandedAction.Sets_Expanded"), //$NON-NLS-1$
			"de.plans.fmca.planagent.planeditor.gui.actions.uisetguiexpandiconexpanded" //$NON-NLS-1$
		);
	}

	/**
	 * Returning true is the only difference from the not-expanded sibling action, whose doExpand
	 * returns false.
	 */
	protected boolean doExpand() {
		return true;
	}

}
