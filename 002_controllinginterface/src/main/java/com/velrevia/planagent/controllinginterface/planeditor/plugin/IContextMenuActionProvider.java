/*
 * Supplies context menu actions for a given ContextMenuContext, as an untyped list.
 */
package com.velrevia.planagent.controllinginterface.planeditor.plugin;

import java.util.List;

public interface IContextMenuActionProvider {
	List<?> getActions(ContextMenuContext contextMenuContext);
}
