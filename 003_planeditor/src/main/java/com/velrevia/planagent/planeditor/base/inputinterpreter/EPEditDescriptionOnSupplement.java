/*
 * Turns an edit request on one graphical text supplement into a command that changes the
 * description of the owning plan element. understandsRequest accepts every edit, getTargetEditPart
 * sends a single-text edit to the host, and getCommand builds the command through IIUtilities once
 * it has confirmed that the text is the element's description supplement. The host must be a
 * PEPlanEditPart, because it provides the command context.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPEditDescriptionOnSupplement extends AbstractEditPolicy {

	public static final String SUPPLEMENT_EDIT_ROLE = "supplement_edit_description_role";

	/**
	 * Requests other than edit always give null here; they are not passed to the base class.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;

		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;

			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementText) {
					// The plan object is cast to IPMGraphicalSupplementTextRO without a check, so
					// a text edit part whose plan object is of another type fails with a
					// ClassCastException.
					final IPMGraphicalSupplementTextRO pmText = (IPMGraphicalSupplementTextRO) ((PEGraphicalSupplementText) ep).getPMPlanObject();
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithDescriptionSupplementRO) {
						final IPMPlanElementWithDescriptionSupplementRO pmPlanElement = (IPMPlanElementWithDescriptionSupplementRO) pmText.getPlanElementRO();
						// The identity test leaves a name supplement, which has the same edit part
						// type, to the name editing policy.
						if (pmPlanElement.getDescriptionSupplementRO() == pmText) {
							// The command is built for the edit part of the plan element, taken
							// from the text edit part, and not for the model text itself.
							returnCommand = IIUtilities.createCMChangeDescriptionCommand(((PEGraphicalSupplementText) ep).getPEPlanElement(), commandContext);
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

		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit editRequest = (RQEdit) request;

			// Count and type alone decide the target, so a name supplement text still targets the
			// host and then gets a null command.
			if (editRequest.getItems().size() == 1 && editRequest.getItems().get(0) instanceof PEGraphicalSupplementText) {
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

		if ("edit".equals(req.getType())) {
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}

		return understands;
	}
}
