/*
 * Turns a delete request for one graphical text supplement into a command that removes the
 * description supplement of its plan element. getTargetEditPart makes the host the target of such
 * a request, and understandsRequest accepts every delete. getCommand builds the command only after
 * it confirms that the selected text is that element's description supplement. The host must be a
 * PEPlanEditPart, because it supplies the command context.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.base.commands.CMDeleteDescriptionSupplement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPDeleteDescriptionOnSupplement extends AbstractEditPolicy {
	public static final String DELETE_DESCRIPTION_SUPPLEMENT_ROLE = "DELETE_DESCRIPTION_SUPPLEMENT_ROLE";

	/**
	 * Returns null for request types other than delete, for a selection of zero or several items,
	 * and for a text that is not the element's description supplement. For example, a delete of
	 * two selected texts yields no command.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;

		if ("delete".equals(request.getType())) {
			assert request instanceof RQDelete;
			final RQDelete rqDelete = (RQDelete) request;

			// The host is cast before the item checks, so every delete request needs a
			// PEPlanEditPart host, even one that yields no command.
			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqDelete.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqDelete.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementText) {
					final IPMPlanObjectRO pmText = ((PEGraphicalSupplementText) ep).getPMPlanObject();
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithDescriptionSupplementRO) {
						final IPMPlanElementWithDescriptionSupplementRO pmPlanElement = (IPMPlanElementWithDescriptionSupplementRO) pmText.getPlanElementRO();
						// This compares references, not equals. A name supplement is also a
						// PEGraphicalSupplementText, and this check keeps it from being deleted as
						// a description.
						if (pmPlanElement.getDescriptionSupplementRO() == pmText) {
							returnCommand = new CMDeleteDescriptionSupplement(pmPlanElement, commandContext);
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

			// Only the item count and edit part type are checked here, so the host is still the
			// target for a text that getCommand rejects. Delete requests that fail this test get a
			// null target.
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
