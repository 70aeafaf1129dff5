/*
 * Moves several points, each by its own vector, producing one move action per map entry. The map
 * is kept by reference. The action iterator walks its entries, and the changed-object report
 * reduces the points to the distinct point lists that hold them.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointListRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPointRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionFactory;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class TAMovePoints extends Transaction {

	/*
	 * move points = 1 step per moved point
	 */

	private final Map<IPMPointRW, GeoVector> pointMovements;
	
	public TAMovePoints(IPMPlanRW plan, Map<IPMPointRW, GeoVector> pointMovements, ActionParameters actionParameters) {
		super(plan, actionParameters);
		
		assert plan != null : "plan object is null";
		assert pointMovements != null : "pointMovements object is null";
		
		this.pointMovements = pointMovements;
	}

	@Override
	public ActionIterator getActionIterator() {
		// The iterator is sized to the entry count, and action order follows the map's own
		// iteration order, so a HashMap gives no fixed order while a LinkedHashMap keeps insertion
		// order. An empty map yields an iterator with no actions.
		PredeterminedActionIterator moveActionIterator = new PredeterminedActionIterator(pointMovements.size());

		Set<Entry<IPMPointRW,GeoVector>> pointMovementsSet = pointMovements.entrySet();
		Iterator<Entry<IPMPointRW,GeoVector>> it = pointMovementsSet.iterator();
		while (it.hasNext()) {
			Entry<IPMPointRW, GeoVector> entry = it.next();
			Action movePointAction = ActionFactory.createACMovePoint(getActionContext(), entry.getKey(), entry.getValue(), false);
			moveActionIterator.addAction(movePointAction);
		}
		
		return moveActionIterator;
	}

	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		// The set removes duplicates: three moved points lying on two point lists give two
		// entries. Capacity is twice the point count, so the default load factor of 0.75 is never
		// reached while adding.
		Set<IPMPointListRW> movedPointLists = new HashSet<IPMPointListRW>(pointMovements.size()*2);
		Iterator<IPMPointRW> it = pointMovements.keySet().iterator();
		while (it.hasNext()) {
			IPMPointRW pointToMove = it.next();
			movedPointLists.add(pointToMove.getPointListRW());
		}
		return movedPointLists;
	}

	public String toString () {
		return "TAMovePoints ()";
	}

}
