/*
 * Read-only unit that exposes its own model change manager.
 */
package com.velrevia.planagent.planmodel.access.readonly;

public interface IPMSemanticalUnitRO {

	public IModelChangeMgrRO getModelChangeMgrRO();
	
	
}
