/*
 * Connects model objects after loading. linkParentChild links a parent and a child in both
 * directions. linkCrossLinks walks the tree depth first from a root and lets each object resolve
 * its references through the shared LoadPlanModelObjectList. getObjectByUIDAndCheckType is a
 * lookup for those references that throws EXPlanModelObjectCrosslinkException when a UID is
 * unknown or names an object of the wrong type.
 */
package com.velrevia.planagent.planmodel.implementation;

import java.util.Iterator;
import java.util.List;

public class LoadPlanModelObjectLinker {

    private final LoadPlanModelObjectList objectList;
    
    public LoadPlanModelObjectLinker(LoadPlanModelObjectList objectList) {
        this.objectList = objectList;
    }
    
    static public void linkParentChild(PMPlanModelObject parent, PMPlanModelObject child) {
        // Nothing is linked when either side is null, so a call with a missing parent or child
        // does nothing instead of failing.
        if (child != null) {
            if (parent != null) {
                child.linkToParent(parent);
                parent.linkToChild(child);
            } 
        }
    }
    
    public void linkCrossLinks(PMPlanModelObject root) throws EXPlanModelObjectCrosslinkException {
        assert root != null : "root must not be null";
        // Each object resolves its own crosslinks before any of its children do, so the walk is
        // pre-order; the first exception ends the whole walk.
        root.linkCrossLinks(root,objectList);
        // Recursion depth grows with the depth of the tree.
        List children = root.getChildren();

        for (Iterator i= children.iterator(); i.hasNext(); ) {
            PMPlanModelObject child = (PMPlanModelObject) i.next();
            linkCrossLinks(child);
        }
    }

    public static PMPlanModelObject getObjectByUIDAndCheckType(LoadPlanModelObjectList objectList, String uid, Class expectedClass, String errorMessage) throws EXPlanModelObjectCrosslinkException {
        assert PMPlanModelObject.class.isAssignableFrom(expectedClass) : "expectedClass is not assignable to PMPlanModelObject";
        
        PMPlanModelObject destination = objectList.get(uid);
        if (destination == null) {
            throw new EXPlanModelObjectCrosslinkException("No object with UID "+uid+" was found.");
        } else if (! expectedClass.isInstance(destination)) {
            // With errorMessage "Task" the message ends "is not of type Task."; with null it falls
            // back to a generic wording.
            if (errorMessage == null) {
                throw new EXPlanModelObjectCrosslinkException("The object with UID "+uid+" is not of expected type.");
            } else {
                throw new EXPlanModelObjectCrosslinkException("The object with UID "+uid+" is not of type "+errorMessage+".");
            }
        } else {
            return destination;
        }
    }
}
