/*
 * Pairs a plan object with an appearance, both as read-only views, and asserts at construction
 * that neither is null. The class has no setters; its fields are protected, so only subclasses or
 * code in this package can reassign them.
 */
package com.velrevia.planagent.planmodel.appearance;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanObjectRO;

public class TemplateApplicationTuple {

	protected IPMPlanObjectRO planObject;
	protected IAppearanceRO appearance;

	
	public TemplateApplicationTuple(IPMPlanObjectRO planObject, IAppearanceRO appearance) {
		assert planObject != null;
		assert appearance != null;
		
		this.planObject = planObject;
		this.appearance = appearance;
	}

	public IAppearanceRO getAppearance() {
		return appearance;
	}

	public IPMPlanObjectRO getPlanObject() {
		return planObject;
	}
	
	

}
