/*
 * Plan element factory that builds class diagram entities, either around a persisted element
 * object or as a new element.
 */
package com.velrevia.planagent.planmodel.uml.cd.implementation;

import com.velrevia.planagent.planmodel.implementation.EXPlanModelObjectFactoryException;
import com.velrevia.planagent.planmodel.implementation.IPlanElementFactory;
import com.velrevia.planagent.planmodel.implementation.PMPlanElement;
import com.velrevia.planagent.planmodel.implementation.PlanModelMgr;
import com.velrevia.planagent.planmodel.persistent.EOPlanElement;

public class PMPlanElementUMLCDEntityFactory  implements IPlanElementFactory {

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planmodel.implementation.IPlanElementFactory#create(com.velrevia.planagent.planmodel.implementation.PlanModelMgr, com.velrevia.planagent.planmodel.persistent.EOPlanElement)
	 */
	public PMPlanElement create(PlanModelMgr planModelMgr, EOPlanElement eo) throws EXPlanModelObjectFactoryException {
		// Loading path: wraps the stored object, and the constructor sets no type here.
		return new PMPlanElementUMLCDEntity(planModelMgr, eo);
	}

	/* (non-Javadoc)
	 * @see com.velrevia.planagent.planmodel.implementation.IPlanElementFactory#create(com.velrevia.planagent.planmodel.implementation.PlanModelMgr)
	 */
	public PMPlanElement create(PlanModelMgr planModelMgr) {
		// Creation path: the constructor stamps uml.cd.entity as the element type.
		return new PMPlanElementUMLCDEntity(planModelMgr);
	}

}
