/*
 * Base for actions that remove one point from the point list of a figure or graphical supplement.
 * At initialization it snapshots the owning object's geometry, and that snapshot travels with the
 * reaction entry, chosen by whether the owner is a figure or a supplement. The model change is
 * reported on the point list, no pre-actions are needed, and the undo, redo and duplicate checks
 * are left to subclasses.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.java.New;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.reactions.PositionAndPoint;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ACRemovePoint extends Action {
	private final IPMPointRW point;
	private List preStateGoemetry;
	
	public ACRemovePoint(ActionContext actionContext, IPMPointRW point){
		super(actionContext);

		assert point != null : "ref to point is null";

		this.point = point;
	}
	
	
	/**
	 * The snapshot is taken here, before setStateToPost alters the point list, so it holds the
	 * geometry as it was before the removal.
	 */
	protected void initializeState() {
		this.preStateGoemetry = ACAbstractModifyGeometryPointsInvariant.getPreStateGeometry(this.point.getPlanObjectRW());
		super.initializeState();
	}

	public IPMSemanticalUnitRW getSemanticalUnit() {
		return this.point.getPlanElementRW();
	}
	public IPMPointRW getPoint(){
		return this.point;
	}
	public boolean isNop() {
		return false;
	}
	/**
	 * The change is reported on the point list that contains the point rather than on the point
	 * itself.
	 */
	public Set getChanges() {
        //This method creates the changes produced by this action according to the description
        //in class Action.
        
		final Set changes = new HashSet(1);
		changes.add(this.getIPlanModelObjectFactoryRW().createModelChange(this.point.getPointListRW(), 2));		

		return changes;
	}

	/**
	 * A figure owner gets a change-geometry-figure entry; a supplement owner gets a
	 * modify-supplement entry built from a one-element map of supplement to snapshot. Any other
	 * owner fails the assertion and otherwise yields null.
	 */
	public Collection getEntriesForCompressedReactionList() {
		if(this.point.getPlanObjectRW() instanceof IPMFigureRW){
			final IPMFigureRW changedFigure = (IPMFigureRW) this.point.getPlanObjectRW();
			return Collections.singleton(this.getActionContext().getActionTypeAgentManager().getReactionChangeGeometryFigureAgent().getEntryForCompressedList(changedFigure,  this.preStateGoemetry,  this.getActionContext()));
		}else if(this.point.getPlanObjectRW() instanceof IPMGraphicalSupplementRW){
			final Map<IPMGraphicalSupplementRW, List<PositionAndPoint>> changedSupplements =  New.hashMap(1);
			changedSupplements.put((IPMGraphicalSupplementRW)this.point.getPlanObjectRW(), this.preStateGoemetry);
			return Collections.singleton(this.getActionContext().getActionTypeAgentManager().getReactionModifySupplementAgent().getEntryForCompressedList(changedSupplements,  this.getActionContext()));
		}else {
			assert false : "point not part of supplement or figure";
		}
		return null;
	}
	/**
	 * A new empty iterator on each call, since removing a point needs no earlier actions.
	 */
	public ActionIterator getPreActionIterator() {
		return new PredeterminedActionIterator();
	}
	
}
