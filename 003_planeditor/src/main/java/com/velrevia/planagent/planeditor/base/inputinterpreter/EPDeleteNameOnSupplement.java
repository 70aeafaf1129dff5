/*
 * Handles a delete request for one graphical text supplement by building a command that removes
 * the name supplement of its plan element. understandsRequest accepts every delete,
 * getTargetEditPart routes a single-text delete to the host, and getCommand checks the selection
 * again before it builds the command. The host edit part must be a PEPlanEditPart, because its
 * command context is passed to the command.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.base.commands.CMDeleteNameSupplement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPDeleteNameOnSupplement extends AbstractEditPolicy {
	public static final String DELETE_NAME_SUPPLEMENT_ROLE = "DELETE_NAME_SUPPLEMENT_ROLE";

	/**
	 * The result is null unless the request is a delete, it holds exactly one
	 * PEGraphicalSupplementText, and that text's plan element has a name supplement which is that
	 * very text.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;

		if ("delete".equals(request.getType())) {
			assert request instanceof RQDelete;
			final RQDelete rqDelete = (RQDelete) request;

			// This cast runs for every delete request, before the selection is inspected, so a
			// host of another type fails here even when the result would have been null.
			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqDelete.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqDelete.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementText) {
					final IPMPlanObjectRO pmText = ((PEGraphicalSupplementText) ep).getPMPlanObject();
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithNameSupplementRO) {
						final IPMPlanElementWithNameSupplementRO pmPlanElement = (IPMPlanElementWithNameSupplementRO) pmText.getPlanElementRO();
						// Description texts share the PEGraphicalSupplementText edit part type, so
						// only this identity test tells a name supplement apart from them.
						if (pmPlanElement.getNameSupplementRO() == pmText) {
							returnCommand = new CMDeleteNameSupplement(pmPlanElement, commandContext);
						}
					}
				}
			}
		}

		return returnCommand;
	}

	@Override
	public EditPart getTargetEditPart(final Request request) {
		EditPart returnEditPart = null;

		if ("delete".equals(request.getType())) {
			assert request instanceof RQDelete;
			final RQDelete deleteRequest = (RQDelete) request;

			// The host is the target without the identity test that getCommand applies, so a
			// description text selected alone still targets the host, and getCommand then returns
			// null.
			if (deleteRequest.getItems().size() == 1 && deleteRequest.getItems().get(0) instanceof PEGraphicalSupplementText) {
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
