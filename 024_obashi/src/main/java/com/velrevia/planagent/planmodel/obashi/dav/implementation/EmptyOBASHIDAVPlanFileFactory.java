/*
 * Overrides getPlanTypeID so the EmptyPlanFileFactory base gets the "obashi.dav" plan type ID.
 */
package com.velrevia.planagent.planmodel.obashi.dav.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyOBASHIDAVPlanFileFactory extends EmptyPlanFileFactory {

	protected String getPlanTypeID(){
		return PMPlanOBASHIDAV.PLAN_TYPE_ID;
	}
}
