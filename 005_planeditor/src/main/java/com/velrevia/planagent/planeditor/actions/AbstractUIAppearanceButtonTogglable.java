/*
 * Check-box button whose checked state follows the selection: after each selection update it is
 * checked only if at least one state is selected and every selected state is Boolean true. For
 * example, {true, true} checks it, while {true, false} or an empty set unchecks it.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.planeditor.actions.AppearanceUtil.SelectionInfoProvider;

import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;

public class AbstractUIAppearanceButtonTogglable extends AbstractUIAppearanceButton {	
	public AbstractUIAppearanceButtonTogglable(IWorkbenchPage workbenchPage,
			IAppearanceButtonDecoration buttonType, String text, Boolean initState) {
		super(workbenchPage, buttonType, Action.AS_CHECK_BOX, text, initState);
	}

	@Override
	protected void updateStateFromSelection(SelectionInfoProvider selectionInfoProvider) {
		Set<Object> selectedStates = selectionInfoProvider.getSelectedStates();

		boolean all90 = true;

		for (Object object: selectedStates){
			Boolean isBold = (Boolean) object;
			if (isBold == false) {
				all90 = false;
			}
		}

		if (selectedStates.isEmpty()) {
			all90 = false;
		}

		super.setState(selectionInfoProvider, all90);
	    super.setChecked(all90);
	}
}
