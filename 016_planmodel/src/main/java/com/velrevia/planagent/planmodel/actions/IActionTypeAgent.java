/*
 * Implemented by agents that name the interface their reaction agents implement.
 */
package com.velrevia.planagent.planmodel.actions;

public interface IActionTypeAgent {
	
	Class getFilterInterface();

}
