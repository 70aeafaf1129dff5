/*
 * Sends a batch of model changes to root listeners through two calls, aboutTofireModelChanges and
 * modelChangesFired, each forwarding to the listener method of the same name. Both follow one
 * pattern: list the batch and the listeners when debug output is enabled, then hand the same set
 * to every registered listener, skipping empty batches. The manager keeps no state between the two
 * calls and does not check that they are paired or ordered, so the caller must make them in the
 * right sequence with the same set.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootListener;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRootMgrRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRootMgrRW;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ModelChangeRootMgr implements IModelChangeRootMgrRO, IModelChangeRootMgrRW {
	static private final ILogger logger = Logger.getLogger(ModelChangeMgr.class);
	
	/**
	 * Raw set whose elements are cast to IModelChangeRootListener when iterated; the add method's
	 * parameter type keeps other types out. Adding the same listener twice leaves one entry.
	 */
	private final Set modelChangeListeners = new HashSet();


	public void addModelChangeRootListener(IModelChangeRootListener modelChangeListener) {
		this.modelChangeListeners.add(modelChangeListener);
	}
	
	public void removeModelChangeRootListener(IModelChangeRootListener modelChangeListener) {
		this.modelChangeListeners.remove(modelChangeListener);
	}
	
	public void aboutTofireModelChanges(Set modelChanges) {

		// The debug listing casts every change to ModelChange, so the batch must hold only that
		// type whenever this level is enabled.
		if (logger.isDebugEnabled(55)) {
			logger.debug(55, "   __ About to Fire Model Change Events: ");
			for (Iterator modelChangeIterator = modelChanges.iterator(); modelChangeIterator.hasNext();) {
				ModelChange modelChange = (ModelChange) modelChangeIterator.next();
				logger.debug(55, "      - " + modelChange.toString());
			}
			logger.debug(55, "      to root listeners: ");
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeRootListener modelChangeRootListener = (IModelChangeRootListener) modelChangeListenerIterator.next();
				logger.debug(55, "      - " + modelChangeRootListener.toString());
			}
		}
		
		// An empty batch reaches no listener. Because the loop walks the live HashSet, a listener
		// that registers or removes listeners during the call makes the iterator throw
		// ConcurrentModificationException.
		if (modelChanges.size() > 0) {
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeRootListener modelChangeRootListener = (IModelChangeRootListener) modelChangeListenerIterator.next();
				modelChangeRootListener.aboutTofireModelChanges(modelChanges);
			}

		}
		
	}

	public void modelChangesFired(Set modelChanges) {

		if (logger.isDebugEnabled(55)) {
			logger.debug(55, "   __ Model Change Events fired: ");
			for (Iterator modelChangeIterator = modelChanges.iterator(); modelChangeIterator.hasNext();) {
				ModelChange modelChange = (ModelChange) modelChangeIterator.next();
				logger.debug(55, "      - " + modelChange.toString());
			}
			logger.debug(55, "      to root listeners: ");
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeRootListener modelChangeRootListener = (IModelChangeRootListener) modelChangeListenerIterator.next();
				logger.debug(55, "      - " + modelChangeRootListener.toString());
			}
		}
		
		// Same rule as the first call: only non-empty batches are delivered. If the caller passes
		// the same set to both calls, a listener sees both notifications for a batch or neither.
		if (modelChanges.size() > 0) {
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeRootListener modelChangeRootListener = (IModelChangeRootListener) modelChangeListenerIterator.next();
				modelChangeRootListener.modelChangesFired(modelChanges);
			}

		}		
	}
	
}
