/*
 * Walks all plan elements of a block diagram plan, picks out the two kinds of access and checks
 * the line that draws each. The anchorings of the line's first and last point give the figures at
 * its two ends. An open end yields a not-connected problem, and ends that BDValidityMatrix rejects
 * yield an illegal-elements problem that also names both end elements. Problems come out in plan
 * element order.
 */
package com.velrevia.planagent.planmodel.fmc.bd.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureLineShapeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPointListRO;
import com.velrevia.planagent.planmodel.anchoring.IAnchoring;
import com.velrevia.planagent.planmodel.check.IModelSyntaxChecker;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;
import com.velrevia.planagent.planmodel.fmc.bd.Messages;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDModifyingStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.access.readonly.IPMPlanElementFMCBDStorageAccessRO;
import com.velrevia.planagent.planmodel.fmc.bd.implementation.PMPlanFMCBD;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Syntax checker for block diagrams: every access must have both ends connected, and it must join
 * an agent with a storage or a channel.
 */
public class FMCBDModelSyntaxChecker implements IModelSyntaxChecker {

	@Override
	public Collection<? extends ISyntaxProblem> checkSyntax(final IPMPlanRO plan) {
		final ArrayList<ISyntaxProblem> problems = new ArrayList<ISyntaxProblem>();
		for (int i = 0; i < plan.getPlanElementCount(); i++) {
			final IPMPlanElementRO planElement = plan.getPlanElementRO(i);
			IPMFigureLineShapeRO line = null;
			// Storage accesses expose their line as an edge and modifying ones as a geometry line;
			// every other element leaves line null and is skipped.
			if (planElement instanceof IPMPlanElementFMCBDStorageAccessRO) {
				line = ((IPMPlanElementFMCBDStorageAccessRO) planElement).getEdgeRO();
			} else if (planElement instanceof IPMPlanElementFMCBDModifyingStorageAccessRO) {
				line = ((IPMPlanElementFMCBDModifyingStorageAccessRO) planElement).getGeometryLineRO();
			}
			if (line != null) {
				checkAccess(planElement, line, problems);
			}
		}
		return problems;
	}

	private static void checkAccess(final IPMPlanElementRO access, final IPMFigureLineShapeRO line, final Collection<ISyntaxProblem> problems) {
		final IPMPointListRO points = line.getPointListRO();
		final IPMFigureRO start = getAnchoredFigure(points.getPointRO(0).getAnchoringRO());
		// With a single point both reads use index 0, so both ends are the same figure and the
		// pair is then checked against itself.
		final IPMFigureRO end = getAnchoredFigure(points.getPointRO(points.getPointCount() - 1).getAnchoringRO());
		// An open end reports only this problem; the combination is not checked then.
		if (start == null || end == null) {
			problems.add(new SyntaxProblem(access, Messages.getString("FMCBDModelSyntaxChecker.Access_not_connected"), //$NON-NLS-1$
					Messages.getString("FMCBDModelSyntaxChecker.Access_not_connected_desc"))); //$NON-NLS-1$
		} else if (!BDValidityMatrix.isCombinationValid(start, end)) {
			final SyntaxProblem problem = new SyntaxProblem(access, Messages.getString("FMCBDModelSyntaxChecker.Access_connects_illegal_elements"), //$NON-NLS-1$
					Messages.getString("FMCBDModelSyntaxChecker.Access_connects_illegal_elements_desc")); //$NON-NLS-1$
			// Attached so the problem points at the two end elements as well as at the access.
			problem.addOtherInvolvedElement(start.getPlanElementRO());
			problem.addOtherInvolvedElement(end.getPlanElementRO());
			problems.add(problem);
		}
	}

	private static IPMFigureRO getAnchoredFigure(final IAnchoring anchoring) {
		// A point without anchoring counts as an open end.
		return anchoring == null ? null : anchoring.getAnchoringDestination().getAnchoringFigure();
	}

	@Override
	public String[] getCheckablePlanTypes() {
		// The checker applies to block diagram plans only.
		return new String[] { PMPlanFMCBD.PLAN_TYPE_ID };
	}
}
