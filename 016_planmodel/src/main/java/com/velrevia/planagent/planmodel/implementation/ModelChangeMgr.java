/*
 * Keeps a set of change listeners and sends each batch of model changes to every one of them
 * through modelChanged. fireModelChanged first lists the batch and the listeners when debug output
 * is enabled. It then passes the same set object to each listener. An empty batch can be logged
 * but is never delivered. Listeners are held in a HashSet, so registering one twice has no effect
 * and delivery order is not defined.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.lib.logging.ILogger;
import com.velrevia.lib.logging.Logger;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeListener;
import com.velrevia.planagent.planmodel.access.readonly.IModelChangeMgrRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeMgrRW;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ModelChangeMgr implements IModelChangeMgrRO, IModelChangeMgrRW {
	static private final ILogger logger = Logger.getLogger(ModelChangeMgr.class);
	
	/**
	 * Membership follows the listeners' equals and hashCode, and removing a listener that was
	 * never added does nothing.
	 */
	private final Set<IModelChangeListener> modelChangeListeners = new HashSet<IModelChangeListener>();


	public void addModelChangeListener(IModelChangeListener modelChangeListener) {
		this.modelChangeListeners.add(modelChangeListener);
	}
	
	public void removeModelChangeListener(IModelChangeListener modelChangeListener) {
		this.modelChangeListeners.remove(modelChangeListener);
	}
	
	public void fireModelChanged(Set modelChanges) {

		// The listing loops run only when this debug level is enabled, so they cost nothing
		// otherwise. Each element is cast to ModelChange, so the set must hold only ModelChange
		// objects.
		if (logger.isDebugEnabled(55)) {
			logger.debug(55, "   __ Fire Model Change Events: ");
			for (Iterator modelChangeIterator = modelChanges.iterator(); modelChangeIterator.hasNext();) {
				ModelChange modelChange = (ModelChange) modelChangeIterator.next();
				logger.debug(55, "      - " + modelChange.toString());
			}
			logger.debug(55, "      to listeners: ");
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeListener modelChangeListener = (IModelChangeListener) modelChangeListenerIterator.next();
				logger.debug(55, "      - " + modelChangeListener.toString());
			}
		}
		
		if (modelChanges.size() > 0) {
			// The loop walks the live HashSet, so a listener that adds or removes listeners inside
			// modelChanged makes the iterator throw ConcurrentModificationException.
			for (Iterator modelChangeListenerIterator = modelChangeListeners.iterator(); modelChangeListenerIterator.hasNext();) {
				IModelChangeListener modelChangeListener = (IModelChangeListener) modelChangeListenerIterator.next();
				modelChangeListener.modelChanged(modelChanges);
			}

		}
		
	}
	
}
