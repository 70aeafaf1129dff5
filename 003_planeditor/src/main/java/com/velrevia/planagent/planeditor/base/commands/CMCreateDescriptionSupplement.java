/*
 * Creates a description supplement for a plan element as an editor command. The static
 * createTransaction builds the TACreateDescriptionSupplement from the element, the geometry and
 * caller-supplied action parameters, so other code can obtain the transaction without creating a
 * command. The constructor calls createTransaction with the inherited action parameters and passes
 * the result to construct.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.lib.graphics.Alignment;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithDescriptionSupplementRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateDescriptionSupplement;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateDescriptionSupplement extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateDescriptionSupplement.Create_Description_Supplement"); //$NON-NLS-1$

	/**
	 * Default text appearance shared by every description supplement created here. It is
	 * configured once at class load with the same alignment and line-height values that
	 * CMCreateCommentText uses.
	 */
	private static final ITextAppearanceRO TEXT_APPERANCE;

	static {
		EOGraphicalSupplementDataText dummy = new EOGraphicalSupplementDataText();
		dummy.getTextAppearance().setAlignment(new Alignment(1, 8));
		dummy.getTextAppearance().setTextLineHeight(3.5);
		

		TEXT_APPERANCE = dummy.getTextAppearance();

	}

	public CMCreateDescriptionSupplement(IPMPlanElementWithDescriptionSupplementRO planElement, Points geometry, ICommandContext commandContext) {
		super(commandContext);

		assert planElement != null;
		
		Transaction transaction = createTransaction(planElement, geometry, getActionParameters());

		super.construct(COMMAND_LABEL, transaction);
	}

	/**
	 * Uses no instance state: apart from its arguments, its only input is the shared static text
	 * appearance. Unlike the constructor, it does not assert that the element is non-null.
	 */
	public static Transaction createTransaction(IPMPlanElementWithDescriptionSupplementRO planElement, Points geometry, ActionParameters actionParameters) {
		Transaction transaction;
		
		transaction = new TACreateDescriptionSupplement(planElement, actionParameters, TEXT_APPERANCE, geometry);
		return transaction;
	}
}
