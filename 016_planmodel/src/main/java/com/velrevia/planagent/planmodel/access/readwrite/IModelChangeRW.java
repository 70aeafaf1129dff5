/*
 * One change to a plan model object: a kind code from the constants below, the affected object and
 * an inverse change.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

public interface IModelChangeRW {

	public final static int CREATED = 1;
	public final static int CHANGED = 2;
	public final static int REMOVED = 3;
	
	public IModelChangeRW getInverted();
	
	public int getType();

	public IPMPlanModelObjectRW getPlanModelObjectRW();
	
	
}
