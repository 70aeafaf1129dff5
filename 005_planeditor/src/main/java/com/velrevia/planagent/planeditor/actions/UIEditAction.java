/*
 * Starts editing the selected plan edit parts by wrapping the selection in an RQEdit request and
 * asking the edit part found from the first selected item for a command. The action is enabled
 * only when that command exists and can execute. calculateEnabled and run rebuild the command from
 * the current selection each time.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.TargetFinder;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class UIEditAction extends AbstractUIAction {

	public static final String ID = ActionFactory.RENAME.getId();

	public UIEditAction(IWorkbenchPart part) {
		super(part);
	}

	public UIEditAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		setText(Messages.getString("UIEditAction.Edit"));
		setToolTipText(Messages.getString("UIEditAction.Edits_the_current_selection"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		Command cmd = getCommand(getSelectedPEPlanEditParts());
		if (cmd == null)
			return false;
		return cmd.canExecute();
	}

	protected Command getCommand(java.util.List<PEPlanEditPart> items) {
		assert items != null;

		Command command = null;
		// An empty selection gives a null command and so a disabled action; a target that does not
		// understand the request does the same.
		if (items.size() > 0) {
			RQEdit request = new RQEdit(items, 2);

			PEPlanEditPart item = items.get(0);
			EditPart target = TargetFinder.getTargetAscending(item, request);
			if ((target != null) && (target.understandsRequest(request)))
				command = target.getCommand(request);
		}
		return command;
	}

	@Override
	public void run() {
		execute(getCommand(getSelectedPEPlanEditParts()));
	}
}
