/*
 * Supplies a single italic toggle entry to a menu managed by MenuContributionItem. Each call to
 * getContributionItems fetches the current selection info and builds a new
 * UIChangeAppearanceAction carrying the italic ID, name and decoration, wrapped in an
 * ActionContributionItem. Enablement comes from the base class check against the initial state.
 * The checked mark is set only if the selection's italic states are all true.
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

public class CITextVariantItalic extends MenuContributionItem {

	/**
	 * Serves both as the state for the enabled check and as the state used to choose the button
	 * image, so the icon never changes with the checked flag.
	 */
	private static final Object initState = Boolean.FALSE;

	private static final String action_id_textstyle_italic = "com.velrevia.cockpitplanagent.editor.actions.textstyle.1.italic";
	private static final String action_name_textstyle_italic = "Italic";

	public CITextVariantItalic() {
		super();
	}

	public CITextVariantItalic(IWorkbenchPage workbenchPage) {
		super(workbenchPage);
	}

	protected IAppearanceButtonDecoration getButtonType() {
		return TextVariantItalicDecoration.getInstance();
	}

	private List<IContributionItem> constructContributionItems() {
		List<IContributionItem> items = new ArrayList<IContributionItem>();
		// May be null, as its name says; it is handed unchanged to the base class checks that
		// decide enablement and selected states.
		AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull = getCurrentSelectionInfoOrNull();
		ActionContributionItem actionContributionItem = constructActionContributionItem(action_id_textstyle_italic, action_name_textstyle_italic, currentSelectionInfoOrNull);
		items.add(actionContributionItem);
		return items;
	}

	private ActionContributionItem constructActionContributionItem(
			String actionID,
			String actionName,
			AppearanceUtil.SelectionInfoProvider currentSelectionInfoOrNull) {
		IWorkbenchPage workbenchPage = getWorkbenchPage();
		// A disabled action keeps checked at false without looking at the selected states.
		boolean enabled = isActionEnabled(currentSelectionInfoOrNull, initState);
		boolean checked = false;
		if (enabled) {
			ArrayList<Object> selectedStates = getSelectedStates(currentSelectionInfoOrNull);
			checked = isActionChecked(selectedStates);
		}
		IAction action = new UIChangeAppearanceAction(workbenchPage, actionID, actionName, new Boolean(checked), getButtonType());
		ImageDescriptor imageDescriptor = getButtonType().getButtonImageDescriptor(initState);
		action.setImageDescriptor(imageDescriptor);
		action.setEnabled(enabled);
		action.setChecked(checked);
		return new ActionContributionItem(action);
	}

	/**
	 * Any Boolean FALSE clears the result and non-Boolean entries are ignored. For example, [TRUE]
	 * gives true, [FALSE, TRUE] gives false, and [TRUE, "x"] gives true.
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
		// An empty list would otherwise return the starting true and mark italic as checked with
		// nothing selected.
		if (selectedStates.isEmpty()) {
			checked = false;
		}
		return checked;
	}

	/**
	 * Returns a fresh array holding the one italic entry, rebuilt from the selection each time it
	 * is called.
	 */
	protected IContributionItem[] getContributionItems() {
		List<IContributionItem> items = constructContributionItems();
		return items.toArray(new IContributionItem[items.size()]);
	}
}
