/*
 * Registers and unregisters IModelChangeListener instances that receive sets of model changes.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IModelChangeMgrRO {

	public abstract void addModelChangeListener(IModelChangeListener listener);
	
	public abstract void removeModelChangeListener(IModelChangeListener listener);

}
