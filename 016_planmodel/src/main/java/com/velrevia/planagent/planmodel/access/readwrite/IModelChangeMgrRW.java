package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;

import java.util.Set;

public interface IModelChangeMgrRW {

	/**
	 * Delivers a whole batch of changes in a single call.
	 */
	public void fireModelChanged(Set<IModelChangeRO> modelChanges);
}
