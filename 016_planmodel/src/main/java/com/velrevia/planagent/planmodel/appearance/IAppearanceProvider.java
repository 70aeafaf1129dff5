package com.velrevia.planagent.planmodel.appearance;

import java.util.Collection;

/**
 * Defines the interface for Objects on which templates can be applied or revoked
 */
public interface IAppearanceProvider {

	/**
	 * Get the stored appearance template applications tuples (key and name)
	 * as copied objects.
	 * The client should refresh this information over PlanModelEvents.
	 * 
	 * @return list of appearacne template applications as tuples 
	 * with their keys and names
	 * 
	 * @see TemplateApplicationTuple
	 */
	public Collection<TemplateApplicationTuple> getTemplateApplicationTuples();
	
}
