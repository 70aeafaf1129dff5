/*
 * Toolbar button with a drop-down menu for text alignment, built on TextAlignmentDecoration. A
 * CITextAlignmment contribution item created for the same workbench page supplies the menu. When
 * the selection changes, the button shows the alignment the selected elements share, or
 * CITextAlignmment.initAlignment if they differ.
 */
package com.velrevia.planagent.planeditor.cm.actions;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planeditor.actions.AbstractUIAppearanceButtonWithMenu;
import com.velrevia.planagent.planeditor.actions.AppearanceUtil;
import com.velrevia.planagent.planeditor.cm.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchPage;

public class UITextAlignment extends AbstractUIAppearanceButtonWithMenu {
	
	private final CITextAlignmment textAlignmentContributionItem;

	public UITextAlignment(final IWorkbenchPage workbenchPage) {
		super(workbenchPage, TextAlignmentDecoration.getInstance(), Messages.getString("UITextAlignment.Align_Text"), CITextAlignmment.initAlignment); //$NON-NLS-1$
		textAlignmentContributionItem = new CITextAlignmment(workbenchPage); 
	}

	@Override
	protected Menu fillMenu(final MenuManager menuManager, final Control parent) {
		final Menu menu = menuManager.createContextMenu(parent);
		menuManager.add(textAlignmentContributionItem);
		textAlignmentContributionItem.fill(menu, -1);
		return menu;
	}

	@Override
	protected void updateStateFromSelection(final AppearanceUtil.SelectionInfoProvider selectionInfoProvider) {
		final Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();

		// An empty selection leaves the state unchanged. Each state is compared with the first one
		// using equalsAlignment. If two alignments differ, the loop stops at the first mismatch
		// and the state resets to initAlignment; a single state is used as it is.
		if(!selectedStates.isEmpty()){
			Alignment commonAlignment = null;
			boolean allStatesAreTheSame = true;
			final Iterator<Object> allStates = selectedStates.iterator();
			while (allStates.hasNext()) {
				final Alignment alignment = (Alignment) allStates.next();
				if(commonAlignment == null){
					commonAlignment = alignment ;
				} else if(! alignment.equalsAlignment(commonAlignment)){
					allStatesAreTheSame = false;
					break;
				}
			}
			if(allStatesAreTheSame){
				super.setState(selectionInfoProvider,  commonAlignment);
			} else{
				super.setState(selectionInfoProvider,  CITextAlignmment.initAlignment);
			}
		}
	
	}

}
