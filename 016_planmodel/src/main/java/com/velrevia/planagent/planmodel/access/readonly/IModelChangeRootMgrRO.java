/*
 * Registers and unregisters IModelChangeRootListener instances, the same way IModelChangeMgrRO
 * does for ordinary change listeners.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IModelChangeRootMgrRO {

	public abstract void addModelChangeRootListener(IModelChangeRootListener listener);
	
	public abstract void removeModelChangeRootListener(IModelChangeRootListener listener);

}
