/*
 * Base for actions that create a figure on a plan element. The constructor keeps the role, plan
 * element, line appearance and background flag. initializeState lets the base do its part, then
 * fills the subclass's figure with these values and the base's point list and copies the
 * appearance into it. Do inserts the figure at the front of the element's list for a background
 * figure and appends it otherwise; undo removes it from the same end.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanElementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.appearance.ILineAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.LineAppearance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public abstract class ACCreateFigure extends ACCreatePlanObject {

	private final String role;
	private final IPMPlanElementRW planElement;
	private final ILineAppearanceRO lineAppearance;
	/**
	 * Chooses the insertion end: true puts the figure at index 0, false at the end of the
	 * element's figure list.
	 */
	private final boolean backgroundFigure; 

	public ACCreateFigure(ActionContext context, String role, IPMPlanElementRW planElement, Points points, int[] force, ILineAppearanceRO lineAppearance, boolean backgroundFigure) {
		super(context, points, force);
		
		this.role = role;
		
		assert (planElement != null) : "ref to planElement is null";
		this.planElement = planElement;
		
		assert (lineAppearance != null) : "ref to lineAppearance is null";
		this.lineAppearance = lineAppearance;
		
		this.backgroundFigure = backgroundFigure;
	}

	
	/*
	 * implementation of ACCreatePlanObject
	 */
	
	protected void initializeState() {
		super.initializeState();
		initializeFigure(getFigure());
	}
	
	private void initializeFigure(IPMFigureRW figure) {
		figure.setRole(role);
		figure.setPlanElement(planElement);
		figure.setPointList(getPointList());
		
		// The appearance values go into the figure's own line appearance object through
		// LineAppearance.copy.
		LineAppearance.copy(lineAppearance, figure.getLineAppearanceRW());
	}
	
	protected void setStateToPre() {
		// Removal mirrors setStateToPost: a background figure sits at 0 and is removed there,
		// while a foreground one among three figures sits at 2. Any figure added at the same end
		// after this one must be undone first.
		if (backgroundFigure) {
			assert(planElement.getFigureIndex(this.getFigure()) == 0) : "figure is not at the expected index";
			planElement.removeFigure(0);
		} else {
			assert(planElement.getFigureIndex(this.getFigure()) == planElement.getFigureCount()-1) : "figure is not at the expected index";
			planElement.removeFigure(planElement.getFigureCount()-1);
		}
	}

	protected void setStateToPost() {
		if (backgroundFigure) {
			planElement.addFigure(this.getFigure(), 0);
		} else {
			planElement.addFigure(this.getFigure(), planElement.getFigureCount());
		}
	}
	
	public IPMSemanticalUnitRW getSemanticalUnit() {
		return planElement;
	}

	public boolean isNop() {
		return false;
	}

	public abstract IPMFigureRW getFigure();

	public ILineAppearanceRO getLineAppearance() {
		return lineAppearance;
	}

	public IPMPlanElementRW getPlanElement() {
		return planElement;
	}

	public String getRole() {
		return role;
	}

	
	/**
	 * The reaction agent receives a one-element list holding the new figure, and its entry is
	 * wrapped in a singleton collection.
	 */
	public Collection getEntriesForCompressedReactionList() {
		final ArrayList createdFigures = new ArrayList(1);
		createdFigures.add(this.getFigure());
		return Collections.singleton(
				getActionContext().getActionTypeAgentManager().getReactionCreateFigureAgent().getEntryForCompressedList(
						createdFigures,
						getActionContext()));
	}

}
