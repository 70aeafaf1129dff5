/*
 * Command state that mirrors ActionParameterStorage's bending flag, so a toggle menu entry can
 * show it. It registers as a parameter listener on construction and re-reads the flag on every
 * parameter change, whichever parameter changed. It unregisters in dispose.
 */
package com.velrevia.planagent.planeditor.menu.handlers;

import com.velrevia.planagent.planeditor.ActionParameterStorage;
import com.velrevia.planagent.planeditor.IActionParameterListener;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import org.eclipse.core.commands.State;

public class EditSwitchBendingCommandState extends State implements IActionParameterListener {
	
	public EditSwitchBendingCommandState() {
		ActionParameterStorage.getInstance().addParameterListener(this);
		// Sets the initial value, since the listener only reports later changes.
		update();
	}
	
	@Override
	public void dispose() {
		ActionParameterStorage.getInstance().removeParameterListener(this);
		super.dispose();
	}

	public void actionParameterChanged(ActionParameters actionParameter) {
		update();		
	}
	
	private void update() {
		setValue(ActionParameterStorage.getInstance().isBendingActive());
	}

}
