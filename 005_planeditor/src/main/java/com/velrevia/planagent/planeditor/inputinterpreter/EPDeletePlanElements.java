/*
 * Turns "delete" and "cut" requests into a delete command over the request's items. IIUtilities
 * builds the command with the normal deletion mode and the host's command context, and cut yields
 * exactly the same command as delete. The host is cast to PEPlanEditPart without a check, so it
 * must be one. All other request types go to the AbstractEditPolicy defaults.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorControllerExtension;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQCut;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPDeletePlanElements extends AbstractEditPolicy {

	public EPDeletePlanElements() {
		super();
	}

	
	@Override
	public Command getCommand(Request request) {
		Command returnCommand;
		if ("delete".equals(request.getType())) {
			assert request instanceof RQDelete;
			RQDelete deleteRequest = (RQDelete) request;
			
			// This throws ClassCastException if the host is not a PEPlanEditPart.
			ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();
			
			List pEItems = deleteRequest.getItems();
			returnCommand = IIUtilities.createCMDeleteCommand(pEItems, IPlanEditorControllerExtension.PLANELEMENT_DELETIONMODE_NORMAL, commandContext);
		} else if ("cut".equals(request.getType())) {
			assert request instanceof RQCut;
			RQCut rqCut = (RQCut) request;

			ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();
			
			List pEItems = rqCut.getItems();
			// This returns directly instead of through returnCommand, but the caller receives the
			// same command either way.
			return IIUtilities.createCMDeleteCommand(pEItems, IPlanEditorControllerExtension.PLANELEMENT_DELETIONMODE_NORMAL, commandContext);
		} else {
			returnCommand = super.getCommand(request);
		}
		
		return returnCommand;
	}

	
	@Override
	public EditPart getTargetEditPart(Request request) {
		EditPart host = getHost();
		assert host instanceof PEPlanEditPart : "host is not instance of PEPlanEditPart";

		EditPart returnEditPart;
		if ("delete".equals(request.getType())) {
			// Delete requests are sent to the edit part that the host returns from getPEPlan, not
			// to the host itself.
			returnEditPart = ((PEPlanEditPart) host).getPEPlan();
		} else {
			returnEditPart = super.getTargetEditPart(request);
		}
		return returnEditPart;
	}
	

	@Override
	public boolean understandsRequest(Request req) {
		// Only "delete" is claimed here. "cut" goes to the superclass's answer, even though
		// getCommand handles it.
		if ("delete".equals(req.getType())) {
			return true;
		}

		return super.understandsRequest(req);
	}

	
}
