/*
 * One model change: the plan model object it affects and a type code of CREATED, CHANGED or
 * REMOVED. The constants are implicitly final.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IModelChangeRO {

	public static int CREATED = 1;
	public static int CHANGED = 2;
	public static int REMOVED = 3;
	
	public IPMPlanModelObjectRO getPlanModelObjectRO();
	public int getType();
}
