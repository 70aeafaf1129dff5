/*
 * Base for the transactions that put one symbol on a plan element. The constructor checks and
 * stores the four corner points, derives line forces from them, and keeps the figure, role, type
 * and appearance. The transaction framework then calls createAction for steps 0 and 1 in turn.
 * Subclasses decide only which existing symbol is replaced, through getReplacedSymbol.
 */
package com.velrevia.planagent.planmodel.bpmn.bpd.transactions;

import com.velrevia.lib.geometry.Points;
import com.velrevia.planagent.planmodel.access.readwrite.IPMFigureRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMGraphicalSupplementRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.actions.ACNOP;
import com.velrevia.planagent.planmodel.actions.ACRemoveGraphicalSupplement;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.appearance.IAppearanceRO;
import com.velrevia.planagent.planmodel.base.transactions.LineHelper;
import com.velrevia.planagent.planmodel.bpmn.bpd.actions.ACCreateBPMNBPDGraphicalSupplementSymbol;
import com.velrevia.planagent.planmodel.transactions.EXTransactionNotValidException;
import com.velrevia.planagent.planmodel.transactions.PredeterminedLengthTransaction;

import java.util.ArrayList;

/**
 * Puts a symbol of the given type into a place of a plan element that holds at most one symbol:
 * step 0 removes the symbol found there when the transaction runs (or does nothing), step 1
 * creates the new one within the four given points.
 */
public abstract class TACreateBPMNBPDSymbolSupplement extends PredeterminedLengthTransaction {
	/**
	 * Fixed step count handed to PredeterminedLengthTransaction; createAction must return an
	 * action for each of steps 0 and 1, which is why step 0 never returns null.
	 */
	private static final int STEPS = 2;

	/**
	 * The figure the new symbol is attached to; it is also the target of the no-op in step 0.
	 */
	private final IPMFigureRW figure;
	private final String role;
	private final String type;
	private IAppearanceRO appearance;
	private Points points;
	/**
	 * Line forces derived from the points by LineHelper; null if that derivation failed.
	 */
	private int[] force;

	/**
	 * Subclasses compute figure and role from their element before this runs, so the super(...)
	 * arguments must already be valid.
	 */
	protected TACreateBPMNBPDSymbolSupplement(final IPMPlanModelObjectRW planElement, final ActionParameters actionParameters, final IPMFigureRW figure, final String role, final Points points, final IAppearanceRO appearance, final String type) {
		super(STEPS, planElement, actionParameters);
		// This assert only runs when assertions are enabled; otherwise a null appearance passes
		// through to step 1.
		assert appearance != null : "appearance is null";
		// Exactly four points are required; for example a list of three fails this check, whatever
		// transactionAssertion then does with it.
		transactionAssertion(points.size() == 4, "number of points describing the symbol figure != 4");
		this.figure = figure;
		this.role = role;
		this.type = type;
		// points is assigned before the force calculation, so toString still shows the points if
		// LineHelper rejects them.
		try {
			this.points = points;
			this.force = LineHelper.createAlternatingLineForcesClosed(points);
			this.appearance = appearance;
		} catch (final EXTransactionNotValidException e) {
			// The failure is recorded on the transaction instead of thrown; force and appearance
			// are then left null.
			setInvalid(e);
		}
	}

	/**
	 * The symbol that the new one replaces, or null.
	 */
	protected abstract IPMGraphicalSupplementRW getReplacedSymbol();

	/**
	 * previousActions is not read; each step depends only on the state fixed at construction and
	 * on the replaced symbol looked up below.
	 */
	public Action createAction(final int step, final ArrayList<Action> previousActions) {
		switch (step) {
			case 0:
				// Looked up when step 0 runs, so the symbol removed is whichever one the element
				// holds at that moment.
				final IPMGraphicalSupplementRW replaced = getReplacedSymbol();
				if (replaced != null) {
					return new ACRemoveGraphicalSupplement(getActionContext(), replaced);
				}
				// With nothing to remove, an ACNOP on the figure fills the step, keeping the
				// transaction at exactly two actions.
				return new ACNOP(figure, getActionContext());
			case 1:
				// Uses the stored points, forces, figure, role, type and appearance; this runs
				// after step 0, so the old symbol is already gone.
				return new ACCreateBPMNBPDGraphicalSupplementSymbol(getActionContext(), points, force, figure, role, type, appearance);
		}
		// Any step other than 0 or 1 yields null.
		return null;
	}

	@Override
	public String toString() {
		// For example, type X with four points prints the simple class name followed by "(type X,
		// points ...)", using the Points object's own string form.
		return getClass().getSimpleName() + " (type " + type + ", points " + points + ")";
	}
}
