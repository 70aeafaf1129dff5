/*
 * Delete policy that lets a plan element remove its own comment text. A delete request naming a
 * single PEGraphicalSupplementText is routed to the host, which returns a CMDeleteCommentText only
 * when that text is the element's own comment.
 */
package com.velrevia.planagent.planeditor.cm.inputinterpreter;

import com.velrevia.planagent.planeditor.base.commands.CMDeleteCommentText;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.RQDelete;
import com.velrevia.planagent.planeditor.edit.PEPlanEditPart;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Process the request to the corresponding supplement of a plan element. Go to
 * the PEPlanElement and interpret the request.
 */
public class EPDeleteCommentTextOnSupplement extends AbstractEditPolicy {


	/**
	 * Role key under which PEPlanElementFMCCMPlaneComment installs this policy; it differs from
	 * the image policy's key, so both policies coexist on one host.
	 */
	public final static String DELETE_COMMENT_ROLE = "DELETE_COMMENT_ROLE";

	/**
	 * The text's plan element must support comment supplements and hold this very object, compared
	 * by identity, as its comment; otherwise the result is null.
	 */
	@Override
	public Command getCommand(Request request) {
		Command returnCommand = null;
		if (RequestConstants.REQ_DELETE.equals(request.getType())) {
			assert request instanceof RQDelete;
			RQDelete rqEdit = (RQDelete) request;

			ICommandContext commandContext = ((PEPlanEditPart) getHost()).getCommandContext();

			if (rqEdit.getItems().size() == 1) {
				EditPart ep = (EditPart) rqEdit.getItems().get(0);
				if (ep instanceof PEGraphicalSupplementText) {
					IPMPlanObjectRO pmText = ((PEGraphicalSupplementText)ep).getPMPlanObject();
					if (pmText.getPlanElementRO() instanceof IPMPlanElementWithCommentSupplementRO) {
						IPMPlanElementWithCommentSupplementRO pmPlanElement = (IPMPlanElementWithCommentSupplementRO) pmText.getPlanElementRO();
						if (pmPlanElement.getCommentRO() == pmText) {
							returnCommand = new CMDeleteCommentText(pmPlanElement, commandContext);
						}
					}
				}
			}
		}
		return returnCommand;
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		// For a delete with several items, or one whose item is not a text supplement, the result
		// is null; other request types go to the superclass.
		EditPart returnEditPart = null;
		if (RequestConstants.REQ_DELETE.equals(request.getType())) {
			assert request instanceof RQDelete;
			RQDelete deleteRequest = (RQDelete) request;
			if (deleteRequest.getItems().size() == 1 && deleteRequest.getItems().get(0) instanceof PEGraphicalSupplementText) {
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
		// Every delete request is understood, even those for which getCommand later returns null.
		boolean understands = false;

		if (RequestConstants.REQ_DELETE.equals(req.getType())) {
			understands = true;
		} else {
			understands = super.understandsRequest(req);
		}
		return understands;
	}
}
