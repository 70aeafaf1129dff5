/*
 * Toolbar button with a drop-down menu for the line color of selected plan elements. The menu
 * holds one CILineColor contribution item, and the button shows the line color that the selection
 * has in common.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planeditor.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UILineColor extends AbstractUIAppearanceButtonWithMenu {
	private final CILineColor lineColorContributionItem;

	public UILineColor(IWorkbenchPage workbenchPage) {
		super(workbenchPage, LineColorDecoration.getInstance(), Messages.getString("UILineColor.Line_Color"), CILineColorConstantsAndMaps.INIT_COLOR); //$NON-NLS-1$
		lineColorContributionItem = new CILineColor(workbenchPage);
	}

	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(lineColorContributionItem);
		lineColorContributionItem.fill(menu, -1);

		return menu;
	}
	
	@Override
	public void selectionChanged(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		// Each selection change is handed to refresh with the new selection info.
		refresh(selectionInfoProvider);
	}
	
	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		// With nothing selected the shown state is left unchanged.
		if(!selectedStates.isEmpty()){
			Color selectedColor = null;
			boolean allStatesAreTheSame = true;
			Iterator<Object> allStates = selectedStates.iterator();
			while (allStates.hasNext()){
				// Every selected state must be a Color, otherwise this cast throws
				// ClassCastException.
				Color color = (Color) allStates.next(); 
				if(selectedColor == null){
					selectedColor = color;
				} else {
					// equalsColor decides sameness, and the first difference ends the scan.
					if(!color.equalsColor(selectedColor)){
						allStatesAreTheSame = false;
						break;
					}
				}
			}
			if(allStatesAreTheSame){
				super.setState(selectionInfoProvider, selectedColor);
			} else {
				// When the colors differ, say two lines with different colors, the button falls
				// back to INIT_COLOR.
				super.setState(selectionInfoProvider, CILineColorConstantsAndMaps.INIT_COLOR);
			}
		}
	}
}
