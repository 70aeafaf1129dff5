/*
 * Runs a transaction of plan-model actions and the chain of reactions they trigger.
 * processTransaction handles each action in turn: it first runs the action's pre-actions
 * recursively, then checks the action, executes it, logs it in the TransactionContext and queues
 * it. processReActions then works in rounds. In each round it gathers reaction entries from the
 * queued actions, merges equal entries in a CompressedActionList, and runs the resulting
 * reactions. These feed the next round until none remain. processTransactionPostprocessing replays
 * the logged actions through the same loop with post-processors only.
 */
package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.PredeterminedActionIterator;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class TransactionProcessor {

	private static final ILogger logger = Logger.getLogger(Transaction.class);

	private static TransactionProcessor singleton;

	/**
	 * Creates the single instance lazily on the first call, under the class lock so that
	 * concurrent first calls do not build two instances.
	 */
	public static TransactionProcessor getInstance() {
		synchronized (TransactionProcessor.class) {
			if (singleton == null) {
				singleton = new TransactionProcessor();
			}
		}
		return singleton;
	}

	private TransactionProcessor() {

	}

	public void processTransaction(ActionIterator actions, TransactionContext transactionContext) throws EXActionNotValidException {
		assert actions != null : "actions is null";
		assert transactionContext != null : "transactionContext is null";

		processTransactionWithOptionalDupeCheck(actions, null, 0, transactionContext, true);
	}

	/**
	 * Holding the context lock, copies the current action log into an iterator before any reaction
	 * runs, so actions logged by the reactions are not part of the starting list. Reactions start
	 * at depth 1.
	 */
	public void processTransactionPostprocessing(TransactionContext transactionContext) {
		synchronized (transactionContext) {
			int numberOfActions = transactionContext.getActionLogSize();
			PredeterminedActionIterator actionsToReact = new PredeterminedActionIterator(numberOfActions);
			for (int i = 0; i < numberOfActions; i++) {
				actionsToReact.addAction(transactionContext.getActionLogEntry(i));
			}
			processReActions(actionsToReact, 1, transactionContext, ActionContext.ProcessingScope.POSTPROCESSORS);
		}
	}

	/**
	 * The dupe check is switched on only for the top-level call, after the given actions and their
	 * pre-actions have run and before their reactions. Recursive calls for pre-actions pass false.
	 */
	private void processTransactionWithOptionalDupeCheck(ActionIterator actions, Action cause, int depth, TransactionContext transactionContext,
			boolean startDupeCheck) throws EXActionNotValidException {
		assert actions != null : "actions is null";
		assert transactionContext != null : "transactionContext is null";

		PredeterminedActionIterator actionsToReact = new PredeterminedActionIterator();

		processActions(actions, cause, depth, transactionContext, actionsToReact);
		if (startDupeCheck) {
			transactionContext.setDupeCheck();
		}

		// The scope for reactions is ALL when the action context already uses ALL; POSTPROCESSORS
		// and MAINPROCESSORS both map to MAINPROCESSORS here.
		processReActions(actionsToReact, depth + 1, transactionContext,
				((transactionContext.getActionContext().getProcessingScope() == ActionContext.ProcessingScope.ALL) ? ActionContext.ProcessingScope.ALL
						: ActionContext.ProcessingScope.MAINPROCESSORS));
	}

	private void processReActions(ActionIterator actionIt, int depth, TransactionContext transactionContext,
			ActionContext.ProcessingScope processingScope) {
		ActionIterator actionsToReact = actionIt;

		int i = 0;

		ActionContext.ProcessingScope runningProcessingScope = processingScope;

		// reactions may cause further reactions; the iteration count is capped
		while (actionsToReact.hasNext() && (i < 1000000)) {
			if (logger.isDebugEnabled(54)) {
				logger.debug(54, "  <++ get reactions on actions");
			}

			// Each round builds a fresh output list; actions executed by this round's reactions
			// become the input of the next round. The depth stays the same for every round.
			PredeterminedActionIterator actionsToReactNextTime = new PredeterminedActionIterator();

			CompressedActionList compressedAcionList = new CompressedActionList();

			while (actionsToReact.hasNext()) {
				Action actionToReact = actionsToReact.next();
				if (logger.isDebugEnabled(54)) {
					logger.debug(54, "  +++ get reactions on action: " + actionToReact.toString());
				}

				Collection reactions = actionToReact.getEntriesForCompressedReactionList();

				Iterator iter = reactions.iterator();
				while (iter.hasNext()) {
					IEntryOfCompressedList entry = (IEntryOfCompressedList) iter.next();

					if (logger.isDebugEnabled(54)) {
						logger.debug(54, "  +++ add entry for action: " + actionToReact.toString() + " - " + entry);
					}

					compressedAcionList.add(actionToReact, entry);
				}
			}

			// Because equal entries were merged beforehand, each distinct reaction entry is
			// computed and run once per round, however many actions contributed it.
			compressedAcionList.process(depth, transactionContext, actionsToReactNextTime, runningProcessingScope);

			if (logger.isDebugEnabled(54)) {
				logger.debug(54, "  ++> reaction on actions finished.");
			}

			actionsToReact = actionsToReactNextTime;

			i++;
			// Only the first round runs with post-processors only. Reactions produced by that
			// round, and every later round, run with all processors.
			if (runningProcessingScope == ActionContext.ProcessingScope.POSTPROCESSORS) {
				runningProcessingScope = ActionContext.ProcessingScope.ALL;
			}
		}
	}

	private void processActions(ActionIterator actions, Action cause, int depth, TransactionContext transactionContext, PredeterminedActionIterator actionsToReact)
			throws EXActionNotValidException {
		assert actions != null : "actions is null";
		assert transactionContext != null : "transactionContext is null";
		assert actionsToReact != null : "actionsToReact is null";

		while (actions.hasNext()) {
			Action action = actions.next();

			// Pre-actions run before this action is validated, with this action as their cause.
			// Their own reactions are fully processed inside that recursive call before this
			// action executes.
			processTransactionWithOptionalDupeCheck(action.getPreActionIterator(), action, depth, transactionContext, false);

			// An invalid action throws and stops the loop, but actions earlier in the iterator
			// have already been executed and queued.
			if (!action.validateAction()) {
				throw new EXActionNotValidException();
			}

			// No-op actions are neither executed nor logged, and they produce no reactions.
			if (!action.isNop() && !isDupe(action, transactionContext)) {
				processAction(action, cause, depth, transactionContext);

				actionsToReact.addAction(action);
			}
		}
	}

	private void processAction(Action action, Action cause, int depth, TransactionContext transactionContext) {
		assert action != null : "action is null";
		assert transactionContext != null : "transactionContext is null";
		assert action.validateAction() : "action is not valid";

		if (logger.isDebugEnabled(54)) {
			// Indents the debug line by two spaces per depth level; for example, depth 2 gives
			// four spaces.
			String spaces = "";
			for (int i = 0; i < depth; i++) {
				spaces += "  ";
			}
			if (cause == null) {
				logger.debug(54, spaces + "--> execute action: " + action.toString());
			} else {
				logger.debug(54, spaces + cause.toString() + " --> causes execution of action: " + action.toString());
			}
		}
		// The action is executed before it is logged, so if dodo throws, no log entry is pushed.
		action.dodo();
		transactionContext.pushActionLogEntry(action, cause);
	}

	private boolean isDupe(Action action, TransactionContext transactionContext) {
		assert action != null : "action is null";
		assert transactionContext != null : "transactionContext is null";
		assert action.validateAction() : "action is not valid";

		boolean isDupe = false;

		if (isDupe) {
			logger.warn("FMCA Planmodel transaction processor: Action dupe detected. ");
		}

		return isDupe;
	}

	class CompressedActionList {
		/**
		 * Maps each distinct entry, by equals and hashCode, to the first action that contributed
		 * it. That action later serves as the cause of the entry's reactions.
		 */
		HashMap<IEntryOfCompressedList, Action> compressedList = new HashMap<IEntryOfCompressedList, Action>();

		private CompressedActionList() {

		}

		private void add(Action actionToReact, IEntryOfCompressedList listEntry) {
			// HashMap does not return its stored key, so a linear search finds the stored
			// instance. The new entry is then compressed into it, and the mapped action stays
			// unchanged.
			if (compressedList.containsKey(listEntry)) {
				IEntryOfCompressedList entry = null;

				Set keySet = compressedList.keySet();
				Iterator iter = keySet.iterator();
				while (iter.hasNext()) {
					IEntryOfCompressedList cur = (IEntryOfCompressedList) iter.next();
					if (cur.equals(listEntry)) {
						entry = cur;
						break;
					}
				}

				assert entry != null : "entry is null";
				entry.compress(listEntry);
			} else {
				compressedList.put(listEntry, actionToReact);
			}
		}

		private void process(int depth, TransactionContext transactionContext, PredeterminedActionIterator actionsToReactNextTime,
				ActionContext.ProcessingScope processingScope) {
			Iterator iter2 = compressedList.keySet().iterator();
			while (iter2.hasNext()) {
				IEntryOfCompressedList entryOfCompressedList = (IEntryOfCompressedList) iter2.next();
				Action actionToReact = compressedList.get(entryOfCompressedList);

				if (logger.isDebugEnabled(54)) {
					logger.debug(54, "  +++ calculate reactions on action: " + actionToReact.toString() + " of type "
							+ entryOfCompressedList.getActionType().getName());
				}
				// The processor scope is set on the shared action context before each entry's
				// reactions are fetched. MAINPROCESSORS leaves the context's current setting as it
				// is.
				if (processingScope == ActionContext.ProcessingScope.POSTPROCESSORS) {
					transactionContext.getActionContext().enablePostProcessorsOnly();
				} else {
					if (processingScope == ActionContext.ProcessingScope.ALL) {
						transactionContext.getActionContext().enableAllProcessors();
					}
				}
				ActionIterator actionIterator = entryOfCompressedList.getReactions();

				try {
					if (logger.isDebugEnabled(54)) {
						logger.debug(
								54,
								"  +++ process reactions on action: " + actionToReact.toString() + " of type "
										+ entryOfCompressedList.getActionType().getName());
					}

					// An invalid reaction action is logged rather than thrown. The remaining
					// entries in the list are still processed, and actions already executed by
					// this entry stay executed.
					processActions(actionIterator, actionToReact, depth, transactionContext, actionsToReactNextTime);
				} catch (EXActionNotValidException e) {
					logger.error("EXActionNotValidException", e); //$NON-NLS-1$
				}
			}
		}
	}
}
