/*
 * Offers an action that adds a text comment to a selected plan element that has none.
 * calculateEnabled requires the superclass check to pass and the element's comment to be null.
 * getCommand repeats that check, prompts for the text with EditTextDialog starting from an empty
 * string, and builds a CMCreateCommentText at the edit part's default comment area.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMCreateCommentText;
import com.velrevia.planagent.planeditor.dialogs.EditTextDialog;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UICreateCommentText  extends UIAbstractCommentAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uicreatecommenttext";

	public UICreateCommentText(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UICreateComment.Create_Comment"));
		setToolTipText(Messages.getString("UICreateComment.Creates_a_new_comment"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithCommentSupplementRO planElementWithComment = getSelectedPlanElementWithComment();
			// Only the missing-comment case enables this action; UIDeleteCommentText enables on
			// the opposite case, so the two never apply at once.
			if(planElementWithComment.getCommentRO() == null) {
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		// Rechecked before prompting, so the dialog is never shown for an element that already has
		// a comment.
		if (calculateEnabled()) {
			if (!items.isEmpty()) {
				final IPMPlanElementWithCommentSupplementRO planeElementWithComment = getSelectedPlanElementWithComment( items);
				final String newValue = EditTextDialog.request(super.getShell(), Messages.getString("UICreateCommentText.Create_a_comment"), Messages.getString("UISetCommentText.Enter_the_text_for_the_comment"), "", true);
				// Any non-null dialog result becomes the comment text; a null result produces no
				// command.
				if (newValue != null) {
					return new CMCreateCommentText(planeElementWithComment, getSelectedPEPlanElementWithComment().getDefaultCommentArea(), newValue, super.getCommandContext());
				} else {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Returns false for this visibility hook and for the projection-mode hook below; the
	 * superclass decides how these flags affect the menu.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
