/*
 * Structured codec data type for highlight requests: a mandatory plan element UID string and a
 * mandatory highlight hint, with the hint encoded through DTHighlightHint's shared instance so
 * that a request nests a hint. It follows the same pattern as DTHighlightHint: a lazily created
 * shared instance with cast-only conversions, getProperty reading from an IHighlightRequest, and a
 * nested factory that assembles one from role-keyed values. No flags or children are registered,
 * so isSet, setFlag and getChildren always throw.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public abstract class DTHighlightRequest extends AbstractStructuredDataType {
    private final static IKey ROLE_PLAN_ELEMENT_UID = Key.getCanonicalKeyInstance("planElementUID"); //$NON-NLS-1$
    private final static IKey ROLE_HIGHLIGHT_HINT = Key.getCanonicalKeyInstance("highlightHint"); //$NON-NLS-1$

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static DTHighlightRequest SINGELTON = null;

    /**
     * Synchronized, so concurrent first calls all receive the same instance; its conversions only
     * cast, so data and typed data are the same object.
     */
    public synchronized static DTHighlightRequest getInstance() {
        if (SINGELTON == null) {
            SINGELTON = new DTHighlightRequest() {
                @Override
                protected IHighlightRequest convertDataToTypedData(Object data) {
                    return (IHighlightRequest) data;
                }

                @Override
                protected Object convertTypedDataToData(IHighlightRequest typedData) throws EXDataCreationFailed {
                    return typedData;
                }
            };
        }
        return SINGELTON;
    }

    /**
     * Calling DTHighlightHint.getInstance here creates the hint type's shared instance if it does
     * not exist yet, and marks both roles as MANDATORY_NOT_NULL.
     */
    protected DTHighlightRequest() {
        super();

        this.addPropertyType(ROLE_PLAN_ELEMENT_UID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
        this.addPropertyType(ROLE_HIGHLIGHT_HINT, DTHighlightHint.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
    }

    protected abstract IHighlightRequest convertDataToTypedData(Object data);

    protected abstract Object convertTypedDataToData(IHighlightRequest typedData) throws EXDataCreationFailed;

    /**
     * Returns true only when the conversion yields null, which for the default instance means data
     * itself is null.
     */
    @Override
    public boolean isNull(Object data) {
        IHighlightRequest typedData = this.convertDataToTypedData(data);
        if (typedData == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object createNullDataElement() throws EXDataCreationFailed {
        IHighlightRequest typedData = null;
        Object data = this.convertTypedDataToData(typedData);
        return data;
    }

    /**
     * No flag roles are registered, so every role is rejected.
     */
    @Override
    public boolean isSet(Object data, IKey role) {
        throw new IllegalArgumentException();
    }

    /**
     * Dispatches on role and throws IllegalArgumentException for anything else; data must not be
     * null, because typedData is dereferenced.
     */
    @Override
    public Object getProperty(Object data, IKey role) {
        IHighlightRequest typedData = this.convertDataToTypedData(data);
        if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_ELEMENT_UID)) {
            Object propertyData = typedData.getPlanElementUID();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_HIGHLIGHT_HINT)) {
            Object propertyData = typedData.getHighlightHint();
            return propertyData;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public IList_<Object> getChildren(Object data, IKey role) {
        throw new IllegalArgumentException();
    }

    @Override
    public AbstractStructuredDataFactory createStructuredDataFactory() {
        return new DataFactory();
    }

    /**
     * Both fields start null and stay null if their role is never supplied; a repeated role
     * overwrites the earlier value.
     */
    private class DataFactory extends AbstractStructuredDataFactory {
        private String planElementUID = null;
        private IHighlightHint highlightHint = null;

        @Override
        public void setFlag(IKey role) {
            throw new IllegalArgumentException();
        }

        @Override
        public void addPropertyOrChild(IKey role, Object propertyOrChild) {
            if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_ELEMENT_UID)) {
                this.planElementUID = (String) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_HIGHLIGHT_HINT)) {
                // The cast expects the IHighlightHint objects that the default DTHighlightHint
                // instance produces when building data.
                this.highlightHint = (IHighlightHint) propertyOrChild;
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        /**
         * The returned request reads the factory fields on each call instead of copying them, so
         * later addPropertyOrChild calls change requests already built.
         */
        @Override
        public Object createDataElement() throws EXDataCreationFailed {
            IHighlightRequest typedData = new IHighlightRequest() {
                public String getPlanElementUID() {
                    return DataFactory.this.planElementUID;
                }

                public IHighlightHint getHighlightHint() {
                    return DataFactory.this.highlightHint;
                }
            };
            Object data = DTHighlightRequest.this.convertTypedDataToData(typedData);
            return data;
        }

        /**
         * Returns false for every role, so no erroneous entry is marked as one to ignore.
         */
        @Override
        public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
            return false;
        }
    }
}
