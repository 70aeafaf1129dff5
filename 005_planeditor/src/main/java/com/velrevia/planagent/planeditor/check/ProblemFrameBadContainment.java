package com.velrevia.planagent.planeditor.check;

import com.velrevia.planagent.planeditor.Messages;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.check.SyntaxProblem;

/**
 * This ISyntaxProblem is shown if a plan element can not be legally
 * contained by its current container.
 */
public class ProblemFrameBadContainment extends SyntaxProblem  {


	/**
	 * One instance is created for each externally reported invalid element. Its title and
	 * description come from the message bundle.
	 */
	public ProblemFrameBadContainment(final IPMPlanElementRO pe)
	{
		super(pe, Messages.getString("ProblemFrameBadContainment.Cyclic_containment" ), Messages.getString("ProblemFrameBadContainment.The_plan_element_can_not_be_legally_contained_by_its_current_container" )); //$NON-NLS-1$	 //$NON-NLS-2$
		
	}

	@Override
	public int getProblemCategory() {
		return 1;
	}

}
