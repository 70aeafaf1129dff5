package com.velrevia.planagent.planmodel.check;

import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A syntax problem tied to one plan element. Its category is always ERROR.
 */
public class SyntaxProblem implements ISyntaxProblem {
	private IPMPlanElementRO planElement = null;
	/**
	 * "!" is the description used when only the element constructor is called.
	 */
	private String shortDescription = "!";
	private String description = "!";
	/**
	 * The list is returned live by getOtherInvolvedElements, so callers see later additions and
	 * can change it.
	 */
	private final Collection otherInvolvedElements = new ArrayList(3);

	public SyntaxProblem(IPMPlanElementRO planElement) {
		assert (planElement != null);
		this.planElement = planElement;
	}

	public SyntaxProblem(IPMPlanElementRO planElement, String shortDescription,
			String description) {
		this(planElement);
		assert (shortDescription != null);
		assert (description != null);
		this.shortDescription = shortDescription;
		this.description = description;
	}

	/* Methods to access the values */

	/**
	 * Return a reference to plan element where the syntax problem was detected
	 */
	@Override
	public IPMPlanElementRO getPlanElement() {
		return planElement;
	}

	/**
	 * Return an expressive short description of the problem.
	 */
	@Override
	public String getShortDescription() {
		return shortDescription;
	}

	/**
	 * Return an expressive description of the problem.
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Return a collection of all other model elements involved in the syntax problem.
	 */
	@Override
	public Collection getOtherInvolvedElements() {
		return otherInvolvedElements;
	}

	/* Methods to change the values */

	public void addOtherInvolvedElement(IPMPlanElementRO pe) {
		// Null elements and duplicates are not rejected.
		otherInvolvedElements.add(pe);
	}

	public void addOtherInvolvedElements(Collection elements) {
		otherInvolvedElements.addAll(elements);
	}

	@Override
	public int getProblemCategory() {
		return ISyntaxProblem.ERROR;
	}

}
