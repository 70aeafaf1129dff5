package com.velrevia.planagent.planmodel.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.Collection;

/**
 * Categories are ordered, with higher meaning more severe, so they can be compared with < and >.
 */
public interface ISyntaxProblem {
	
	/**
	 * This syntax problem has category HINT (lowest category) 
	 */
	public static final int HINT = 0;

	/**
	 * This syntax problem has category WARNING
	 */
	public static final int WARNING = 1;

	/**
	 * This syntax problem has category ERROR (highest category)
	 */
	public static final int ERROR = 2;

	/**
	 * the lowest category constant 
	 */
	public static final int LOWEST_CATEGORY = HINT;;

	/**
	 * the highest category constant 
	 */
	public static final int HIGHEST_CATEGORY = ERROR;;


	/**
	 * Return a reference to plan element where the syntax problem was detected 
	 */
	public IPMPlanElementRO getPlanElement();
	
	/**
	 * Return an expressive short description of the problem.
	 */ 
	public String getShortDescription();
	
	/**
	 * Return an expressive description of the problem.
	 */ 
	public String getDescription();
	
	/**
	 * Return a collection of all other model elements involved in the syntax problem.
	 */ 
	public Collection<IPMPlanElementRO> getOtherInvolvedElements();
    
    /**
     * Returns the category of this syntax problem. The category is represented by a constant that is >= {@link #LOWEST_CATEGORY} and <= {@link #HIGHEST_CATEGORY}
     */
    public int getProblemCategory();

}
