/*
 * Two hooks that each receive a set of model changes, named for the moments before and after the
 * set is fired.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import java.util.Set;

public interface IModelChangeRootMgrRW {

	public void aboutTofireModelChanges(Set<IModelChangeRW> modelChanges);
	public void modelChangesFired(Set<IModelChangeRW> modelChanges);

	
}
