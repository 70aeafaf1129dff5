/*
 * Turns an "edit" request on one plan element that supports comments into a CMSetCommentText
 * command. getTargetEditPart sends such a request to the host plan edit part. getCommand checks
 * the model and returns null while a name or description supplement exists. Only when a comment
 * supplement is already present does it open a text dialog seeded with that comment's current
 * text; the entered text becomes the new comment. Unlike the image policies, it extends
 * AbstractEditPolicy directly and touches no files.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMSetCommentText;
import com.velrevia.planagent.planeditor.base.edit.IPEPlanElementWithCommentSupplement;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQEdit;
import com.velrevia.planagent.planeditor.dialogs.EditTextDialog;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planeditor.inputinterpreter.IInputContext;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class EPEditCommentTextOnPlanElement extends AbstractEditPolicy {

	/**
	 * Role key for installing this policy; it must stay distinct from the other role keys on the
	 * host.
	 */
	public static final String COMMENTELEMENT_EDIT_ROLE = "commentelement_edit_role"; //$NON-NLS-1$


	public EPEditCommentTextOnPlanElement() {
	}

	@Override
	public Command getCommand(final Request request) {

		Command returnCommand = null;

		if ("edit".equals(request.getType())) { //$NON-NLS-1$
			assert request instanceof RQEdit;
			final RQEdit rqEdit = (RQEdit) request;
			// Both casts require a PEPlanEditPart host; any other host throws ClassCastException.
			final ICommandContext commandContext = ((PEPlanEditPart) getHost())
					.getCommandContext();
			final IInputContext inputContext = ((PEPlanEditPart) getHost())
					.getPEPlan().getInputContext();

			// Only a single selected item can produce a command; any other count returns null.
			if (rqEdit.getItems().size() == 1) {
				final EditPart ep = (EditPart) rqEdit.getItems().get(0);

				// Both the edit part and its model must support comments, or null is returned.
				if (ep instanceof IPEPlanElementWithCommentSupplement) {

					final Object model = ep.getModel();
					if (model instanceof IPMPlanElementWithCommentSupplementRO) {
						final IPMPlanElementWithCommentSupplementRO planElement = (IPMPlanElementWithCommentSupplementRO) model;

						// Read before the supplement checks but used only after them. A null
						// comment makes the method return null without a dialog, so this policy
						// edits an existing comment but never creates one.
						final IPMGraphicalSupplementTextRO oldText = planElement
								.getCommentRO();

						if(planElement instanceof IPMPlanElementWithNameSupplementRO){
							if(((IPMPlanElementWithNameSupplementRO) planElement).getNameSupplementRO() != null){
								// no comment editing while a name supplement exists
								return null;
							}
						}

						if (model instanceof IPMPlanElementWithDescriptionSupplementRO) {
							if(((IPMPlanElementWithDescriptionSupplementRO) planElement).getDescriptionSupplementRO() != null){
								// no comment editing while a description supplement exists
								return null;
							}
						}

						if (oldText != null) {
							// The dialog starts with the old text. A null result means no command;
							// any non-null string, even an empty one, is passed on unchanged.
							final String newComment = EditTextDialog.request(
									inputContext.getShell(),
									Messages.getString("UISetCommentText.Change_the_comment"), //$NON-NLS-1$
									Messages.getString("UISetCommentText.Enter_the_text_for_the_comment"), //$NON-NLS-1$
									oldText.getText(), true);

							if (newComment != null) {
								// The command targets the plan element, not the text supplement.
								final CMSetCommentText setCommentTextCommand = new CMSetCommentText(
										planElement, newComment, commandContext);
	
								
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

			// Targeting looks only at the item count and the edit-part type, so getCommand can
			// still return null for a targeted request.
			if (editRequest.getItems().size() == 1
					&& editRequest.getItems().get(0) instanceof IPEPlanElementWithCommentSupplement) {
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

		// Accepts any "edit" request; the other two methods decide whether it leads anywhere.
		if ("edit".equals(req.getType())) { //$NON-NLS-1$
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}
		return understands;
	}
}
