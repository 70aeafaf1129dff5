/*
 * Toolbar button with a drop-down menu for the marker at the start of selected lines, with an
 * empty label and LineMarker.NONE as its initial state. Its menu holds one CILineStartMarker item.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UILineStartMarker extends AbstractUIAppearanceButtonWithMenu {
	private final CILineStartMarker lineStartMarkerContributionItem;

	public UILineStartMarker(IWorkbenchPage workbenchPage) {
		super(workbenchPage, LineStartMarkerDecoration.getInstance(), "", LineMarker.NONE); //$NON-NLS-1$
		lineStartMarkerContributionItem = new CILineStartMarker(workbenchPage);
	}
	
	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(lineStartMarkerContributionItem);
		lineStartMarkerContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		if(!selectedStates.isEmpty()){
			// Shows whichever marker the set's iterator returns first, without checking that the
			// other selected lines agree; nothing happens for an empty selection.
			LineMarker firstStyle = (LineMarker) selectedStates.iterator().next();
			super.setState(selectionInfoProvider, firstStyle);
		}
	}
}
