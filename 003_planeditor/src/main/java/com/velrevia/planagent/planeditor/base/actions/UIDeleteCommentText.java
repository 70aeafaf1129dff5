/*
 * Offers an action that deletes the text comment of a selected plan element. calculateEnabled
 * requires the superclass check to pass and the comment to be non-null. getCommand repeats that
 * check and builds a CMDeleteCommentText for the element taken from the items list, without asking
 * for confirmation.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMDeleteCommentText;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UIDeleteCommentText extends UIAbstractCommentAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uideletecommenttext";

	public UIDeleteCommentText(final ContextMenuContext context) {
		super(context);
		setText(Messages.getString("UIDeleteComment.Delete_Comment"));
		setToolTipText(Messages.getString("UIDeleteComment.Removes_the_comment"));
		setId(ID);
	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;

		if (super.calculateEnabled()) {
			final IPMPlanElementWithCommentSupplementRO channel = getSelectedPlanElementWithComment();
			// Enabled only when a comment exists, which is the opposite of UICreateCommentText's
			// condition, so the two actions never apply together.
			if(channel.getCommentRO() != null){
				toReturn = true;
			}
		}

		return toReturn;
	}

	@Override
	protected Command getCommand(final List<PEPlanElement> items) {
		assert items != null : "items is null";
		
		// Rechecked, so no command is built once the comment is gone; then, and for an empty list,
		// null is returned.
		if(calculateEnabled()) {
			if (!items.isEmpty()) {		
				final IPMPlanElementWithCommentSupplementRO planElementWithComment = getSelectedPlanElementWithComment(items);
				
				return new CMDeleteCommentText(planElementWithComment, super.getCommandContext());
			}
		}
		return null;
	}

	/**
	 * Both visibility hooks answer false; the superclass decides how these flags affect the menu.
	 */
	protected boolean isVisibleIfDisabled() {
		return false;
	}

	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	} 
}
