/*
 * Base for generators that each create one element in a given plan. Subclasses apply model changes
 * through executeTransaction, which runs a transaction only when it reports itself valid, so
 * invalid ones are dropped without error. getTextAppearance builds a new black text style with
 * line height 4.5 on every call.
 */
package com.velrevia.planagent.planimporterexporter.plangeneration;

import com.velrevia.lib.graphics.Alignment;
import com.velrevia.lib.graphics.Color;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.transactions.Transaction;

public abstract class AbstractPlanElementGenerator{
	

	abstract public IPMPlanElementRO generatePlanElement(IPMPlanRO oPlan);
		
	protected void executeTransaction(Transaction oTransaction) {
		if (oTransaction.isValid()) {
			oTransaction.dodo();
		}
	}

	
	public ITextAppearanceRO getTextAppearance() {				
		TextAppearance appearance = new TextAppearance();
		appearance.setTextColor(Color.BLACK);
		appearance.setTextLineHeight(4.5);
		appearance.setAlignment(new Alignment(2, 16));
		return appearance;
	}
	
	
}
