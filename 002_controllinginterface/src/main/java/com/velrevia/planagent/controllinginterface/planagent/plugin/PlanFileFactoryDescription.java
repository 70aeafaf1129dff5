/*
 * Describes a plan file factory for a plan type under a template name, with a priority that sets
 * the natural ordering.
 */
package com.velrevia.planagent.controllinginterface.planagent.plugin;

import com.velrevia.planagent.controllinginterface.planfilefactory.IPlanFileFactory;

public class PlanFileFactoryDescription implements Comparable{

	private final String planTypeID;
	private final String templateName;
	private final IPlanFileFactory planFileFactory;
	private final int priority;

	public PlanFileFactoryDescription(String planTypeID, String templateName, IPlanFileFactory planFileFactory, int priority) {
		super();

		// Plan type ID and template name must be non-null under -ea; the factory is not checked.
		assert(planTypeID != null && templateName != null);
		
		this.planTypeID = planTypeID;
		this.templateName = templateName;
		this.planFileFactory = planFileFactory;
		this.priority = priority;
	}

	public String getPlanTypeID() {
		return planTypeID;
	}

	public String getTemplateName() {
		return templateName;
	}

	public IPlanFileFactory getPlanFileFactory() {
		return planFileFactory;
	}
	
	public int getPriority() {
		return priority;
	}

	@Override
	public int compareTo(Object o) {
		assert(o instanceof PlanFileFactoryDescription);
		
		// Orders by ascending priority: priorities 3 and 5 give 3 - 5 = -2, so the priority-3
		// entry sorts first.
		return priority - ((PlanFileFactoryDescription) o).priority;
	}
}
