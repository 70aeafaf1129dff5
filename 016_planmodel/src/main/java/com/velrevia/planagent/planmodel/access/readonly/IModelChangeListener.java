/*
 * Callback that receives a whole set of model changes in a single call.
 */
package com.velrevia.planagent.planmodel.access.readonly;

import java.util.Set;

public interface IModelChangeListener {

	public abstract void modelChanged(Set<? extends IModelChangeRO> modelChanges);
}
