/*
 * Toolbar button with a drop-down menu for text rotation, built on TextAngleDecoration, with a
 * CITextAngle contribution item supplying the menu. When the selection changes, the button shows
 * the Integer angle the selected elements share, or CITextAngle.initAngle if they differ.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonWithMenu;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.cm.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UITextAngle extends AbstractUIAppearanceButtonWithMenu {
	
	private final CITextAngle textAngleContributionItem;

	public UITextAngle(final IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextAngleDecoration.getInstance(), Messages.getString("UITextAngle.Rotate_Text"), CITextAngle.initAngle); //$NON-NLS-1$
		textAngleContributionItem = new CITextAngle(workbenchPage); 
	}

	@Override
	protected Menu fillMenu(final MenuManager menuManager, final Control parent) {
		// Each call creates a new context menu and fills the contribution item into it with -1 as
		// the index.
		final Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(textAngleContributionItem);
		textAngleContributionItem.fill(menu, -1);
		return menu;
	}

	@Override
	protected void updateStateFromSelection(final AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		final Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();

		// An empty selection leaves the state unchanged. With selected states {30, 90} the loop
		// stops once it meets the second value and the state resets to initAngle; with only {45}
		// the button shows 45.
		if(!selectedStates.isEmpty()){
			Integer commonAngle = null;
			boolean allStatesAreTheSame = true;
			final Iterator<Object> allStates = selectedStates.iterator();
			while (allStates.hasNext()) {
				final Integer angle = (Integer) allStates.next();
				if(commonAngle == null){
					commonAngle = angle ;
				} else if(! angle.equals(commonAngle)){
					allStatesAreTheSame = false;
					break;
				}
			}
			if(allStatesAreTheSame){
				super.setState(selectionInfoProvider,  commonAngle);
			} else{
				super.setState(selectionInfoProvider,  CITextAngle.initAngle);
			}
		}
	
	}

}
