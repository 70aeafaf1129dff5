/*
 * Generic drop-down button that registers itself as its own menu creator. It answers both menu
 * requests by handing a new MenuManager to the subclass's fillMenu, using the parent menu's shell
 * as the Control when the menu is nested.
 */
package com.velrevia.planagent.planeditor.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public abstract class AbstractUIButtonWithMenu <SelectionInfoProviderType, ButtonDecoration> extends AbstractUIButton<SelectionInfoProviderType, ButtonDecoration> implements IMenuCreator  {

	public AbstractUIButtonWithMenu(IWorkbenchPage workbenchPage, ButtonDecoration buttonType, String menuText, Object initState) {
		// The drop-down style is fixed here, so callers choose only the page, decoration, text and
		// initial state.
		super(workbenchPage, buttonType, Action.AS_DROP_DOWN_MENU, menuText, initState);
		setMenuCreator(this);
	}

	public Menu getMenu(Control parent) {
		MenuManager menuManager = new MenuManager();
		Menu menu = fillMenu(menuManager, parent);
		return menu;
	}

	public Menu getMenu(Menu parent) {
		MenuManager menuManager = new MenuManager();
		Menu menu = fillMenu(menuManager, parent.getShell());
		return menu;
	}
	
	protected abstract Menu fillMenu(MenuManager menuManager, Control parent);
	
}
