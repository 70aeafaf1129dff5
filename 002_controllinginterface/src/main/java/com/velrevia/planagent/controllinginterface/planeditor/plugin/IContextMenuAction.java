package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import org.eclipse.jface.action.IAction;

/**
 * A menu action that names the group it should be placed in.
 */
public interface IContextMenuAction extends IAction {
	/**
	 * @return: The id of the group the action should be added to. The id is the uid of a group defined in IContextMenuGroupIDs.
	 */
	public String getPreferedMenuGroup();
	public boolean interested(ContextMenuContext context);
}
