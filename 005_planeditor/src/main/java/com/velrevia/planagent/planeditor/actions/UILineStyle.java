/*
 * Toolbar button with a drop-down menu for the line style of selected elements, starting at
 * LineStyle.SOLID with an empty label. Its menu holds one CILineStyle item built from the
 * workbench page.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linestyles.LineStyle;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UILineStyle extends AbstractUIAppearanceButtonWithMenu {
	private CILineStyle lineStyleContributionItem = new CILineStyle();

	public UILineStyle(IWorkbenchPage workbenchPage) {
		super(workbenchPage, LineStyleDecoration.getInstance(), "", LineStyle.SOLID); //$NON-NLS-1$
		// Replaces the field's initial no-argument CILineStyle with one bound to the workbench
		// page; this is the item fillMenu adds.
		lineStyleContributionItem = new CILineStyle(workbenchPage);
	}
	
	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(lineStyleContributionItem);
		lineStyleContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		if(!selectedStates.isEmpty()){
			// The first style from the set's iterator becomes the shown state even if other
			// selected elements differ; an empty set changes nothing.
			LineStyle firstStyle = (LineStyle) selectedStates.iterator().next();
			super.setState(selectionInfoProvider, firstStyle);
		}
	}
}
