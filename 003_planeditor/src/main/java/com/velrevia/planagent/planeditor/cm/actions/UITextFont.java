/*
 * A toolbar button with a drop-down menu for the font of the selected plan objects, starting with
 * an empty label and "Arial". fillMenu builds the drop-down from a single CITextFont contribution
 * item. On each update the button shows the font of one selected object, with no sign that a mixed
 * selection holds other fonts.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonWithMenu;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UITextFont extends AbstractUIAppearanceButtonWithMenu
{

	/**
	 * Created once in the constructor and re-added to the drop-down each time fillMenu runs.
	 */
	private final CITextFont textFontContributionItem;

	public UITextFont(IWorkbenchPage workbenchPage)
	{
		super(workbenchPage, TextFontDecoration.getInstance(), "", "Arial"); //$NON-NLS-1$ //$NON-NLS-2$

		this.textFontContributionItem = new CITextFont(workbenchPage);
	}

	protected Menu fillMenu(MenuManager dropDownMenuManager, Control parent)
	{
		Menu menu = dropDownMenuManager.createContextMenu(parent);

		dropDownMenuManager.add(textFontContributionItem);
		textFontContributionItem.fill(menu ,-1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider)
	{
		// If the selection reports no states, setState is not called and the shown font stays as
		// it was.
		Set<Object> states = selectionInfoProvider.getSelectedStates();

		// Show the font of the first selected object
		if (states.isEmpty() == false)
		{
			// Whichever font the set's iterator returns first is shown; when selected objects use
			// different fonts, the others are ignored.
			String nextFont = (String) states.iterator().next();
			super.setState(selectionInfoProvider, nextFont);
		}
	}

}
