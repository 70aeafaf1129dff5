/*
 * Walks a plan's tree depth first, calling visit on each object before its children, in
 * getChildren order, so subclasses supply only visit.
 */
package com.velrevia.planagent.planmodel.implementation;

import java.util.Iterator;
import java.util.List;

/**
 * Class that implements the "Visitor"-Pattern in order to visit planmodelObjects
 */
public abstract class PlanModelObjectVisitor {

	public void visitAllPlanModelObjects(PMPlan plan) {
		recurseVisitAllPlanModelObjects(plan);
	}
	
	private void recurseVisitAllPlanModelObjects(PMPlanModelObject pm) {		
		visit(pm);
		final List children = pm.getChildren();
		for(Iterator i = children.iterator(); i.hasNext(); ) {
			final PMPlanModelObject child = (PMPlanModelObject) i.next();
			recurseVisitAllPlanModelObjects(child);
		}
	}
	
	protected abstract void visit(PMPlanModelObject pm);	
}
