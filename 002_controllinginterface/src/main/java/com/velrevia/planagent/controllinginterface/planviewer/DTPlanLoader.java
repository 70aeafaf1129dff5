/*
 * Structured codec data type that wraps plan content: a single mandatory property holding an XML
 * root element, read from an IPlanDataProvider by getProperty and wrapped in a new
 * IPlanDataProvider by the nested factory. getInstance lazily creates one shared instance whose
 * conversions only cast, so the raw data objects are the providers themselves. No flags or
 * children are registered, so isSet, setFlag and getChildren always throw.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.codec.xml.DTXMLRootElement;
import com.velrevia.lib.codec.xml.IXMLRootElementRO;
import com.velrevia.lib.java.collections.IList_;

public abstract class DTPlanLoader extends AbstractStructuredDataType {
    private final static IKey ROLE_PLAN_CONTENT = Key.getCanonicalKeyInstance("planContent"); //$NON-NLS-1$

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static DTPlanLoader SINGELTON = null;

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public synchronized static DTPlanLoader getInstance() {
        if (SINGELTON == null) {
            SINGELTON = new DTPlanLoader() {
                @Override
                protected IPlanDataProvider convertDataToTypedData(Object data) {
                    return (IPlanDataProvider) data;
                }

                @Override
                protected Object convertTypedDataToData(IPlanDataProvider typedData) throws EXDataCreationFailed {
                    return typedData;
                }
            };
        }
        return SINGELTON;
    }

    /**
     * The plan content is encoded through DTXMLRootElement and marked MANDATORY_NOT_NULL.
     */
    protected DTPlanLoader() {
        super();

        this.addPropertyType(ROLE_PLAN_CONTENT, DTXMLRootElement.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
    }

    protected abstract IPlanDataProvider convertDataToTypedData(Object data);

    protected abstract Object convertTypedDataToData(IPlanDataProvider typedData) throws EXDataCreationFailed;

    /**
     * Returns true only when the conversion yields null, which for the default instance means data
     * itself is null.
     */
    @Override
    public boolean isNull(Object data) {
        IPlanDataProvider typedData = this.convertDataToTypedData(data);
        if (typedData == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object createNullDataElement() throws EXDataCreationFailed {
        IPlanDataProvider typedData = null;
        Object data = this.convertTypedDataToData(typedData);
        return data;
    }

    @Override
    public boolean isSet(Object data, IKey role) {
        throw new IllegalArgumentException();
    }

    /**
     * Returns the provider's XML root element for the single role; data must not be null, and any
     * other role throws IllegalArgumentException.
     */
    @Override
    public Object getProperty(Object data, IKey role) {
        IPlanDataProvider typedData = this.convertDataToTypedData(data);
        if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_CONTENT)) {
            Object propertyData = typedData.getPlanData();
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
     * planContent stays null until its role is supplied; a second value replaces the first.
     */
    private class DataFactory extends AbstractStructuredDataFactory {
        private IXMLRootElementRO planContent = null;

        @Override
        public void setFlag(IKey role) {
            throw new IllegalArgumentException();
        }

        @Override
        public void addPropertyOrChild(IKey role, Object propertyOrChild) {
            if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_CONTENT)) {
                // The cast relies on DTXMLRootElement supplying IXMLRootElementRO values.
                this.planContent = (IXMLRootElementRO) propertyOrChild;
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        /**
         * The provider reads planContent from the factory on each call instead of copying it, so a
         * later addPropertyOrChild call changes a provider already built.
         */
        @Override
        public Object createDataElement() throws EXDataCreationFailed {
            IPlanDataProvider typedData = new IPlanDataProvider() {
                public IXMLRootElementRO getPlanData() {
                    return DataFactory.this.planContent;
                }
            };
            Object data = DTPlanLoader.this.convertTypedDataToData(typedData);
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
