/*
 * Turns an edit request on one graphical text supplement into a rename command for the plan
 * element that owns it. understandsRequest accepts every edit, and getTargetEditPart routes a
 * single-text edit to the host. getCommand confirms that the text is the element's name supplement
 * before it asks IIUtilities for the rename command. The host must be a PEPlanEditPart, because it
 * provides the command context.
 */
package com.velrevia.planagent.planeditor.base.inputinterpreter;

import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IIUtilities;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPEditNameOnSupplement extends AbstractEditPolicy {

	public static final String SUPPLEMENT_EDIT_NAME_ROLE = "supplement_edit_role";

	/**
	 * The result is null for non-edit requests, for selections other than one item, and for texts
	 * that are not the element's own name supplement. A description text therefore yields null
	 * here.
	 */
	@Override
	public Command getCommand(final Request request) {
		Command returnCommand = null;

		if ("edit".equals(request.getType())) {
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;

			// The host is cast before the selection is checked, so every edit request requires a
			// PEPlanEditPart host.
			final ICommandContext commandContext = ((PEPlanEditPart) this.getHost()).getCommandContext();

			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementText) {
					// This cast assumes that every text edit part holds an
					// IPMGraphicalSupplementTextRO. Another plan object type throws a
					// ClassCastException.
					final IPMGraphicalSupplementTextRO pmText = (IPMGraphicalSupplementTextRO) ((PEGraphicalSupplementText) ep).getPMPlanObject();
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithNameSupplementRO) {
						final IPMPlanElementWithNameSupplementRO pmPlanElement = (IPMPlanElementWithNameSupplementRO) pmText.getPlanElementRO();
						// This comparison uses reference identity. It separates the name
						// supplement from a description supplement that shares the same edit part
						// type.
						if (pmPlanElement.getNameSupplementRO() == pmText) {
							// The rename goes to the edit part of the owning plan element, as
							// EPEditNameOnPlanElement does, so editing the name through its
							// supplement renames the element itself.
							returnCommand = IIUtilities.createCMRenameCommand(((PEGraphicalSupplementText) ep).getPEPlanElement(), commandContext);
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

			// The host becomes the target without the name supplement identity test, so getCommand
			// can still return null for a request that this method routed.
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
