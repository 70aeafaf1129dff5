/*
 * Base class for viewables that exist only while the plan is displayed and have no persistent
 * counterpart. It answers every structural query with an empty or null result: no children, no
 * bounds, no links, no persisted object, and no UID, type or name. The parent viewable and the
 * semantical unit default to the manager's plan. PMDecorator and PMHighlight override both so they
 * point to their plan element.
 */
package com.velrevia.planagent.planmodel.nonpermanent;

import com.velrevia.lib.geometry.Rectangle;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectCrosslinkException;
import com.velrevia.planagent.planmodel.implementation.IPMSemanticalUnit;
import com.velrevia.planagent.planmodel.implementation.LoadPlanModelObjectList;
import com.velrevia.planagent.planmodel.implementation.PMPlanModelObject;
import com.velrevia.planagent.planmodel.implementation.PMViewable;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class PMViewableStub extends PMViewable {
	
	protected PMViewableStub(PlanModelMgr planModelMgr) {
		super(planModelMgr);
	}

	@Override
	public Collection getChildViewables() {
		// Returns the shared immutable empty list, so callers cannot add children to it.
		return Collections.EMPTY_LIST;
	}

	@Override
	public Rectangle getOuterBoundsWithoutChildren() {
		// The object has no bounds of its own, so any caller that computes extents must handle
		// null here.
		return null;
	}

	@Override
	public Rectangle getPointUnionWithoutChildren() {
		return null;
	}

	@Override
	protected void linkToParent(PMPlanModelObject parent)  {
	}

	@Override
	protected void linkToChild(PMPlanModelObject child) {
	}

	@Override
	protected void linkCrossLinks(PMPlanModelObject root, LoadPlanModelObjectList objectList)	throws EXPlanModelObjectCrosslinkException {
	}

	@Override
	protected List<PMPlanModelObject> getChildren() {
		return Collections.emptyList();
	}

	@Override
	protected EOPlanModelObject getPersistentPlanModelObject() {
		return null;
	}

	@Override
	public String getViewableUID() {
		return null;
	}
	
	@Override
	public String getViewableTypeID() {
		return null;
	}
	
	@Override
	public String getViewableName() {
		return null;
	}
	
	@Override
	protected PMViewable getParentViewable() {
		return getPlanModelMgr().getPlan();
	}

	@Override
	public IPMSemanticalUnit getSemanticalUnit() {
		return getPlanModelMgr().getPlan();
	}
}
