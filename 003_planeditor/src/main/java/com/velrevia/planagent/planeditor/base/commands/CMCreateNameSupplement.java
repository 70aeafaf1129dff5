/*
 * Creates a name supplement for a plan element as an editor command. The static defaults come once
 * from a fresh plane-text data object. createTransaction, which can also be used without a
 * command, picks one of two TACreateNameSupplement forms: text, line and fill appearance when the
 * element asks for them, or text appearance only. The constructor builds the transaction with the
 * inherited action parameters and hands it to construct.
 */
package com.velrevia.planagent.planeditor.base.commands;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planeditor.base.Messages;
import com.velrevia.planagent.planeditor.commands.ICommandContext;
import com.velrevia.planagent.planeditor.commands.TransactionCommand;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IFillAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearance;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithOutlineRO;
import com.velrevia.planagent.planmodel.base.transactions.TACreateNameSupplement;
import com.velrevia.planagent.planmodel.cm.persistent.EOGraphicalSupplementDataPlaneText;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public class CMCreateNameSupplement extends TransactionCommand {

	private static final String COMMAND_LABEL = Messages.getString("CMCreateNameSupplement.Create_Name_Supplement"); //$NON-NLS-1$

	private static final ITextAppearanceRO TEXT_APPERANCE;

	private static final ILineAppearanceRO LINE_APPERANCE;

	private static final IFillAppearanceRO FILL_APPERANCE;

	static {
		// The data object is not kept; it only supplies the default text, line and fill
		// appearances.
		EOGraphicalSupplementDataPlaneText dummy = new EOGraphicalSupplementDataPlaneText();

		TEXT_APPERANCE = dummy.getTextAppearance();

		LINE_APPERANCE = dummy.getLineAppearance();
		FILL_APPERANCE = dummy.getFillAppearance();
	}

	public CMCreateNameSupplement(IPMPlanElementWithNameSupplementRO planElement, Points geometry, ICommandContext commandContext) {
		super(commandContext);

		assert planElement != null;
		
		Transaction transaction = createTransaction(planElement, geometry, getActionParameters()); 

		super.construct(COMMAND_LABEL, transaction);
	}

	public static Transaction createTransaction(IPMPlanElementWithNameSupplementRO planElement, Points geometry, ActionParameters actionParameters) {
		// A new TextAppearance is built from the shared default, and the element's default
		// alignment is set on that new object rather than on the static field.
		ITextAppearance textAppearance =  new TextAppearance(TEXT_APPERANCE);
		textAppearance.setAlignment(planElement.getDefaultAlignmentForNameSupplement());
		
		TACreateNameSupplement supplement;
		// For elements that want line and fill appearance, the line style comes from their own
		// outline figure when they implement the outline interface, and from the static default
		// otherwise. The fill always comes from the static default.
		if(planElement.isNameSupplementWithLineAndFillAppearance()){
			ILineAppearanceRO lineAppearance;
			if(planElement instanceof IPMPlanElementWithOutlineRO){
				IPMPlanElementWithOutlineRO planElementWithOutline = (IPMPlanElementWithOutlineRO)planElement;
				lineAppearance = planElementWithOutline.getOutlineFigureRO().getLineAppearanceRO();
			} else {
				lineAppearance = LINE_APPERANCE;
			}

			supplement = new TACreateNameSupplement(planElement, actionParameters, textAppearance, lineAppearance, FILL_APPERANCE, geometry);
		} else {
			// Without line and fill, only the text appearance and geometry go to the transaction.
			supplement = new TACreateNameSupplement(planElement, actionParameters, textAppearance, geometry);
		}
		return supplement;
	}
}
