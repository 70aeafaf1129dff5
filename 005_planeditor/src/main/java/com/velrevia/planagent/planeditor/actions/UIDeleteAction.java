/*
 * Deletes the selected plan edit parts by wrapping the whole selection in a delete request and
 * letting the edit part found from the first selected item produce the command. calculateEnabled
 * and run both rebuild that command from the current selection through getCommand. The action is
 * therefore enabled exactly when a command exists and can execute.
 */
package com.velrevia.planagent.planeditor.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.TargetFinder;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;

public class UIDeleteAction extends AbstractUIAction {
	public static final String ID = ActionFactory.DELETE.getId();
	
	public UIDeleteAction(IWorkbenchPart part) {
		super(part);
	}

	public UIDeleteAction(ContextMenuContext context) {
		super(context);
	}

	@Override
	protected void init() {
		super.init();
		setText(Messages.getString("UIDeleteAction.Delete"));
		setToolTipText(Messages.getString("UIDeleteAction.Deletes_the_current_selection"));
		setId(ActionFactory.DELETE.getId());

		// The delete icons come from the workbench reached through the part's site, so init needs
		// a workbench part that has a site.
		ISharedImages sharedImages = getWorkbenchPart().getSite().getWorkbenchWindow().getWorkbench().getSharedImages();
		setImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		setDisabledImageDescriptor(sharedImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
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
		// An empty selection yields a null command, which calculateEnabled turns into false.
		if (items.size() > 0) {
			RQDelete request = new RQDelete(items);

			PEPlanEditPart item = items.get(0);
			// The request carries every selected item, but only the first one is used to look up
			// the target; a target that does not understand the request also leaves the command
			// null.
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
