/*
 * Toolbar button with a drop-down menu for the line width of selected elements. Its menu holds one
 * CILineWidth item, and the button shows a width taken from the selection.
 */
package com.velrevia.planagent.planeditor.actions;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UILineWidth extends AbstractUIAppearanceButtonWithMenu {
	private final CILineWidth lineWidthContributionItem;

	public UILineWidth(IWorkbenchPage workbenchPage) {
		// The initial state is the Double 0.5 and the label is empty.
		super(workbenchPage, LineWidthDecoration.getInstance(), "", new Double(0.5)); //$NON-NLS-1$
		lineWidthContributionItem = new CILineWidth(workbenchPage);
	}
	
	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(lineWidthContributionItem);
		lineWidthContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		if(!selectedStates.isEmpty()){
			// Selected states must be Double values; the first one the iterator returns is shown
			// and any others are ignored.
			Double firstSize = (Double) selectedStates.iterator().next();
			super.setState(selectionInfoProvider, firstSize);
		}
	}
}
