/*
 * Toolbar button with a drop-down menu for the fill color of selected plan elements. The menu
 * holds a single CIFillColor contribution item, and the button's shown state follows the fill
 * colors of the current selection.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.FillColor;
import com.velrevia.planagent.planeditor.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UIFillColor extends AbstractUIAppearanceButtonWithMenu {
	private final CIFillColor fillColorContributionItem;

	public UIFillColor(IWorkbenchPage workbenchPage) {
		super(workbenchPage, FillColorDecoration.getInstance(), Messages.getString("UIFillColor.Fill_Color"), CIFillColorConstantsAndMaps.INIT_COLOR); //$NON-NLS-1$
		fillColorContributionItem = new CIFillColor(workbenchPage);
	}

	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(fillColorContributionItem);
		fillColorContributionItem.fill(menu, -1);

		return menu;
	}
	
	@Override
	public void selectionChanged(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		// Each selection change is passed on to refresh with the new selection info.
		refresh(selectionInfoProvider);
	}
	
	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		// An empty selection leaves the current state as it is.
		if(!selectedStates.isEmpty()){
			FillColor fillColor = null;
			boolean allStatesAreTheSame = true;
			Iterator<Object> allStates = selectedStates.iterator();
			while (allStates.hasNext()){
				// Every selected state must be a FillColor, otherwise this cast throws
				// ClassCastException.
				FillColor color = (FillColor) allStates.next(); 
				if(fillColor == null){
					fillColor = color;
				} else {
					// Colors are compared with equalsFillColor, and the loop stops at the first
					// mismatch.
					if(!color.equalsFillColor(fillColor)){
						allStatesAreTheSame = false;
						break;
					}
				}
			}
			if(allStatesAreTheSame){
				super.setState(selectionInfoProvider, fillColor);
			} else {
				// Mixed colors, for example one red and one blue element, show INIT_COLOR instead
				// of either one.
				super.setState(selectionInfoProvider, CIFillColorConstantsAndMaps.INIT_COLOR);
			}
		}
	}
}
