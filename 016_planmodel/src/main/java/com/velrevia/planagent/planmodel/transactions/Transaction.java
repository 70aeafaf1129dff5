package com.velrevia.planagent.planmodel.transactions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRootMgrRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;
import com.velrevia.planagent.planmodel.actions.Action;
import com.velrevia.planagent.planmodel.actions.ActionContext;
import com.velrevia.planagent.planmodel.actions.ActionIterator;
import com.velrevia.planagent.planmodel.actions.ActionParameters;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Super class for all transaction classes. Offers method for constructing validating and executing transactions.
 * </p>
 * 
 */
public abstract class Transaction {

	private final static ILogger logger = Logger.getLogger(Transaction.class);
	
	// /////////////////////////////////////////////////////
	// state constants
	// /////////////////////////////////////////////////////

	/**
	 * state constant for the pre-state
	 */
	public static final boolean PRE = false;

	/**
	 * state constant for the post-state
	 */
	public static final boolean POST = true;

	// /////////////////////////////////////////////////////
	// state transition constants
	// /////////////////////////////////////////////////////

	/** used for state switches */
	private static final boolean SWITCH_TO_PRE = false;

	/** used for state switches */
	private static final boolean SWITCH_TO_POST = true;


	
	// /////////////////////////////////////////////////////
	// member variables
	// /////////////////////////////////////////////////////


	// a serial number for logging
	private static long maxTransactionSerial=0;
	private final long transactionSerial;
	
	/** the "stateful" action context */
	private final TransactionContext transactionContext;

	private final IPMPlanModelObjectRW transactionRoot;
	
	/** state flag: true for post, false if pre-state */
	private boolean state = PRE;

	/** Is true if execute() has already been called */
	private boolean executed = false;

	/** Result of the first execution and post-validation */
	private boolean executionValid = false;

	/**
	 * Result of the last validation or execute() operation. Is true if transaction could be executed without exceptions.
	 */
	private boolean valid = false;

	/** Remember that first dodo() is already called */
	private boolean firstDoDone = false;

	/** Is set if invalid by exception. The exception is remembered */
	private EXTransactionNotValidException inValidException = null;

	// /////////////////////////////////////////////////////
	// constructors
	// /////////////////////////////////////////////////////

	/**
	 * General constructor for transactions.
	 * 
	 */
	public Transaction(final IPMPlanModelObjectRW relatedPlanModelObject, final ActionParameters actionParameters) {
		// The serial is static and not synchronized; it only labels debug output.
		transactionSerial=maxTransactionSerial++;
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54, "======================================================================================================="); //$NON-NLS-1$
			// The label is built before the constructor has finished, so it must not call
			// toString(), which a subclass may base on fields not yet set.
			logger.debug(54, "*** Transaction: constructing " + calculateDebugLabel(true) + " *****************"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		assert relatedPlanModelObject != null : "relatedPlanModelObject is null"; //$NON-NLS-1$


		final ActionContext actionContext = new ActionContext(actionParameters, relatedPlanModelObject.getIPlanModelMgrRW());

		transactionContext = new TransactionContext(actionContext);
		
		transactionRoot = relatedPlanModelObject;

		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54, "");   //$NON-NLS-1$
		}
	}

	/**
	 * 
	 * @return the model changes of the primarily changed plan model objects and of all actions of this transaction
	 */
	public final Set<IModelChangeRW> getChanges() {
		// This may run the whole transaction as a side effect if it has not run yet.
		calculateTransaction(); 
		
		final TransactionContext context = getTransactionContext();
		final IPMPlanModelObjectFactoryRW planModelObjectFactory = context.getActionContext().getPlanModelObjectFactory();
		final Set<IModelChangeRW> allActionChanges = new HashSet<IModelChangeRW>();
		
		// add modelChanges of the primarily changed plan model objects
		for (IPMPlanModelObjectRW changedPlanModelObject: getPrimarilyChangedPlanModelObjects()) {
			// Each primarily changed object adds a change of type 2 of its own, beside the changes
			// the actions report.
			allActionChanges.add(planModelObjectFactory.createModelChange(changedPlanModelObject, 2));
		}
		
		// add modelChanges of the actions that were executed as part of this transaction
		for (int i = 0; i < context.getActionLogSize(); i++) {
			final Action action = context.getActionLogEntry(i);
			final Set<IModelChangeRW> actionChanges = action.getChanges();
			// Actions may report null instead of an empty set.
			if (actionChanges != null) {
				allActionChanges.addAll(actionChanges);
			}
		}
		return allActionChanges;
	}

	protected Collection<? extends IPMPlanModelObjectRW> getPrimarilyChangedPlanModelObjects() {
		return Collections.emptyList();
	}

	// /////////////////////////////////////////////////////
	// public methods
	// /////////////////////////////////////////////////////

	/**
	 * 
	 * @return true if the transaction is in post-state, false if it is in pre-state.
	 */
	public final boolean getState() {
		return state;
	}

	public final void setState(final boolean newState) {
		// Both assertions need a prior isValid() call that returned true; without assertions
		// enabled, an invalid transaction would still switch state.
		assert valid : "transaction is not valid, or isValid() was not checked by the caller"; //$NON-NLS-1$

		if ( state!=newState ) {
			
			if (newState) {
				setToPost();
				state = true;
			} else if (!newState) {
				setToPre();
				state = false;
			}
		}
	}

	/**
	 * Executes the transaction.
	 */
	public final void dodo() {
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"); //$NON-NLS-1$
			logger.debug(54, "*** Transaction: dodo() " + calculateDebugLabel() + " *****************"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		assert valid : "transaction is not valid, or isValid() was not checked by the caller"; //$NON-NLS-1$

		// A second dodo() in post-state does nothing. The postprocessing step runs only on the
		// first switch to post, and only when the processing scope is not ALL.
		if (!state) {
			setState(Transaction.POST);

			if (!firstDoDone) {
				if (transactionContext.getActionContext().getProcessingScope()!=ActionContext.ProcessingScope.ALL) {
					valid = execute(true);
					if (!valid) {
						logger.error("PlanModel: invalid action processed in postprocessing"); //$NON-NLS-1$
					}
				}
				firstDoDone = true;
			}
			
			// Listeners hear of the change only after the model has been redone, so they see the
			// post-state.
			fireModelChanged(true);
		}
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54, ""); //$NON-NLS-1$
		}
	}

	
	/**
	 * <p>
	 * Sets the Transaction to pre-state and fires the inverse model changes.
	 * </p>
	 * 
	 */
	public final void undo() {
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"); //$NON-NLS-1$
			logger.debug(54, "*** Transaction: undo() " + calculateDebugLabel() + " *****************"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if ( state ) {
			setState(Transaction.PRE);
			fireModelChanged(false);
		}
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54,""); //$NON-NLS-1$
		}
	}

	private void fireModelChanged(final boolean switchDirection) {
		// The per-unit change sets are live sets from the context and are never inverted in place;
		// the undo direction builds fresh inverted copies on each call.
		final Set<Map.Entry<IPMSemanticalUnitRW, Set<IModelChangeRW>>> structuredModelChanges = getTransactionContext().getStructuredModelChanges().entrySet();
		final Set<IModelChangeRW> allModelChanges = new HashSet<IModelChangeRW>();
		for (Iterator<Map.Entry<IPMSemanticalUnitRW, Set<IModelChangeRW>>> changeIterator = structuredModelChanges.iterator(); changeIterator.hasNext();) {
			final Map.Entry<IPMSemanticalUnitRW, Set<IModelChangeRW>> entry = changeIterator.next();
			Set<IModelChangeRW> modelChanges = entry.getValue();
			if ( !switchDirection ) {
				modelChanges = getInverseModelChanges(modelChanges);
			}
			allModelChanges.addAll(modelChanges);
		}

		// inform RootMgr about changes to be fired
		final IModelChangeRootMgrRW rootModelChangeMgr = getPlanModelMgr().getModelChangeRootMgrRW();
		// The root manager is told of the whole change set before any unit fires and again after
		// all have fired, so it can bracket the per-unit notifications.
		rootModelChangeMgr.aboutTofireModelChanges(allModelChanges);

		// now fire the SemanticalUnit changes...
		for (Iterator<Map.Entry<IPMSemanticalUnitRW, Set<IModelChangeRW>>> unitIterator = structuredModelChanges.iterator(); unitIterator.hasNext();) {
			final Map.Entry<IPMSemanticalUnitRW, Set<IModelChangeRW>> entry = unitIterator.next();
			final IPMSemanticalUnitRW semanticalUnit = entry.getKey();
			
			final boolean notify;
			if (switchDirection) {
				// A unit removed by this transaction gets no notice on redo, and a unit created by
				// it gets none on undo, since in that direction it no longer exists in the model.
				notify = !getTransactionContext().isSemanticalUnitRemoved(semanticalUnit);
			} else {
				notify = !getTransactionContext().isSemanticalUnitCreated(semanticalUnit);
			}
			if (notify) {
				Set<IModelChangeRW> modelChanges = entry.getValue();
				if ( !switchDirection ) {
					modelChanges = getInverseModelChanges(modelChanges);
				}
				semanticalUnit.getModelChangeMgrRW().fireModelChanged(modelChanges);
			}
		}

		// now notify RootMgr that fireModelChanged() is completed
		rootModelChangeMgr.modelChangesFired(allModelChanges);
	}

	private Set<IModelChangeRW> getInverseModelChanges(final Set<? extends IModelChangeRW> modelChanges) {
		final Set<IModelChangeRW> invertedModelChanges = new HashSet<IModelChangeRW>(modelChanges.size());
		for (IModelChangeRW modelChange : modelChanges) {
			IModelChangeRW invertedModelChange = modelChange.getInverted();
			invertedModelChanges.add(invertedModelChange);
		}
		return invertedModelChanges;
	}

	/**
	 * 
	 * @return whether the transaction is valid; false if it was set invalid by an exception.
	 */
	public final boolean isValid() {
		// Once setInvalid() has been called, the transaction stays invalid and is never computed
		// again.
		if (inValidException == null) {
			calculateTransaction();
		}
		if (inValidException != null) {
			valid = false;
		}
		return valid;
	}

	protected final void setInvalid(EXTransactionNotValidException e) { 
		assert e != null : "e is null; set invalid needs an exception as cause";  //$NON-NLS-1$
		inValidException = e;
		logger.debug(54, "Invalid Transaction: ", e); //$NON-NLS-1$
	}
	
	protected final void transactionAssertion(boolean condition, String string) {
		if (!condition) {
			setInvalid(new EXTransactionNotValidException(string));
		}
	}

	// /////////////////////////////////////////////////////
	// private methods
	// /////////////////////////////////////////////////////

	private void calculateTransaction() {
		// Validation runs on every call, but the actions execute only once; later calls refresh
		// the valid flag from the pre-validation, and a failed execution keeps it false. A failed
		// execute leaves the flag false and the model in pre-state, because execute() already rolled back.
		valid = getTransactionValidator().validateTransactionPre(this) && (!executed || executionValid);
		if (valid && !executed) {
			final boolean oldState = state;

			valid = execute(false);
			executed = true;

			// set state accordingly to result:
			if (valid) {
				state = true;
			} else {
				state = false;
			}

			if (valid) {
				// the postcondition is checked on the model in post-state
				valid = getTransactionValidator().validateTransactionPost(this);

				// get the model back in the state the client expects (pre-state):
				if (!oldState) {
					// The post-condition is checked in post-state; only then is the model undone
					// again, so a caller who started in pre-state finds the model unchanged.
					setToPre();
					state = false;
				}
			}
			executionValid = valid;
		}
	}

	/**
	 * Either path catches every Throwable, undoes all logged actions and returns false instead of
	 * throwing.
	 */
	private boolean execute(boolean postProcessing) {
		boolean success;

		final TransactionProcessor transactionProcessor = TransactionProcessor.getInstance();

		try {
			if (postProcessing) {
				if ( logger.isDebugEnabled(54) ) {
					logger.debug(54,"... Transaction: executing " + calculateDebugLabel() + "(root: " + getTransactionRoot().toString() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				transactionProcessor.processTransactionPostprocessing(transactionContext);
			} else {
				if ( logger.isDebugEnabled(54) ) {
					logger.debug(54,"... Transaction: executing " + calculateDebugLabel() + "(root: " + getTransactionRoot().toString() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				final ActionIterator actions = getActionIterator();
				transactionProcessor.processTransaction(actions, transactionContext);
			}
			success = true;
		} catch (EXActionNotValidException e) {
			logger.warn("Transaction is not valid. ", e); //$NON-NLS-1$
			// rollBack() pops the entries, so after a failure the action log is empty and a later
			// setToPre or setToPost does nothing.
			rollBack();
			success = false;
		} catch (Throwable e) {
			logger.error("Exception during execution of transaction. ", e); //$NON-NLS-1$
			logger.error(dump());
			rollBack();
			success = false;
		}
		return success;
	}

	private String dump() {
		String transactionDump = "\n ** Transaction Dump of transaction: " + calculateDebugLabel() + " **\n";
		for (int i=0; i<transactionContext.getActionLogSize();i++) {
			Action action = transactionContext.getActionLogEntry(i);
			transactionDump += "  - Action "+i+", caused by Action "+ transactionContext.getActionLogEntryCause(i)+ ": "+ action.toString()+"\n";
		}
		transactionDump += " ** end of dump **\n";
		return transactionDump;
	}

	/**
	 * Does a rollback by calling undo on all actions of the "stack", which were already executed at the time of the
	 * exception.
	 */
	private void rollBack() {
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54,"... Transaction: roll back " + calculateDebugLabel()); //$NON-NLS-1$
		}
		while (transactionContext.getActionLogSize()>0) {
			final Action action = transactionContext.popActionLogEntry();
			action.undo();
		}
	}

	/**
	 * Creates pre-state by calling undo() for all actions in the transactions ActionSet in reversed order.
	 */
	private void setToPre() {
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54,"... Transaction: set to pre "+  calculateDebugLabel()); //$NON-NLS-1$
		}

		// Undo runs in reverse log order, so each action is undone on top of the state it
		// produced.
		for (int i = transactionContext.getActionLogSize() - 1; i >= 0; i--) {
			final Action action = transactionContext.getActionLogEntry(i);
			action.undo();
		}
	}

	/**
	 * Creates post-state by calling redo() for all actions in the transactions ActionSet in same order as the actions
	 * were executed.
	 */
	private void setToPost() {
		if ( logger.isDebugEnabled(54) ) {
			logger.debug(54,"... Transaction: set to post "+ calculateDebugLabel() ); //$NON-NLS-1$
		}
		// Redo replays in log order, the order of the first execution.
		for (int i = 0; i < transactionContext.getActionLogSize(); i++) {
			Action action = transactionContext.getActionLogEntry(i);
			action.redo();
		}
	}

	private ITransactionValidator getTransactionValidator() {
		return getTransactionRoot().getISemanticalUnitRW().getTransactionValidator();
	}

	abstract public ActionIterator getActionIterator();

	
	// /////////////////////////////////////////////////////
	// accessor and internal helper methods
	// /////////////////////////////////////////////////////

	protected final IPMPlanModelObjectRW getTransactionRoot() {
		return transactionRoot;
	}
	
	protected final TransactionContext getTransactionContext() {
		return transactionContext;
	}

	protected final IPlanModelMgrRW getPlanModelMgr() {
		return getTransactionRoot().getIPlanModelMgrRW();
	}

	protected final ActionContext getActionContext() {
		return getTransactionContext().getActionContext();
	}

	private String calculateDebugLabel() {
		return calculateDebugLabel(false);
	}
	
	/**
	 * The flag tells whether this runs during construction, when toString() must be avoided.
	 */
	private String calculateDebugLabel(boolean calledBeforeConstructorCompleted) {
		String label = "#" + transactionSerial + " "; //$NON-NLS-1$ //$NON-NLS-2$
		
		if (calledBeforeConstructorCompleted) {
			label+=this.getClass().getSimpleName()+" - " + Transaction.class.getSimpleName()+".<init>(...)";			 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			label+=this.toString(); 
		}
		return label;
	}	
}
