/*
 * Builds a create action for a text graphical supplement. The constructor asks the plan model
 * object factory for a supplement of kind "text" and keeps the given text appearance.
 * initializeState lets the parent set up its state first, then hands that appearance to the new
 * supplement. getGraphicalSupplement, getGraphicalSupplementText and getPlanObject all return the
 * same instance, so parent code and callers see one object. getChanges reports a single model
 * change for it.
 */
package com.velrevia.planagent.planmodel.cm.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.appearance.ITextAppearanceRO;
import com.velrevia.planagent.planmodel.appearance.TextAppearance;
import com.velrevia.planagent.planmodel.cm.access.readwrite.IPMGraphicalSupplementTextRW;
import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;

import java.util.HashSet;
import java.util.Set;

/**
 * An Action that creates a graphical supplement text.<br />
 */
public class ACCreateGraphicalSupplementText extends ACCreateGraphicalSupplement {
	/**
	 * Package-private appearance supplied by the caller; it is read in initializeState and
	 * compared by reference in isDupe.
	 */
	ITextAppearanceRO textAppearance;
	/**
	 * Supplement made by the factory in the constructor; it stays null if the factory throws.
	 */
	private IPMGraphicalSupplementTextRW graphicalSupplementText;

	/**
	 * Constructor of ACCreateGraphicalSupplementText.
	 * @param actionContext
	 * @param points
	 * @param force
	 * @param figure
	 * @param role
	 * @param textAppearance
	 */
	public ACCreateGraphicalSupplementText(ActionContext actionContext, Points points, int[] force, IPMFigureRW figure, String role, ITextAppearanceRO textAppearance) {
		super(actionContext, points, force, figure, role);
		assert textAppearance != null : "ref to textAppearance is null";

		this.textAppearance = textAppearance;

		try {
			// The cast relies on the factory returning an IPMGraphicalSupplementTextRW for "text".
			// On a factory exception the action is marked invalid instead of throwing out of the
			// constructor.
			graphicalSupplementText = (IPMGraphicalSupplementTextRW) getIPlanModelObjectFactoryRW().createPMGraphicalSupplementRW("text");
		} catch (final EXPlanModelObjectFactoryException e) {
			setInvalid();
		}
	}

	/**
	 * Set the text appearance of the created text
	 */
	@Override
	protected void initializeState() {
		super.initializeState();

		// Runs after super.initializeState() and passes the held appearance, together with the
		// appearance object the supplement already owns, to TextAppearance.copy rather than
		// replacing the supplement's appearance object.
		TextAppearance.copy(textAppearance, graphicalSupplementText.getTextAppearance());
	}

	@Override
	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return graphicalSupplementText;
	}

	@Override
	public boolean isDupe(final Action a) {
		boolean isDupe = false;
		if (a instanceof ACCreateGraphicalSupplementText) {
			final ACCreateGraphicalSupplementText dupeA = (ACCreateGraphicalSupplementText) a;
			// Figure, points, force array and text appearance must be the very same instances
			// (==), while roles are compared with equals and two null roles count as equal. For
			// example, two actions built from separate but equal Points objects are not dupes.
			if (dupeA.getFigure() == getFigure() && dupeA.getPoints() == getPoints() && dupeA.getForce() == getForce() && (dupeA.getRole() == null ? getRole() == null : dupeA.getRole().equals(getRole()))
					&& dupeA.getTextAppearance() == getTextAppearance()) {
				isDupe = true;
			}
		}
		return isDupe;
	}

	@Override
	public java.util.Set<IModelChangeRW> getChanges() {
		final java.util.Set<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// One model change for the new supplement; the integer passed here is 1, whereas the
		// set-text and set-image actions pass 2.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(graphicalSupplementText, 1));
		return changes;
	}

	public IPMGraphicalSupplementTextRW getGraphicalSupplementText() {
		return graphicalSupplementText;
	}

	public ITextAppearanceRO getTextAppearance() {
		return textAppearance;
	}

	@Override
	public IPMPlanObjectRW getPlanObject() {
		return graphicalSupplementText;
	}

	@Override
	public String toString() {
		return new StringBuilder("ACCreateGraphicalSupplementText (graphical supplement text ").append(graphicalSupplementText).append(", text appearance").append(textAppearance).append(")")
				.toString();
	}
}
