/*
 * Defers building the real iterator until the first hasNext or next call, then forwards every call
 * to it. Subclasses supply only createActionIterator; both public methods are final, so the lazy
 * set-up always runs first. Trace messages are built only when tracing is enabled.
 */
package com.velrevia.planagent.planmodel.actions;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;

public abstract class DelayingActionIterator extends ActionIterator {
	static private final ILogger logger = Logger.getLogger(DelayingActionIterator.class);
	
	private ActionIterator actionIterator = null;
	
	
	
	final public boolean hasNext() {
		if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - hasNext() - start "+this);
		this.setActionIterator();
		boolean hasNext = this.actionIterator.hasNext();
		if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - hasNext() - end; return: "+hasNext);
		return hasNext;
	}


	final public Action next() {
		if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - next() - start "+this);
		this.setActionIterator();
		Action next = this.actionIterator.next();
		if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - next() - end; return: "+next);
		return next;
	}


	private void setActionIterator() {
		// Creation happens at most once, since the field is non-null afterwards.
		if (this.actionIterator == null){
			if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - createActionIterator() - start "+this);
			this.actionIterator = this.createActionIterator();
			// A null from the subclass is replaced by the shared empty iterator, so hasNext then
			// reports false instead of throwing NullPointerException.
			if (this.actionIterator == null){
				this.actionIterator = ActionIterator.EMPTY_ACTION_ITERATOR;
			}
			if (logger.isTraceEnabled()) logger.trace("Delaying Action Iterator - createActionIterator() - end; created: "+this.actionIterator);
		}
	}
	

	protected abstract ActionIterator createActionIterator();

}
