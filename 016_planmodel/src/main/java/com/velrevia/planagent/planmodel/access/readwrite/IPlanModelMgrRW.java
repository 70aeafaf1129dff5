/*
 * Central access to the change root manager, the object factory and the anchoring, routing and
 * nesting agents; the geometry actions fetch the anchoring agent through it.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.anchoring.AnchoringAgent;
import com.velrevia.planagent.planmodel.nesting.NestingAgent;
import com.velrevia.planagent.planmodel.routing.RoutingAgent;

public interface IPlanModelMgrRW {
    
    public IModelChangeRootMgrRW getModelChangeRootMgrRW();

    public IPMPlanModelObjectFactoryRW getPlanModelObjectFactoryRW();

    public AnchoringAgent getAnchoringAgent();

    public RoutingAgent getRoutingAgent();

    public NestingAgent getNestingAgent();
    
}
