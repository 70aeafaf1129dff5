/*
 * Model object that can list its viewable child objects.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import java.util.Collection;

public interface IPMViewableRW extends IPMPlanModelObjectRW {

	public Collection<IPMViewableRW> getChildIPMViewableRWs();
}
