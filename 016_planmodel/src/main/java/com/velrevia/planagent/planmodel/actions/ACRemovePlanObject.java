/*
 * Common abstract base for removal actions; it only forwards the context.
 */
package com.velrevia.planagent.planmodel.actions;

public abstract class ACRemovePlanObject extends Action {

	public ACRemovePlanObject(final ActionContext actionContext) {
		super(actionContext);
	}
}
