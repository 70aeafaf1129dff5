/*
 * Supplies a single bold toggle entry to a menu handled by MenuContributionItem. On every call to
 * getContributionItems it reads the current selection info and builds a fresh
 * UIChangeAppearanceAction with the bold ID, name and decoration, wrapped in an
 * ActionContributionItem. The base class decides whether the entry is enabled, checked against the
 * initial state. The entry shows as checked only when the selection's bold states are all true.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.actions.IAppearanceButtonDecoration;
import com.velrevia.planagent.planeditor.actions.MenuContributionItem;
import com.velrevia.planagent.planeditor.actions.UIChangeAppearanceAction;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

public class CITextVariantBold extends MenuContributionItem {

	/**
	 * Used both for the enabled check and to pick the button image, so the icon is always the
	 * image for this state, whatever the checked flag is.
	 */
	private static final Object initState = Boolean.FALSE;

	private static final String action_id_textstyle_bold = "com.velrevia.cockpitplanagent.editor.actions.textstyle.2.bold";
	private static final String action_name_textstyle_bold = "Bold";

	public CITextVariantBold() {
		super();
	}

	public CITextVariantBold(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	protected IAppearanceButtonDecoration getButtonType() {
		return TextVariantBoldDecoration.getInstance();
	}

	private List<IContributionItem> constructContributionItems() {
		List<IContributionItem> items = new ArrayList<IContributionItem>();
		ActionContributionItem actionContributionItem = constructActionContributionItem(action_id_textstyle_bold, action_name_textstyle_bold, getCurrentSelectionInfoOrNull());
		items.add(actionContributionItem);
		return items;
	}

	private ActionContributionItem constructActionContributionItem(
			String actionID,
			String actionName,
			AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull) {
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		// When the action is disabled, checked stays false and the selected states are never read.
		boolean enabled = isActionEnabled(currentSelectionInfoOrNull, initState);
		boolean checked = false;
		if (enabled) {
			ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
			checked = isActionChecked(selectedStates);
		}
		// The same checked value goes into the action both as its initial state argument and
		// through setChecked below.
		IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, actionName, new Boolean(checked), getButtonType());
		ImageDescriptor imageDescriptor = getButtonType().getButtonImageDescriptor(initState);
		action.setImageDescriptor(imageDescriptor);
		action.setEnabled(enabled);
		action.setChecked(checked);
		return new ActionContributionItem(action);
	}

	/**
	 * Starts from true and drops to false on any Boolean FALSE; entries that are not Booleans are
	 * skipped. For example, [TRUE, TRUE] gives true, [TRUE, FALSE] gives false, and a list holding
	 * only non-Boolean entries gives true.
	 */
	private boolean isActionChecked(ArrayList<Object> selectedStates) {
		boolean checked = true;
		for (Object state : selectedStates) {
			if (state instanceof Boolean) {
				Boolean selectedValue = (Boolean) state;
				if (!selectedValue.booleanValue()) {
					checked = false;
				}
			}
		}
		// Without this check an empty selection would keep the starting value true and show bold
		// as checked.
		if (selectedStates.isEmpty()) {
			checked = false;
		}
		return checked;
	}

	/**
	 * Builds a new one-element array on each call, so the entry reflects the selection at the
	 * moment the menu asks for it.
	 */
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItems();
		return items.toArray(new IContributionItem[items.size()]);
	}
}
