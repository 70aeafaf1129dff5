/*
 * Factory used during loading: each create delegates to PlanModelObjectFactoryDispatcher and
 * records the pair of persistent and model object in the shared LoadPlanModelObjectList. It also
 * remembers the first object made, which getFirstCreatedPM returns.
 */
package com.velrevia.planagent.planmodel.implementation;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public class LoadPlanModelObjectFactory implements IPlanModelObjectFactory {

    /**
     * Stays null until the first create and is never replaced afterwards.
     */
    private PMPlanModelObject firstCreatedPM;
    
    private final LoadPlanModelObjectList objectList;
    
    public LoadPlanModelObjectFactory(LoadPlanModelObjectList objectList) {
        this.objectList = objectList;
    }
    
    public PMPlanModelObject getFirstCreatedPM() {
        return firstCreatedPM;
    }
    
    @Override
    public PMPlanModelObject create(PlanModelMgr planModelMgr, EncodableObjectBase eo) throws EXPlanModelObjectFactoryException {
        assert planModelMgr != null : "planModelMgr must not be null";
        assert eo != null : "eo must not be null";

        PMPlanModelObject pm = PlanModelObjectFactoryDispatcher.createPMObject(planModelMgr, eo);
        
        if (firstCreatedPM == null) {
            firstCreatedPM = pm;
        }
        
        // Registering every created object lets later crosslink resolution find it by persistent
        // object or by UID.
        objectList.put(eo, pm);
        
        return pm;
    }

    @Override
    public List getChildren(EncodableObjectBase eo) throws EXPlanModelObjectFactoryException {
        assert eo != null : "eo must not be null";
        return PlanModelObjectFactoryDispatcher.getChildren(eo);
    }
    
}
