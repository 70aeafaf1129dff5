/*
 * Finds the edit part that should handle a GEF request, either from the hit part alone or by
 * climbing its parents.
 */
package com.velrevia.planagent.planeditor.inputinterpreter;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

public class TargetFinder {

	public static EditPart getTargetAscending(EditPart hit, final Request request) {
		assert hit != null;
		assert request != null;

		EditPart target = getTargetImmediatly(hit, request);
		// Stops at the first parent that gives a target. Reaching the root without one returns
		// null.
		while (target == null && hit.getParent() != null) {
			hit = hit.getParent();// browse up the hierachy
			target = hit.getTargetEditPart(request);
		}
		return target;
	}

	public static EditPart getTargetImmediatly(EditPart hit, final Request request) {
		assert hit != null;
		assert request != null;

		EditPart target = hit.getTargetEditPart(request);
		return target;
	}

}
