/*
 * Supplies the context-menu action that edits the text of a plan element's existing comment.
 * calculateEnabled requires the inherited check and a non-null comment. getCommand then opens an
 * EditTextDialog prefilled with the current comment text. When the dialog returns text, that text
 * is wrapped in a CMSetCommentText command with the inherited command context.
 */
package com.velrevia.planagent.planeditor.base.actions;

import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.base.commands.CMSetCommentText;
import com.velrevia.planagent.planeditor.dialogs.EditTextDialog;
import com.velrevia.planagent.planeditor.edit.PEPlanElement;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class UISetCommentText extends UIAbstractCommentAction {

	private static final String ID = "de.plans.fmca.planagent.planeditor.fmc.bd.actions.uisetcommenttext"; //$NON-NLS-1$


	public UISetCommentText(final ContextMenuContext contextMenuContext) {
		super(contextMenuContext);
		
		setText(Messages.getString("UISetComment.Set_Comment")); //$NON-NLS-1$
		setToolTipText(Messages.getString("UISetComment.Sets_the_text_of_this_comment")); //$NON-NLS-1$
		setId(ID);

	}

	@Override
	protected boolean calculateEnabled() {
		boolean toReturn = false;
		if (super.calculateEnabled()) {
			IPMPlanElementWithCommentSupplementRO planElementWithComment = getSelectedPlanElementWithComment();
			if (planElementWithComment.getCommentRO() != null) {
				toReturn = true;
			}
		}
		return toReturn;
	}

	@Override
	@SuppressWarnings("restriction")
	protected Command getCommand(List<PEPlanElement> items) {
		assert items != null : "items is null"; //$NON-NLS-1$

		// The getCommentRO().getText() call below depends on this check having found a comment.
		if (calculateEnabled() && !items.isEmpty()) {
			IPMPlanElementWithCommentSupplementRO planElementWithComment = getSelectedPlanElementWithComment(items);
			
			String newComment = EditTextDialog.request(super.getShell(),
					Messages.getString("UISetCommentText.Change_the_comment"), Messages.getString("UISetCommentText.Enter_the_text_for_the_comment"), planElementWithComment.getCommentRO().getText(), true); //$NON-NLS-1$ //$NON-NLS-2$
			// A null result from the dialog yields no command, so the comment stays unchanged.
			if(newComment != null){
				return new CMSetCommentText(planElementWithComment, newComment, super.getCommandContext());
			} else {
				return null;
			}

		} else {
			return null;
		}
	}
	
	/**
	 * Hidden rather than greyed out when disabled; isVisibleInProjectionMode also hides it in
	 * projection mode.
	 */
	@Override
	protected boolean isVisibleIfDisabled() {
		return false;
	}
	
	@Override
	protected boolean isVisibleInProjectionMode() {
		return false;
	}


}
