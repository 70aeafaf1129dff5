/*
 * Callback pair that UpdatedAbstractPlanAgent uses to forward plan info and content change
 * notifications.
 */
package com.velrevia.planagent;

public interface IInternalUpdatedPlanAgentExtension {
	
	public void planInfoChanged();
	
	public void planContentChanged();

}
