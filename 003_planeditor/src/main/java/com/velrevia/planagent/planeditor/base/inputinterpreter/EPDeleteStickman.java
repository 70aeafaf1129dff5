/*
 * Builds a command that removes the stickman supplement of a plan element when a delete request
 * selects exactly that stickman. understandsRequest takes every delete, getTargetEditPart sends a
 * single-stickman delete to the host, and getCommand builds the command from the host's command
 * context. Requests of other types go to the base class in all three methods.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.base.commands.CMDeleteStickman;
import com.velrevia.planagent.planeditor.base.edit.PEGraphicalSupplementStickman;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithStickmanSupplementRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPDeleteStickman extends AbstractEditPolicy {
	public static final String DELETE_STICKMAN_ROLE = "DELETE_STICKMAN_ROLE";

	/**
	 * Unlike getCommand in the text supplement policies, a request that is not a delete falls
	 * through to the base class instead of giving null.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;

		if ("delete".equals(request.getType())) {
			// No assertion comes before this cast, so a delete request that is not an RQDelete
			// fails here with a ClassCastException.
			final RQDelete rqEdit = (RQDelete) request;

			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementStickman) {
					final IPMPlanObjectRO pmStickman = ((PEGraphicalSupplementStickman) ep).getPMPlanObject();
					if (pmStickman.getPlanElementRO() instanceof IPMPlanElementWithStickmanSupplementRO) {
						final IPMPlanElementWithStickmanSupplementRO pmPlanElement = (IPMPlanElementWithStickmanSupplementRO) pmStickman.getPlanElementRO();
						// The stickman must be the one that its own plan element holds. A stickman
						// object that is not that element's stickman gives no command.
						if (pmPlanElement.getStickmanRO() == pmStickman) {
							returnCommand = new CMDeleteStickman(pmPlanElement, commandContext);
						}
					}
				}
			}
		} else {
			returnCommand = super.getCommand(request);
		}

		return returnCommand;
	}

	@Override
	public EditPart getTargetEditPart(final Request request) {
		EditPart returnEditPart = null;

		if ("delete".equals(request.getType())) {
			final RQDelete deleteRequest = (RQDelete) request;

			// Any lone PEGraphicalSupplementStickman makes the host the target, whether or not
			// getCommand later accepts it.
			if (deleteRequest.getItems().size() == 1 && deleteRequest.getItems().get(0) instanceof PEGraphicalSupplementStickman) {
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

		if ("delete".equals(req.getType())) {
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}

		return understands;
	}
}
