/*
 * Wraps creation of a text comment on a plan element in an editor command, pairing a
 * TACreateTextComment transaction with a fixed localized label. Every instance shares one default
 * text appearance, built once when the class is loaded.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithCommentSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateTextComment;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateCommentText extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateComment.Create_Comment"); //$NON-NLS-1$

	/**
	 * The same object is passed to every transaction this class creates, as the comment's text
	 * appearance.
	 */
	private static final ITextAppearanceRO TEXT_APPEARANCE;

	static {
		// A throwaway persistent text-data object is created only to obtain a text appearance on
		// which alignment and line height can be set.
		EOGraphicalSupplementDataText dummy = new EOGraphicalSupplementDataText();
		dummy.getTextAppearance().setAlignment(new Alignment(1, 8));
		dummy.getTextAppearance().setTextLineHeight(3.5);

		TEXT_APPEARANCE = dummy.getTextAppearance();

	}

	public CMCreateCommentText(IPMPlanElementWithCommentSupplementRO planElement, Points geometry, String text, ICommandContext commandContext) {
		super(commandContext);

		assert planElement != null;

		// The geometry and text are forwarded unchanged; only the element is asserted non-null.
		Transaction transaction = new TACreateTextComment(planElement, getActionParameters(), TEXT_APPEARANCE, geometry, text);
		
		super.construct(COMMAND_LABEL, transaction);
	}
}
