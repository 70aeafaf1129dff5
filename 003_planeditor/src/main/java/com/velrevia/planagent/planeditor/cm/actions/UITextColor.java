/*
 * A toolbar button with a drop-down menu for the text color of the selected plan objects. The
 * constructor registers the button with the text-color decoration and INIT_COLOR as the starting
 * state, and creates one CITextColor contribution item that fillMenu places in the drop-down. On
 * each selection change the button refreshes. updateStateFromSelection then shows the color the
 * selected objects share, or INIT_COLOR if they differ.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonWithMenu;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.cm.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UITextColor extends AbstractUIAppearanceButtonWithMenu {

	/**
	 * The one contribution item whose entries make up the drop-down menu; it is created once per
	 * button and added again on each fillMenu call.
	 */
	private final CITextColor textColorContributionItem;

	public UITextColor(IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextColorDecoration.getInstance(), Messages.getString("UITextColor.Line_Color"), CITextColorConstantsAndMaps.INIT_COLOR); //$NON-NLS-1$

		this.textColorContributionItem = new CITextColor(workbenchPage);
	}

	protected Menu fillMenu(MenuManager dropDownMenuManager, Control parent) {
		Menu menu = dropDownMenuManager.createContextMenu(parent);

		dropDownMenuManager.add(textColorContributionItem);
		// The menu is created first so the contribution item has a widget to fill; -1 is passed as
		// the index.
		textColorContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	public void selectionChanged(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		refresh(selectionInfoProvider);
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		// When the selection reports no states the method sets nothing, so the button keeps
		// whatever it showed before.
		Set<Object> states = selectionInfoProvider.getSelectedStates();

		// Set color, which is identical for all selected objects, otherwise INIT_COLOR
		if (states.isEmpty() == false) {
			// The first color seen becomes the reference that every later color is compared with.
			Color commonColor = null;
			boolean foundDifferentStates = false;

			Iterator<?> it = states.iterator();
			while (it.hasNext()) {
				Color nextColor = (Color) it.next();

				if (commonColor == null) {
					commonColor = nextColor;
				} else {
					// Colors are compared with equalsColor, not equals; the loop stops at the
					// first mismatch. Example: red, red, blue sets the flag at blue.
					if (nextColor.equalsColor(commonColor) == false) {
						foundDifferentStates = true;
						break;
					}
				}
			}

			// A single selected object, or several with equal colors, shows that color; a mixed
			// selection shows INIT_COLOR.
			if (foundDifferentStates == false) {
				super.setState(selectionInfoProvider, commonColor);
			} else {
				super.setState(selectionInfoProvider, CITextColorConstantsAndMaps.INIT_COLOR);
			}
		}
	}

}
