package com.velrevia.planagent.planmodel.nesting;

import java.util.List;

/**
 * Supplies the set of nestable objects and the rule for whether two of them must be nested.
 */
public interface INestingManager {
	
	public List getNestableObjects();
	
	/**
	 *	Decide if two nestable elements really have to be nested inside each other.
	 * 	@return true if the nestable elements must be nested, otherwise false
	 */
	public boolean decideNesting(INestable nestable1, INestable nestable2);
}
