/*
 * Records one change to a model object as that object plus a kind: created, changed or removed.
 * getInverted returns the change that undoes it: created and removed swap, and changed stays
 * changed. equals and hashCode compare kind and object, so changes can be compared or kept in
 * hash-based collections. The same instance serves the read-only and the read-write interfaces,
 * returning the one stored object through each.
 */
package com.velrevia.planagent.planmodel.implementation;

import com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO;
import com.velrevia.planagent.planmodel.access.readonly.IPMPlanModelObjectRO;
import com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW;
import com.velrevia.planagent.planmodel.access.readwrite.IPMPlanModelObjectRW;

public class ModelChange implements IModelChangeRO, IModelChangeRW {

    /**
     * Kind codes stored in type; any other value takes the default branches below.
     */
    static public final int CREATED = 1;
    static public final int CHANGED = 2;
    static public final int REMOVED = 3;

    private final int type;
    private final PMPlanModelObject planModelObject;

    protected ModelChange(IPMPlanModelObjectRW planModelObject, int type) {
        super();

        // The constructor casts to PMPlanModelObject, so any other implementation of the interface
        // fails the assertion, or throws ClassCastException when assertions are off.
        assert (planModelObject instanceof PMPlanModelObject) : "planModelObject is not of type PMPlanModelObject";

        this.planModelObject = (PMPlanModelObject) planModelObject;
        this.type = type;
    }

    /**
     * Return an inverted model change.
     * 
     * @see com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW#getInverted()
     */
    @Override
    public IModelChangeRW getInverted() {
        // Inverting twice gives a change equal to the original, for example CREATED to REMOVED and
        // back to CREATED.
        return new ModelChange(planModelObject, getTypeInverted());
    }

    public PMPlanModelObject getPlanModelObject() {
        return planModelObject;
    }

    /* (non-Javadoc)
     * @see com.velrevia.planagent.planmodel.access.readonly.IModelChangeRO#getPlanModelObjectRO()
     */
    @Override
    public IPMPlanModelObjectRO getPlanModelObjectRO() {
        return getPlanModelObject();
    }

    /* (non-Javadoc)
     * @see com.velrevia.planagent.planmodel.access.readwrite.IModelChangeRW#getPlanModelObjectRW()
     */
    @Override
    public IPMPlanModelObjectRW getPlanModelObjectRW() {
        return getPlanModelObject();
    }

    @Override
    public int getType() {
        return type;
    }

    private int getTypeInverted() {
        int invertedType;
        switch (type) {
            case ModelChange.CREATED:
                invertedType = ModelChange.REMOVED;
                break;
            case ModelChange.CHANGED:
                invertedType = ModelChange.CHANGED;
                break;
            case ModelChange.REMOVED:
                invertedType = ModelChange.CREATED;
                break;
            default:
                // Unknown kinds become CHANGED when assertions are off and fail when they are on.
                invertedType = ModelChange.CHANGED;
                assert false : "unknown type";
        }

        return invertedType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof ModelChange) {
            ModelChange other = (ModelChange) obj;
            if (type != other.type) {
                return false;
            }
            // The model object is compared with its own equals, not by identity.
            return planModelObject.equals(((ModelChange) obj).planModelObject);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both use the kind and the object; for example, type 3 with an
        // object hash of 8 gives 3 ^ 8 = 11.
        return type ^ planModelObject.hashCode();
    }

    @Override
    public String toString() {
        String typeString;
        switch (type) {
            case CREATED:
                typeString = "created";
                break;
            case CHANGED:
                typeString = "changed";
                break;
            case REMOVED:
                typeString = "removed";
                break;
            default:
                typeString = "unknown Type";
        }

        // Produces text such as the object's string followed by " (removed)"; unknown kinds show
        // "unknown Type".
        return planModelObject.toString() + " (" + typeString + ")";
    }
}
