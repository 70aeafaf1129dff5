package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectFactoryRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMSemanticalUnitRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPlanModelMgrRW;
import com.velrevia.planagent.planmodel.reactions.IEntryOfCompressedList;

import java.util.Collection;
import java.util.Set;

/**
 * 
 * Action is the base class of all action used within the plan model. Actions
 * are used for modifing the plan model. All actions are recoverable.
 * For creating compound actions see the class ActionTool.
 */

/*
 * Within a plan model manager there may exist two different views onto an
 * action. First, the user may want to undo/redo a lot of other actions.
 * Second, the user may want to undo/redo one single selected action.
 * The views differ primarily in how the actions chosen for changes in
 * relationships. For example, let a plan element A consist of a figure B,
 * but let a client (a reaction agent) not be notified about that change.
 * If now undo of all actions is performed, then the figure B will be
 * detached from the plan element A by the composition reaction agent.
 * Everything is fine.
 * If however, the action deleting the figure B is undone, then the
 * composition agent will add the figure B to the plan element A
 * accordingly (since it operates also during undo), but the client will
 * neither add the figure again, nor will it inform a visualization, that
 * the figure should be painted again.
 * Therefore, an action must provide all the information necessary for
 * undoing a whole selection of actions, as well as all information needed
 * to undo and redo it as a single action.
 */
public abstract class Action {

	public static final ILogger logger = Logger.getLogger(Action.class);

	/**
	 * Creation:
	 * 
	 * All concrete types have actual data in their constructors 
	 */
	public Action(ActionContext actionContext) {
		// The stack trace is only captured at this debug level, so creationStackTrace is otherwise
		// null.
		if (logger.isDebugEnabled(52)) {
			creationStackTrace = new Exception();
			logger.debug("  ... Action: constructing " + this.getClass().getName(), creationStackTrace);
		}
		this.actionContext = actionContext;
	}
	
	/**
	 * Tests, weather a given action is a dupe=identical to this action.
	 * 
	 * @param a
	 *            An action for comparing to this action.
	 * 
	 * @return true, if a is a dupe (=identical) to this action.
	 */
	abstract public boolean isDupe(Action a);
	
	/**
	 * Tests, weather a given action is a nop to the plan agent.
	 * 
	 * @return true, if action is a nop to the plan agent.
	 */
	abstract public boolean isNop();
	
	/**
	 * This method is used when an action wants to generate all necessary information for undoing this action
	 * early in the do action. 
	 * E.g. a ACRemovePlanElement collects all from the RelationshipManager (e.g. all Supplements) that are 
	 * connected to the planelement. Also, all actions needed to remove the planelement are asked from 
	 * the reaction agents of the current manager and are associated with the current action.
	 *  
	 * @return an actionIterator that iterates over all actions associated with the current action
	 */
	abstract public ActionIterator getPreActionIterator();

	//valid is initially true. Setting valid to false is not allowed after the action was executed.
	private boolean firstDo = true;
	/**
	 * Once false it is never reset within this class; validateAction then keeps logging a warning.
	 */
	private boolean isValid = true;
	private final ActionContext actionContext;

	private Exception creationStackTrace = null;
	
	/**
	 * Tests the Validity of the current action. A warning is logged if the
	 * action is not valid.
	 */
	final public boolean validateAction() {
		if (!isValid) {
			logger.warn("Action " + this.toString() + " is not valid!");
		}
		return isValid;
	}
	
	/**
	 * Invalidates this action. This should be done for actions or 
	 * components of actions by the data manager if a consumer
	 * sent invalid data to the data manager. This only needs to be done
	 * if the data manager can not make sure that all the data sent is
	 * valid in any case, because in that case the consumer may react to
	 * the thrown exceptions. 
	 */
	final protected void setInvalid(){
		// Only allowed before dodo, which clears firstDo.
		assert firstDo : "setInvalid called during or after action execution";
		isValid = false;
	}

	final public void dodo() {
		if (logger.isDebugEnabled(52)) {
			logger.debug(52, "  <... Action: do   " + this.toString());
		}
		// Cleared before initializeState, so setInvalid is rejected from within the first do as
		// well.
		firstDo = false;
		// State is captured only here, on the first do; redo reuses it and does not capture again.
		initializeState();
		this.setStateToPost();
		if (logger.isDebugEnabled(52)) {
			logger.debug(52, "  ...> Action: do   finished " + this.toString());
		}
	}
	
	final public void undo() {
		if (logger.isDebugEnabled(52)) {
			logger.debug(52, "  ... Action: undo " + this.toString());
		}
		// Assumes dodo has already run, since the pre state comes from initializeState.
		this.setStateToPre();
	}
	
	final public void redo() {
		if (logger.isDebugEnabled(52)) {
			logger.debug(52, "  ... Action: redo " + this.toString());
		}
		// Applies the post state again without capturing new state.
		this.setStateToPost();
	}

	/**
	 * Sets the state of the plan models such, that it is the same state
	 * as it was before the do method was called.
	 */
	abstract protected void setStateToPre();
	
	/**
	 * Sets the state of the plan models such, that it is the same state
	 * as it was after the do method was called.
	 */
	abstract protected void setStateToPost();
	
	/**
	 * initializes the action
	 */
	protected void initializeState(){
		
	}

	/*
	 * A set which contains both state changes of entities as well as changes
	 * to relationships. The objects are of type IModelChange.
	 */
	abstract public Set<IModelChangeRW> getChanges();

	/*
	 * A set which contains the actual actions which must be issued to the 
	 * reaction agents.
	 */
	abstract public Collection<IEntryOfCompressedList> getEntriesForCompressedReactionList();  
	
	/*
	 * Returns main semantical unit this action belongs to.
	 * A null reference is a valid return value. 
	 */
	abstract public IPMSemanticalUnitRW getSemanticalUnit();

	
	final protected ActionContext getActionContext(){
		return actionContext;
	}
	final protected IPMPlanModelObjectFactoryRW getIPlanModelObjectFactoryRW(){
		return getActionContext().getPlanModelObjectFactory();
	}

	final public IPlanModelMgrRW getPlanModelMgr(){
		return getActionContext().getPlanModelMgr();
	}

}
