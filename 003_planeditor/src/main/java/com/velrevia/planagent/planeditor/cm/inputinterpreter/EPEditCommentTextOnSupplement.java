/*
 * Turns an "edit" request on one graphical text supplement into a CMSetCommentText command on the
 * plan element that owns it. getTargetEditPart sends such a request to the host plan edit part.
 * getCommand goes from the text supplement to its plan element and proceeds only when that
 * element's comment is this very supplement. It then opens a text dialog seeded with the current
 * text. It is the supplement-side counterpart of EPEditCommentTextOnPlanElement and makes no name
 * or description checks.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMSetCommentText;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.dialogs.EditTextDialog;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPEditCommentTextOnSupplement extends AbstractEditPolicy {

	/**
	 * Role key for installing this policy; it must be unique among role keys on the same host.
	 */
	public static final String COMMENTSUPPLEMENT_EDIT_ROLE = "commentsupplement_edit_role"; //$NON-NLS-1$


	public EPEditCommentTextOnSupplement() {
	}

	@Override
	public Command getCommand(final Request request) {

		Command returnCommand = null;

		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			// A non-PEPlanEditPart host makes these casts throw ClassCastException.
			final ICommandContext commandContext = ((PEPlanEditPart) getHost())
					.getCommandContext();
			final IInputContext inputContext = ((PEPlanEditPart) getHost())
					.getPEPlan().getInputContext();

			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);

				if (ep instanceof PEGraphicalSupplementText) {
					// Assumes every PEGraphicalSupplementText holds an
					// IPMGraphicalSupplementTextRO; otherwise the cast throws.
					final IPMGraphicalSupplementTextRO pmText = (IPMGraphicalSupplementTextRO) ((PEGraphicalSupplementText) ep)
							.getPMPlanObject();
					// The owning element must accept comments; if not, no command is built.
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithCommentSupplementRO) {
						final IPMPlanElementWithCommentSupplementRO pmPlanElement = (IPMPlanElementWithCommentSupplementRO) pmText
								.getPlanElementRO();
						// Reference comparison: the text must be the element's comment object
						// itself. A text supplement the element does not return from getCommentRO
						// does not qualify.
						if (pmPlanElement.getCommentRO() == pmText) {

							final String newComment = EditTextDialog.request(
									inputContext.getShell(),
									Messages.getString("UISetCommentText.Change_the_comment"), //$NON-NLS-1$
									Messages.getString("UISetCommentText.Enter_the_text_for_the_comment"), //$NON-NLS-1$
									pmText.getText(), true);

							// A null result from the dialog yields no command.
							if (newComment != null) {
								// The command gets the owning element, not pmText, matching how
								// EPEditCommentTextOnPlanElement builds it.
								final CMSetCommentText setCommentTextCommand = new CMSetCommentText(
										pmPlanElement, newComment, commandContext);
	
								
								returnCommand = setCommentTextCommand;
							}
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

		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit editRequest = (RQEdit) request;

			// Checks only the count and the edit-part type; the ownership test happens in
			// getCommand.
			if ( editRequest.getItems().size() == 1
					&& editRequest.getItems().get(0) instanceof PEGraphicalSupplementText) {
				final EditPart host = getHost();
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

		// Any "edit" request is accepted here.
		if ("edit".equals(req.getType())) { //$NON-NLS-1$
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}
		return understands;
	}



}
