/*
 * Keeps the description supplement text of a plan element in step with its description. When the
 * description is set, createReactionsPlanElementDescriptionSet reads the description back from the
 * plan element rather than from the newName argument. It queues an
 * ACSetTextGraphicalSupplementText if the supplement exists and its text differs by plain string
 * equality.
 */
package com.velrevia.planagent.planmodel.cm.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithDescriptionSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementDescription;

public class RAFixFMCBDDescriptionSupplementAfterPlanElementDescriptionChange  implements IRASetPlanElementDescription{

	private static final ILogger logger = Logger
			.getLogger(RAFixFMCBDDescriptionSupplementAfterPlanElementDescriptionChange.class);
	
	public RAFixFMCBDDescriptionSupplementAfterPlanElementDescriptionChange() {
		super();
	}
	
	/**
	 * Exact comparison: "Foo" and "Foo " count as different, so any difference in whitespace
	 * produces an action.
	 */
	private boolean needsToSetText(final String name, final String oldText) {
		return !oldText.equals(name);
	}

	public ActionIterator createReactionsPlanElementDescriptionSet(final IPMPlanElementRW planElement, final String newName, final ActionContext context) {
		
		if (logger.isTraceEnabled()) logger.trace("RIFixDescriptionSupplementAfterPlanElementDescriptionChangeAgent createReactions(" + planElement + ") - start");

		// A capacity of 1 is enough, because at most one set-text action is added.
		final PredeterminedActionIterator actions = new PredeterminedActionIterator(1);
		
		if(planElement instanceof IPMPlanElementWithDescriptionSupplementRW) {
			final IPMPlanElementWithDescriptionSupplementRW planElementWithNameSupplement = (IPMPlanElementWithDescriptionSupplementRW) planElement;
			final String name = planElementWithNameSupplement.getDescription();
			
			final IPMGraphicalSupplementTextRW nameSupplement = planElementWithNameSupplement.getDescriptionSupplementRW();
			
			// An element without a description supplement yields no action.
			if(nameSupplement != null && needsToSetText(name, nameSupplement.getText())) {
				actions.addAction(new ACSetTextGraphicalSupplementText(context, nameSupplement, name));
			}
		}
		
		if (logger.isTraceEnabled()) logger.trace("createReactions(IPMPlanElementRW, String, ActionContext) - end - return value = " + actions);
		
		// The iterator is returned even when empty; this reaction never returns null.
		return actions;
	}
}
