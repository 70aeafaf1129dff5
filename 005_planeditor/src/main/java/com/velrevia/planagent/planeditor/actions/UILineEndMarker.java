/*
 * Toolbar button with a drop-down menu for the marker at the end of selected lines, with an empty
 * label and LineMarker.NONE as its starting state. The menu holds one CILineEndMarker item, and
 * the button shows a marker taken from the selection.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.lib.graphics.linemarkers.LineMarker;

import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UILineEndMarker extends AbstractUIAppearanceButtonWithMenu {
	private final CILineEndMarker lineEndMarkerContributionItem;

	public UILineEndMarker(IWorkbenchPage workbenchPage) {
		super(workbenchPage, LineEndMarkerDecoration.getInstance(), "", LineMarker.NONE); //$NON-NLS-1$
		lineEndMarkerContributionItem = new CILineEndMarker(workbenchPage);
	}
	
	@Override
	protected Menu fillMenu(MenuManager menuManager, Control parent) {
		Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(lineEndMarkerContributionItem);
		lineEndMarkerContributionItem.fill(menu, -1);

		return menu;
	}

	@Override
	protected void updateStateFromSelection(AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();
		if(!selectedStates.isEmpty()){
			// Only the first state the set's iterator yields is shown, with no check that the
			// others match; an empty set leaves the state unchanged.
			LineMarker firstStyle = (LineMarker) selectedStates.iterator().next();
			super.setState(selectionInfoProvider, firstStyle);
		}
	}
}
