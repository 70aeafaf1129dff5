/*
 * Takes a batch of model changes and fires them as one set.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import java.util.Set;

public interface IModelChangeMgrRW {

	public void fireModelChanged(Set<IModelChangeRW> modelChanges);
}
