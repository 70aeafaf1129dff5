/*
 * Keeps the name supplement text of a plan element in step with its full name. When a name is set,
 * createReactionsPlanElementNameSet rebuilds the full name from the element as prefix, name and
 * postfix. It compares that with the supplement text after the text loses its line breaks and
 * control characters and is trimmed. It queues one ACSetTextGraphicalSupplementText when the two
 * differ.
 */
package com.velrevia.planagent.planmodel.cm.reactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.lib.stringtools.StringUtil;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.base.access.readwrite.IPMPlanElementWithNameSupplementRW;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.cm.actions.ACSetTextGraphicalSupplementText;
import com.velrevia.planagent.planmodel.reactions.IRASetPlanElementName;

public class RAFixFMCBDNameSupplementAfterPlanElementNameChange  implements IRASetPlanElementName{

	private static final ILogger logger = Logger
			.getLogger(RAFixFMCBDNameSupplementAfterPlanElementNameChange.class);

	
	public RAFixFMCBDNameSupplementAfterPlanElementNameChange() {
		super();
	}
	
	/**
	 * Only the old supplement text is normalised, not the name. Text "Foo\n" matches the name
	 * "Foo" and needs no update, whereas a name "Foo " never matches a trimmed text.
	 */
	private boolean needsToSetText(final String name, final String oldText) {
		return !StringUtil.removeLineBreaksAndControlCharacters(oldText).trim().equals(name);
	}

	public ActionIterator createReactionsPlanElementNameSet(final IPMPlanElementRW planElement, final String newName, final ActionContext context) {
		
		if (logger.isTraceEnabled()) logger.trace("RIFixNameSupplementAfterPlanElementNameChangeAgent createReactions(" + planElement + ") - start");

		final PredeterminedActionIterator actions = new PredeterminedActionIterator(1);
		
		if(planElement instanceof IPMPlanElementWithNameSupplementRW) {
			final IPMPlanElementWithNameSupplementRW planElementWithNameSupplement = (IPMPlanElementWithNameSupplementRW) planElement;
			// Worked case: prefix "A-", name "Foo" and postfix "" give "A-Foo", which is the text
			// the supplement is set to.
			final String name = new StringBuilder()
			    .append(planElementWithNameSupplement.getNamePrefix())
			    .append(planElementWithNameSupplement.getName())
			    .append(planElementWithNameSupplement.getNamePostfix())
			    .toString();
			
			final IPMGraphicalSupplementTextRW nameSupplement = planElementWithNameSupplement.getNameSupplementRW();
			
			if(nameSupplement != null && needsToSetText(name, nameSupplement.getText())) {
				actions.addAction(new ACSetTextGraphicalSupplementText(context, nameSupplement, name));
			}
		}
		
		if (logger.isTraceEnabled()) logger.trace("createReactions(IPMPlanElementRW, String, ActionContext) - end - return value = " + actions);
		
		// Returned even when empty; never null.
		return actions;
	}
}
