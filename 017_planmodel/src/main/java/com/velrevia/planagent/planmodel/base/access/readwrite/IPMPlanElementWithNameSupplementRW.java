package com.velrevia.planagent.planmodel.base.access.readwrite;

import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.base.access.readonly.IPMPlanElementWithNameSupplementRO;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;

/**
 * Extends the read-only name interface, so a writable element also offers every read-only name
 * query.
 */
public interface IPMPlanElementWithNameSupplementRW extends IPMPlanElementRW, IPMPlanElementWithNameSupplementRO {

	/**
	 * Writable form of the name text supplement.
	 */
	public IPMGraphicalSupplementTextRW getNameSupplementRW();

	/**
	 * Specifies if the nameSupplement may move along a line when the size of the planElement changes.
	 */		
	public int getVerticalGiveWayAlignmentForNameSupplement();

	/**
	 * Defines if the nameSupplement may move along a line when the size of the planElement changes.
	 */		
	public int getHorizontalGiveWayAlignmentForNameSupplement();

	/**
	 * Get the prefix of the name. 
	 * @return the prefix
	 */
	public String getNamePrefix();
	
	/**
	 * Get the postfix of the name.
	 * @return the postfix
	 */
	public String getNamePostfix();
}
