/*
 * A toolbar button with a drop-down menu for the text size of the selected plan objects, starting
 * from INIT_TEXT_SIZE with an empty label. fillMenu builds the drop-down from a single CITextSize
 * contribution item. On each update the button shows the size reported first for the selection,
 * and it gives no sign when the selected sizes differ.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonWithMenu;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UITextSize extends AbstractUIAppearanceButtonWithMenu {

	/**
	 * Created once per button; fillMenu adds it to the drop-down manager and has it fill the new
	 * menu.
	 */
	private final CITextSize textSizeContributionItem;

	public UITextSize(IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextSizeDecoration.getInstance(), "", CITextSizeConstantsAndMaps.INIT_TEXT_SIZE); //$NON-NLS-1$

		this.textSizeContributionItem = new CITextSize(workbenchPage);
	}

	protected Menu fillMenu(MenuManager dropDownMenuManager, Control parent) {
		Menu menu = dropDownMenuManager.createContextMenu(parent);

		dropDownMenuManager.add(textSizeContributionItem);
		textSizeContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		// An empty state set leaves the displayed size unchanged, because setState is skipped.
		Set<Object> states = selectionInfoProvider.getSelectedStates();

		// Show the size of the first selected object
		if (states.isEmpty() == false) {
			// States are expected to be Double values, so another type would throw a
			// ClassCastException here; with mixed sizes, the first one the iterator returns wins.
			Double nextSize = (Double) states.iterator().next();
			super.setState(selectionInfoProvider, nextSize);
		}
	}

}
