/*
 * Listener with an about-to-fire callback and a fired callback, each given a set of model changes.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import java.util.Set;

public interface IModelChangeRootListener {

	public abstract void aboutTofireModelChanges(Set<? extends IModelChangeRO> modelChanges);
	public abstract void modelChangesFired(Set<? extends IModelChangeRO> modelChanges);
	
}
