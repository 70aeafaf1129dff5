/*
 * Turns an edit request on one selected plan element into a rename command for that element, which
 * IIUtilities builds. understandsRequest accepts every edit, getTargetEditPart sends a
 * single-element edit to the host, and the host, which must be a PEPlanEditPart, supplies the
 * command context.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPEditNameOnPlanElement extends AbstractEditPolicy {
	/**
	 * Unlike the supplement policies, this method checks no supplement and no model object. Any
	 * lone PEPlanElement gives a rename command, while an empty or multiple selection, or a
	 * non-edit request, gives null.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;
		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;

			// The host is cast for every edit request, before the selection is looked at.
			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);
				if (ep instanceof PEPlanElement) {
					returnCommand = IIUtilities.createCMRenameCommand((PEPlanElement) ep, commandContext);
				}
			}
		}
		return returnCommand;
	}

	@Override
	public EditPart getTargetEditPart(final Request request) {
		EditPart returnEditPart = null;

		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit editRequest = (RQEdit) request;

			// The same test as in getCommand, so whenever the host is the target, a rename command
			// follows. Edit requests that fail the test get a null target.
			if (editRequest.getItems().size() == 1 && editRequest.getItems().get(0) instanceof PEPlanElement) {
				final EditPart host = this.getHost();
				assert host instanceof PEPlanEditPart;

				returnEditPart = host;
			}
		} else {
			returnEditPart = super.getTargetEditPart(request);
		}

		return returnEditPart;
	}

	@Override
	public boolean understandsRequest(final Request req) {
		boolean understands = false;

		// Every edit request is accepted, whatever it selects, and getTargetEditPart and
		// getCommand do the real filtering.
		if ("edit".equals(req.getType())) {
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}

		return understands;
	}
}
