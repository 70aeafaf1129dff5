/*
 * Empty plan file factory whose only own behaviour is to report the BID plan type ID.
 */
package com.velrevia.planagent.planmodel.obashi.bid.implementation;

import com.velrevia.planagent.planmodel.implementation.EmptyPlanFileFactory;

public class EmptyOBASHIBIDPlanFileFactory extends EmptyPlanFileFactory {

	protected String getPlanTypeID() {
		return "obashi.bid";
	}
}
