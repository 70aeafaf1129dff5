/*
 * Maps persistent objects to the model objects created from them during a load, and also maps UIDs
 * to model objects. put fills both maps; the two get methods look up by persistent object or by
 * UID.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.persistent.EOPlanModelObject;

import de.plans.lib.xml.encoding.EncodableObjectBase;

import java.util.HashMap;

public class LoadPlanModelObjectList {
    
    /**
     * Compares wrapped persistent objects by reference, so two equal but distinct persistent
     * objects stay separate entries; hashCode agrees because the same object always yields the
     * same hash.
     */
    class Key {
        private final EncodableObjectBase eo;
        
        public Key(EncodableObjectBase eo) {
            this.eo = eo;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            } else {
                if (eo == ((Key) obj).eo) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        
        @Override
        public int hashCode() {
            return eo.hashCode();
        }
    }
    
    private final HashMap objectList = new HashMap();
    private final HashMap uidList = new HashMap();
    
    public void put(EncodableObjectBase eo, PMPlanModelObject pm) {
        // Null arguments are ignored without any error.
        if (eo != null && pm != null) {
            objectList.put(new Key(eo), pm);
            if (eo instanceof EOPlanModelObject) {
                EOPlanModelObject eOPlanModelObject = (EOPlanModelObject) eo;
                // The persistent UID only decides whether the object is indexed by UID; the map
                // key comes from the model object's getUid.
                String uid = eOPlanModelObject.getUidIfAvailable();
                if (uid != null) {
                    uidList.put(pm.getUid(), pm);
                }
            }
        }
    }
    
    public PMPlanModelObject get(EncodableObjectBase eo) {
        // Wraps the argument in a temporary Key so the lookup matches by reference.
        return (PMPlanModelObject) objectList.get(new Key(eo));
    }
    
    public PMPlanModelObject get(String uid) {
        // Returns null for an unknown UID, which getObjectByUIDAndCheckType reports as an
        // exception.
        return (PMPlanModelObject) uidList.get(uid);
    }
}
