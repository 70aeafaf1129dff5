/*
 * Turns plan elements reported from outside the editor into syntax problems.
 * setInvalidPlanElements stores the reported list and asks the check manager to run checks through
 * the external checker manager. checkSyntax then resolves each reported UID in the plan and yields
 * a bad-containment problem for each one found. getActionForProblem maps a problem back to the
 * reported element's action by matching UIDs.
 */
package com.velrevia.planagent.planeditor.check;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.controllinginterface.planeditor.IInvalidPlanElement;
import com.velrevia.planagent.controllinginterface.planeditor.plugin.ContextMenuContext;
import com.velrevia.planagent.planeditor.edit.PEPlan;
import com.velrevia.planagent.planeditor.framecom.ExternalSyntaxCheckerMgr;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.check.ISyntaxProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.eclipse.jface.action.IAction;

public class ExternalSyntaxChecker {

	private static final ILogger logger = Logger.getLogger(ExternalSyntaxChecker.class);

	/**
	 * Never null: it starts empty, and setInvalidPlanElements replaces null with an empty list, so
	 * both loops can iterate without a check.
	 */
	private Collection<? extends IInvalidPlanElement> invalidPlanElements = Collections.emptyList();
	private final PEPlan plan;
	private final ICheckMgr  checkMgr;
	private final ExternalSyntaxCheckerMgr externalCheckMgr;
	
	public ExternalSyntaxChecker(final PEPlan plan, final ICheckMgr checkMgr, 
			final ExternalSyntaxCheckerMgr externalCheckMgr) {
		super();
		this.plan= plan;
		this.checkMgr = checkMgr;
		this.externalCheckMgr = externalCheckMgr;
	}
	
	
	/**
	 * Storing the list before triggering the checks matters, because the triggered run calls
	 * checkSyntax, which reads this field.
	 */
	public void setInvalidPlanElements(final Collection<? extends IInvalidPlanElement> invalidPlanElementCollection) {
		if(invalidPlanElementCollection == null) {
			this.invalidPlanElements = Collections.emptyList();
		}
		else {
			this.invalidPlanElements = invalidPlanElementCollection;
		}
		
		// invoke syntax checks
		checkMgr.triggerSyntaxChecks(this.externalCheckMgr);
	}

	public Collection<? extends ISyntaxProblem> checkSyntax() {
		ArrayList<ProblemFrameBadContainment> problems = new ArrayList<>();

		
		for(IInvalidPlanElement ipe : invalidPlanElements) {
			// Reported elements are looked up by UID; one that the plan does not contain is logged
			// and gives no problem.
			IPMPlanElementRO pe = plan.getPMPlan().getPlanElementRO(ipe.getPlanElementUID());
			if(pe != null) {
				problems.add(new ProblemFrameBadContainment(pe));
			}
			else {
				logger.error("Frame reported IInvalidPlanElement with unknown UID " + ipe.getPlanElementUID() + " (on plan " + ipe.getPlanUID() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
		}

		return problems;	
	}

	
	/**
	 * Returns the action of the first reported element with the problem's element UID, or null if
	 * none matches.
	 */
	public IAction getActionForProblem(final ISyntaxProblem problem, final ContextMenuContext context) {
		String peUID = problem.getPlanElement().getUid();
		for(IInvalidPlanElement ipe : invalidPlanElements) {
			if(ipe.getPlanElementUID().equals(peUID)) {
				return ipe.getAction();
			}
		}
		return null;
	}
}
