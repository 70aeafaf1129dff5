/*
 * Builds a model object from any encodable persistent object and lists that object's persistent
 * children, so a caller can create each object and then go on to its children.
 */
package com.velrevia.planagent.planmodel.implementation;

import de.plans.lib.xml.encoding.EOEncodableObject;
import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.List;

public interface IPlanModelObjectFactory {

    PMPlanModelObject create(PlanModelMgr planModelMgr,
            EncodableObjectBase eo) throws EXPlanModelObjectFactoryException;
    
    List<? extends EOEncodableObject> getChildren(EncodableObjectBase eo) throws EXPlanModelObjectFactoryException;

}
