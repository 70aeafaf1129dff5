/*
 * Supplies "gui" as the plan type identifier to the empty plan file logic inherited from
 * EmptyPlanFileFactory.
 */
package com.velrevia.planagent.planmodel.gui.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyGUIPlanFileFactory extends EmptyPlanFileFactory {
	@Override
	protected String getPlanTypeID() {
		return "gui"; //$NON-NLS-1$
	}
}
