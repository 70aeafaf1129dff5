package com.velrevia.planagent.planeditor.commands;

import com.velrevia.planagent.planmodel.access.readonly.IPMFigureRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanElementRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanRO;
import com.velrevia.planagent.planmodel.actions.ActionParameters;
import com.velrevia.planagent.planmodel.transactions.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class TransactionCommand extends AbstractCommand {

	/**
	 * Stays null when no valid transaction was supplied; canExecuteInGeneral then reports false,
	 * and executeNow and undoNow must not be called.
	 */
	private Transaction transaction = null;

	/**
	 * Constructor
	 * @param commandContext the context to run the command with 
	 */
	protected TransactionCommand(final ICommandContext commandContext) {
		super(commandContext);
	}

	/**
	 * Initializes the command; only a valid transaction is kept.
	 * @param label the label for this command
	 * @param transaction the transaction to execute 
	 */
	protected void construct(final String label, final Transaction transaction) {
		super.construct(label);
		// Reset first so that calling construct again never keeps an earlier transaction when the
		// new one is null or invalid.
		this.transaction = null;

		if (transaction != null) {
			if (transaction.isValid()) {
				this.transaction = transaction;
			}
		}
	}

	public Transaction getTransaction() {
		return transaction;
	}
	
	/**
	 * Provides access to the action parameters of the command context.
	 * @return an ActionParameters for the command to execute the transaction
	 */

	protected ActionParameters getActionParameters() {
		return getCommandContext().getActionParameters();
	}
	
	/**
	 * Indicates if this command can be executed.
	 * @return true if this command is ready for execution
	 */

	@Override
	public boolean canExecuteInGeneral() {
		if (transaction != null) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected boolean makesPlanRelatedChanges() {
		return true;
	}

	@Override
	public void executeNow() {
		transaction.dodo();
	}

	@Override
	protected boolean canUndoNow() {
		return true;
	}

	@Override
	public void undoNow() {
		transaction.undo();
	}

	/**
	 * @param pmPlanElements the collection of plan elements to enhance
	 */
	protected void addContainedPlanElements(final Collection<IPMPlanElementRO> pmPlanElements) {
		if (!pmPlanElements.isEmpty()) {
			// All elements are assumed to belong to one plan, so the plan of the first one is used
			// to expand the whole set.
			IPMPlanRO plan = pmPlanElements.iterator().next().getPlanRO();
			Collection<IPMPlanElementRO> pmPlanElementsWithContained = plan.getAllContained(pmPlanElements);

			// The collection is replaced in place and must therefore be modifiable. An empty
			// collection is left untouched.
			pmPlanElements.clear();
			pmPlanElements.addAll(pmPlanElementsWithContained);
		}

	}
	
	/**
	 * Adds all figures of the plan elements contained in the plan elements of the given figures.
	 * Plan elements with more than one edit figure are not searched for contained elements.
	 * 
	 * @param pmFigures the collection of figures to enhance
	 */
	protected void addContainedFigures(final Collection<IPMFigureRO> pmFigures) {
		// Only the figures of newly contained elements are added; the elements that were passed in
		// are removed from the set before their figures are gathered, so their own figures are not
		// added a second time.
		Set<IPMPlanElementRO> planElementsWithoutContained = getRelatedPlanElements(pmFigures);
		filterSingleFigureElements(planElementsWithoutContained);

		Collection<IPMPlanElementRO> planElementsWithContained = new ArrayList<>(planElementsWithoutContained);
		addContainedPlanElements(planElementsWithContained);

		Set<IPMPlanElementRO> containedPlanElements = new HashSet<>(planElementsWithContained);
		containedPlanElements.removeAll(planElementsWithoutContained);
		addFigures(pmFigures, containedPlanElements);
	}

	private static void filterSingleFigureElements(final Collection<IPMPlanElementRO> elements) {
		for (Iterator<IPMPlanElementRO> i = elements.iterator(); i.hasNext();) {
			IPMPlanElementRO planElement = i.next();
			if (planElement.getEditIPMFiguresRO().size() > 1) {
				i.remove();
			}
		}
	}

	private static Set<IPMPlanElementRO> getRelatedPlanElements(final Collection<IPMFigureRO> pmFigures) {
		Set<IPMPlanElementRO> planElements = new HashSet<>(pmFigures.size());
		for (IPMFigureRO figure : pmFigures) {
			planElements.add(figure.getPlanElementRO());
		}
		return planElements;
	}
	
	/**
	 * Adds all figures of the given plan elements to the collection of figures.
	 * @param pmFigures the collection of figures to enhance
	 * @param pmPlanElements the collection of plan elements to figure retrieve from 
	 */

	private static void addFigures(final Collection<IPMFigureRO> pmFigures, final Collection<IPMPlanElementRO> pmPlanElements) {
		for (IPMPlanElementRO planElement : pmPlanElements) {
			int figureCount = planElement.getFigureCount();
			for (int figureIdx = 0; figureIdx < figureCount; figureIdx++) {
				IPMFigureRO figure = planElement.getFigureRO(figureIdx);
				pmFigures.add(figure);
			}
		}
	}
}
