/*
 * Builds the context-menu action list for GUI plan elements. Each call constructs fresh instances
 * of the six GUI element actions from the given context and keeps only those whose interested
 * check accepts that same context. They are returned in a fixed order: radio-button create and
 * delete, check-box create and delete, then the two expand-icon state setters.
 */
package com.velrevia.planagent.planeditor.gui.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.IContextMenuActionProvider;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuActionProvider implements IContextMenuActionProvider {
	public List<?> getActions(ContextMenuContext context) {
		// A new list is made per call, so callers may keep or change it; it stays empty when no
		// action is interested.
		List<Object> actions = new ArrayList<Object>();

		// Each action is built before it is asked about interest, so constructor work such as
		// setting text, tooltip and id runs even for actions that are then dropped.
		UICreateGUIRadioButtonActiveSupplementAction createRadioButtonActiveSupplementAction = new UICreateGUIRadioButtonActiveSupplementAction(context);
		if (createRadioButtonActiveSupplementAction.interested(context)) {
			actions.add(createRadioButtonActiveSupplementAction);
		}
		
		UIDeleteGUIRadioButtonActiveSupplementAction deleteRadioButtonActiveSupplementAction = new UIDeleteGUIRadioButtonActiveSupplementAction(context);
		if (deleteRadioButtonActiveSupplementAction.interested(context)) {
			actions.add(deleteRadioButtonActiveSupplementAction);
		}
		
		UICreateGUICheckBoxActiveSupplementAction createCheckBoxActiveSupplementAction = new UICreateGUICheckBoxActiveSupplementAction(context);
		if (createCheckBoxActiveSupplementAction.interested(context)) {
			actions.add(createCheckBoxActiveSupplementAction);
		}
		
		UIDeleteGUICheckBoxActiveSupplementAction deleteCheckBoxActiveSupplementAction = new UIDeleteGUICheckBoxActiveSupplementAction(context);
		if (deleteCheckBoxActiveSupplementAction.interested(context)) {
			actions.add(deleteCheckBoxActiveSupplementAction);
		}
		
		UISetGUIExpandIconExpandedAction setExpandItemExpandedAction = new UISetGUIExpandIconExpandedAction(context);
		if (setExpandItemExpandedAction.interested(context)) {
			actions.add(setExpandItemExpandedAction);
		}
		
		UISetGUIExpandIconNotExpandedAction setExpandItemNotExpandedAction = new UISetGUIExpandIconNotExpandedAction(context);
		if (setExpandItemNotExpandedAction.interested(context)) {
			actions.add(setExpandItemNotExpandedAction);
		}	
		
		return actions;
	}
}
