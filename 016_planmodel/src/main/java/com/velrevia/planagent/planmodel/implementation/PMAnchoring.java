/*
 * Abstract base for anchorings: a model object with no children and no crosslinks of its own,
 * whose persistent form each subclass supplies through getPersistentAnchoring. The nested factory
 * adds nothing over the base factory and serves as the parent for concrete anchoring factories.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.persistent.EOAnchoring;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.ArrayList;
import java.util.List;

public abstract class PMAnchoring extends PMPlanModelObject implements IAnchoring {
	
	abstract static class AnchoringFactory extends PlanModelObjectFactory {
		@Override
		public List getChildren(final EncodableObjectBase eo) {
			return super.getChildren(eo);
		}
	}
		
	/*
	 * Constructors
	 */
	public PMAnchoring(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}
	

	/*
	 * Implement abstract methods of parent classes
	 */
	
	/*
	 * implementation of abstract methods of PMPlanModelObject	
	 */
	
	
	
	protected abstract EOAnchoring getPersistentAnchoring();
	
	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		// Connects the base class's persistent lookup to the subclass hook, so every anchoring
		// persists through its EOAnchoring.
		return getPersistentAnchoring();
	}
	
	@Override
	protected void linkToChild(PMPlanModelObject child) {
		// no children, nothing to link to.
	}
	@Override
	protected List<PMPlanModelObject> getChildren() {
		// A new empty list on every call, so callers may change it without affecting this object.
		List<PMPlanModelObject> children = new ArrayList<PMPlanModelObject>(0);
		
		return children; 	
	}
	@Override
	protected List getCrosslinked() {
		// An empty list; the capacity of 1 only sizes the backing array.
		List crosslinked = new ArrayList(1);
		return crosslinked;
	}
	
}
