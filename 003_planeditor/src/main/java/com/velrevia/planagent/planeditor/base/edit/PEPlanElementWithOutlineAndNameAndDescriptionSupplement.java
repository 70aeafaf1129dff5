/*
 * Adds name and description supplements to an outlined plan element edit part. In editor mode it
 * installs edit policies for editing and deleting both texts. A rename or description change on an
 * element that lacks the supplement returns a transaction that creates it at a default text area;
 * otherwise the inherited behaviour is used. Default areas come from a comment-area suggestion for
 * line-shaped outlines, or from the corners of the outline's bounding box. The name supplement
 * also gets a turn handle beside those from the parent class.
 */
package com.velrevia.planagent.planeditor.base.edit;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.controllinginterface.planeditor.IPlanEditorExtension;
import com.velrevia.planagent.planeditor.base.commands.CMCreateDescriptionSupplement;
import com.velrevia.planagent.planeditor.base.commands.CMCreateNameSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPDeleteDescriptionOnSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPDeleteNameOnSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditDescriptionOnSupplement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnPlanElement;
import com.velrevia.planagent.planeditor.base.inputinterpreter.EPEditNameOnSupplement;
import com.velrevia.planagent.planeditor.cm.edit.PEGraphicalSupplementText;
import com.velrevia.planagent.planeditor.cm.handles.HandlePointTurnText;
import com.velrevia.planagent.planeditor.edit.EditMgr;
import com.velrevia.planagent.planeditor.edit.FeedbackManager;
import com.velrevia.planagent.planeditor.edit.PEPlanObject;
import com.velrevia.planagent.planeditor.handles.IHandle;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithLineShapeOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineAndNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readonly.IPMGraphicalSupplementTextRO;
import com.velrevia.planagent.planmodel.cm.implementation.PMGraphicalSupplementText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;
import java.util.List;

public abstract class PEPlanElementWithOutlineAndNameAndDescriptionSupplement extends PEPlanElementWithOutline
{
	/**
	 * Adds policies after the inherited ones; each role key is the name under which the policy is
	 * found later, and under GEF installing a policy with a key already in use replaces the
	 * earlier one.
	 */
	@Override
	protected void createEditPolicies()
	{
		super.createEditPolicies();
		switch (this.getPEPlan().getMode())
		{
			case IPlanEditorExtension.WORKINGMODE_EDITOR:
				installEditPolicy("planelement_edit_role", new EPEditNameOnPlanElement());
				installEditPolicy("supplement_edit_role", new EPEditNameOnSupplement());
				installEditPolicy("supplement_edit_description_role", new EPEditDescriptionOnSupplement());
				installEditPolicy("DELETE_NAME_SUPPLEMENT_ROLE", new EPDeleteNameOnSupplement());
				installEditPolicy("DELETE_DESCRIPTION_SUPPLEMENT_ROLE", new EPDeleteDescriptionOnSupplement());
				break;

			case IPlanEditorExtension.WORKINGMODE_PROJECTOR:
				// no additional edit policies in this mode
				break;

			default:
				// Any mode other than editor or projector fails here only when assertions are
				// enabled; otherwise no extra policies are installed.
				assert false;
				break;
		}
	}




	/**
	 * For line-shaped outlines, asks CommentTools for an area derived from the current name
	 * supplement and the outline line shape; for any other outline, returns the corners of the
	 * bounding box of the outline points, which requires an outline figure to exist.
	 */
	public Points getDefaultNameSupplementTextArea()
	{
		if (this.getPMPlanElementFMCWithOutline() instanceof IPMPlanElementWithLineShapeOutlineAndNameSupplementRO)
		{
			IPMPlanElementWithLineShapeOutlineAndNameSupplementRO planElement = (IPMPlanElementWithLineShapeOutlineAndNameSupplementRO) this.getPMPlanElement();
			return CommentTools.calculateCommentAreaSuggestion(planElement.getNameSupplementRO(), planElement.getOutlineFigureLineShapeRO());
		}
		else
		{
			return this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds().toCorners();
		}
	}


	/**
	 * When no name supplement exists yet, renaming returns a transaction that creates one at the
	 * default name area instead of renaming; otherwise the inherited rename transaction is used.
	 */
	@Override
	public Transaction getRenameTransaction(ActionParameters actionParameters)
	{
		IPMPlanElementWithOutlineAndNameSupplementRO planElement = (IPMPlanElementWithOutlineAndNameSupplementRO) getPMPlanElement();

		if (planElement.getNameSupplementRO() == null)
		{
			// request to rename a supplement without existing supplement text area
			return CMCreateNameSupplement.createTransaction(planElement,
					getDefaultNameSupplementTextArea(), actionParameters);
		}
		else
		{
			return super.getRenameTransaction(actionParameters);
		}
	}



	/**
	 * Follows getDefaultNameSupplementTextArea for the description; in the line-shaped case the
	 * suggestion is computed from the name supplement and the line shape.
	 */
	public Points getDefaultDescriptionSupplementTextArea()
	{
		if (this.getPMPlanElementFMCWithOutline() instanceof IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO)
		{
			IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO planElement = (IPMPlanElementWithLineShapeOutlineAndNameAndDescriptionSupplementRO) this.getPMPlanElement();
			return CommentTools.calculateCommentAreaSuggestion(planElement.getNameSupplementRO(), planElement.getOutlineFigureLineShapeRO());
		}
		else
		{
			return this.getPMPlanElementFMCWithOutline().getOutlineFigureRO().getPointListRO().getPoints().getBounds().toCorners();
		}
	}




	/**
	 * When no description supplement exists yet, the change returns a transaction that creates one
	 * at the default description area; otherwise the inherited transaction is used.
	 */
	@Override
	public Transaction getChangeDescriptionTransaction(ActionParameters actionParameters)
	{
		IPMPlanElementWithDescriptionSupplementRO planElement = (IPMPlanElementWithDescriptionSupplementRO) getPMPlanElement();

		if (planElement.getDescriptionSupplementRO() == null)
		{
			// request to change description of a supplement without existing supplement text area
			return CMCreateDescriptionSupplement.createTransaction(planElement,
					getDefaultDescriptionSupplementTextArea(), actionParameters);
		}
		else
		{
			return super.getChangeDescriptionTransaction(actionParameters);
		}
	}


	/**
	 * Starts from the parent's handles, which already leave out shadows and may include a turn
	 * handle for the comment, then adds a special turn handle when the child is the element's name
	 * supplement, matched by identity.
	 */
	@Override
	public List<IHandle> getPointHandlesFor(PEPlanObject child)
	{
		List<IHandle> handles = super.getPointHandlesFor(child);

		if (child instanceof PEGraphicalSupplementText)
		{
			PEGraphicalSupplementText peGraphicalSupplementText = (PEGraphicalSupplementText) child;
			PMGraphicalSupplementText pmGraphicalSupplementText = peGraphicalSupplementText.getPMGraphicalSupplementText();

			IPMPlanElementWithOutlineAndNameSupplementRO pmPlanElement = (IPMPlanElementWithOutlineAndNameSupplementRO) getPMPlanElement();
			IPMGraphicalSupplementTextRO pmNameSupplement = pmPlanElement.getNameSupplementRO();
			if (pmGraphicalSupplementText == pmNameSupplement)
			{
				// Copies before adding so the parent's list stays unchanged.
				List<IHandle> temp = new ArrayList<IHandle>(handles.size() + 1);
				temp.addAll(handles);
				handles = temp;
				FeedbackManager feedbackManager = getFeedbackManager();
				EditMgr viewMgr = getPEPlan().getViewMgr();

				temp.add(new HandlePointTurnText(peGraphicalSupplementText, viewMgr, feedbackManager, IHandle.TYPE_SPECIAL));
			}
		}

		return handles;
	}
}
