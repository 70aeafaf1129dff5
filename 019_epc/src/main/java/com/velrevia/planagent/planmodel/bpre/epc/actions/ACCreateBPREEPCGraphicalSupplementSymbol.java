/*
 * Action that creates one logical-operator graphical supplement on a figure and seeds its symbol
 * appearance from a given read-only appearance. A subclass constructor gets the concrete
 * supplement from the plan-model object factory and passes it in through setLogicalOperatorSymbol.
 * initializeState then copies the stored appearance onto it, so that setter must have run first.
 * getGraphicalSupplement, getPlanObject and getGraphicalSupplementLogicalOperator all return that
 * same supplement object. getChanges reports it as the single model change.
 */
package com.velrevia.planagent.planmodel.bpre.epc.actions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanObjectRW;
import com.velrevia.planagent.planmodel.actions.ACCreateGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.bpre.epc.access.readwrite.IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.BPREEPCAppearanceCopier;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearance;
import com.velrevia.planagent.planmodel.bpre.epc.appearance.IBPREEPCLogicalOperatorSymbolAppearanceRO;

import java.util.HashSet;
import java.util.Set;

public class ACCreateBPREEPCGraphicalSupplementSymbol extends ACCreateGraphicalSupplement {
	/**
	 * Set once at construction and never null, as the constructor asserts.
	 */
	private final IBPREEPCLogicalOperatorSymbolAppearanceRO appearance;
	/**
	 * Stays null when a subclass's factory call fails and the action is marked invalid.
	 */
	private IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW logicalOperatorSymbol;

	protected ACCreateBPREEPCGraphicalSupplementSymbol(final ActionContext actionContext, final Points points, final int[] force, final IPMFigureRW figure, String role, final IBPREEPCLogicalOperatorSymbolAppearanceRO appearance) {
		super(actionContext, points, force, figure, role);
		assert (appearance != null) : "ref to appearance is null";
		this.appearance = appearance;
	}

	@Override
	protected void initializeState() {
		super.initializeState();
		// The cast requires the constructor's appearance to also implement the writable
		// IBPREEPCLogicalOperatorSymbolAppearance. The copier then writes color and text
		// appearance into the new symbol's own appearance.
		BPREEPCAppearanceCopier.logicalOperatorSymbol((IBPREEPCLogicalOperatorSymbolAppearance) appearance, this.logicalOperatorSymbol.getSymbolAppearance());
	}

	public IPMGraphicalSupplementRW getGraphicalSupplement() {
		return logicalOperatorSymbol;
	}

	public boolean isDupe(final Action action) {
		final boolean isDupe = false;
		if (action instanceof ACCreateBPREEPCGraphicalSupplementSymbol) {
			final ACCreateBPREEPCGraphicalSupplementSymbol dupeA = (ACCreateBPREEPCGraphicalSupplementSymbol) action;
			// Figure, points, force array and appearance must be the very same instances. Roles
			// match when both are null or equal by equals. Two actions built from equal but
			// separate points or force arrays are therefore not dupes.
			if (dupeA.getFigure() == this.getFigure() && dupeA.getPoints() == this.getPoints() && dupeA.getForce() == this.getForce() && (dupeA.getRole() == null ? this.getRole() == null : dupeA.getRole().equals(this.getRole())) && dupeA.getSymbolAppearance() == this.getSymbolAppearance()) {
				return true;
			}
		}
		return isDupe;
	}

	public Set<IModelChangeRW> getChanges() {
		final HashSet<IModelChangeRW> changes = new HashSet<IModelChangeRW>(1);
		// The set is sized for its one entry, the change built for the created symbol.
		changes.add(getIPlanModelObjectFactoryRW().createModelChange(logicalOperatorSymbol, 1));
		return changes;
	}

	public IBPREEPCLogicalOperatorSymbolAppearanceRO getSymbolAppearance() {
		return appearance;
	}

	protected void setLogicalOperatorSymbol(final IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW logicalOperatorSymbol) {
		this.logicalOperatorSymbol = logicalOperatorSymbol;
	}

	public IPMGraphicalSupplementBPREEPCLogicalOperatorSymbolRW getGraphicalSupplementLogicalOperator() {
		return logicalOperatorSymbol;
	}

	public IPMPlanObjectRW getPlanObject() {
		return logicalOperatorSymbol;
	}

	@Override
	public String toString() {
		return new StringBuilder()
			.append("ACCreateBPREEPCGraphicalSupplementSymbol")
			.append(" (")
				.append("graphical supplement logical operator symbol ").append(logicalOperatorSymbol)
				.append(", logical operator symbol appearance").append(appearance)
			.append(')')
		.toString();
	}
}
