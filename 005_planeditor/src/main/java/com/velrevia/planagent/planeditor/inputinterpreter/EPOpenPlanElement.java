/*
 * Handles "edit" requests in open mode that carry exactly one plan element. For those it targets
 * the host and returns an open command built by IIUtilities with the host's command context. Any
 * other edit request gets a null command and a null target. Non-edit requests use the default
 * target and understanding, but getCommand returns null for them.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPOpenPlanElement extends AbstractEditPolicy {
	public final static String PLANELEMENTNAME_EDIT_ROLE="planelement_edit_role";
	
	@Override
	public Command getCommand(Request request) {
		Command returnCommand = null;

		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			
			ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();
			// mode 1: open the element
			if (rqEdit.getItems().size() == 1 && rqEdit.getMode() == RQEdit.MODE_OPEN ) {
				EditPart ep = (EditPart) rqEdit.getItems().get(0);
				// An item that is not a PEPlanElement also leaves the command null, which matches
				// the same check in getTargetEditPart.
				if(ep instanceof PEPlanElement){
					returnCommand = IIUtilities.createCMOpenCommand((PEPlanElement) ep, commandContext);
				}
			}
		}

		return returnCommand;
	}

	
	@Override
	public EditPart getTargetEditPart(Request request) {
		// This starts as null, so edit requests that fail the checks below get no target from this
		// policy.
		EditPart returnEditPart=null;
		
	    if ("edit".equals(request.getType())) {
	    	assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			
			if(rqEdit.getItems().size() == 1 && rqEdit.getMode() == RQEdit.MODE_OPEN && rqEdit.getItems().get(0) instanceof PEPlanElement){
				EditPart host = getHost();
				assert host instanceof PEPlanEditPart;

				returnEditPart = host;
			}			
		} else {
			returnEditPart = super.getTargetEditPart(request);
		}

		return returnEditPart;
	}
	
	
	@Override
	public boolean understandsRequest(Request req) {
		boolean understands=false;

		// Every edit request is claimed here, even the ones that getCommand and getTargetEditPart
		// then answer with null.
		if ("edit".equals(req.getType())) {
			understands= true;
		}else{		
			understands= super.understandsRequest(req);
		}
		return understands;
	}
}
