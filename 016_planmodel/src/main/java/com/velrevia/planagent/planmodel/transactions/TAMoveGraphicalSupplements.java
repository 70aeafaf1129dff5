/*
 * Builds a one-step transaction that shifts a list of graphical supplements by one vector. The
 * first supplement becomes the transaction root. The single action receives the whole list
 * together with the distance, and the same list is reported as the primarily changed objects.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.geometry.GeoVector;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACMoveGraphicalSupplements;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;

import java.util.Collection;
import java.util.List;

public class TAMoveGraphicalSupplements extends Transaction {
	/*
	 *  move graphical supplement / markers = 1 step
	 */

	final private GeoVector distance;
	final private List supplements;

	/**
	 * Static so it can run inside the super call before any field exists. With assertions off, a
	 * null list fails with a NullPointerException and an empty one with an
	 * IndexOutOfBoundsException at get(0).
	 */
	private static IPMGraphicalSupplementRW getFirstSupplement(List l) {
		assert l != null : "supplement list is null";
		assert l.size() > 0 : "supplement list is empty";
		IPMGraphicalSupplementRW firstSupplement = (IPMGraphicalSupplementRW) l.get(0);
		return firstSupplement;
	}

	public TAMoveGraphicalSupplements(
			List supplements,
			ActionParameters actionParameters,
			GeoVector distance
	) {
		super(getFirstSupplement(supplements), actionParameters);

		assert distance != null : "distance object is null";

		// Stored as given, not copied, so the action and the changed-object report both see the
		// caller's list.
		this.supplements = supplements;
		this.distance = distance;
	}

	@Override
	public ActionIterator getActionIterator() {
		PredeterminedActionIterator actions = new PredeterminedActionIterator();

		ACMoveGraphicalSupplements moveSupplementAction = new ACMoveGraphicalSupplements(getActionContext(), supplements, distance);
		actions.addAction(moveSupplementAction);

		return actions;
	}

	@Override
	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		return supplements;
	}

	@Override
	public String toString() {
		return "TAMoveGraphicalSupplements (Supplement list " + supplements + ")";
	}

}
