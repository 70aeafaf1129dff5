/*
 * Structured codec data type for highlight hints. It registers six optional properties (three
 * DTColor colors and three DTFloat64BitIEEE745 numbers) and one flag. getProperty and isSet read
 * these values off an IHighlightHint, and a nested factory builds an IHighlightHint from values
 * supplied role by role. getInstance lazily creates one shared instance whose conversions are
 * plain casts, so the raw data objects are the IHighlightHint instances themselves. Subclasses can
 * supply other mappings through the two abstract conversions, which isNull, createNullDataElement,
 * isSet, getProperty and createDataElement all route through.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTFloat64BitIEEE745;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.DTColor;
import com.velrevia.lib.java.collections.IList_;

public abstract class DTHighlightHint extends AbstractStructuredDataType {
    /**
     * Each role key is matched with IS_EQUAL_IKEY_HASHER in every dispatch below, so a new role
     * must be registered in the constructor and also handled in getProperty and
     * addPropertyOrChild.
     */
    private final static IKey ROLE_FILL_COLOR = Key.getCanonicalKeyInstance("fillColor"); //$NON-NLS-1$
    private final static IKey ROLE_FILL_OPACITY = Key.getCanonicalKeyInstance("fillOpacity"); //$NON-NLS-1$
    private final static IKey ROLE_LINE_COLOR = Key.getCanonicalKeyInstance("lineColor"); //$NON-NLS-1$
    private final static IKey ROLE_COLOR_WEIGHT = Key.getCanonicalKeyInstance("colorWeight"); //$NON-NLS-1$
    private final static IKey ROLE_CORONA_COLOR = Key.getCanonicalKeyInstance("coronaColor"); //$NON-NLS-1$
    private final static IKey ROLE_CORONA_WIDTH = Key.getCanonicalKeyInstance("coronaWidth"); //$NON-NLS-1$
    /**
     * This is the only flag role; isSet and setFlag reject every other role.
     */
    private final static IKey ROLE_SHOW_GUIDELINES = Key.getCanonicalKeyInstance("showGuildelines"); //$NON-NLS-1$

    /**
     * Stays null until the first getInstance call and is only set inside that synchronized method.
     */
    private static DTHighlightHint SINGELTON = null;

    /**
     * Synchronized, so concurrent first calls all receive the same single instance rather than
     * separate ones.
     */
    public synchronized static DTHighlightHint getInstance() {
        if (SINGELTON == null) {
            SINGELTON = new DTHighlightHint() {
                @Override
                protected IHighlightHint convertDataToTypedData(Object data) {
                    // A plain cast: null stays null, and data that is not an IHighlightHint throws
                    // ClassCastException.
                    return (IHighlightHint) data;
                }

                @Override
                protected Object convertTypedDataToData(IHighlightHint typedData) throws EXDataCreationFailed {
                    return typedData;
                }
            };
        }
        return SINGELTON;
    }

    /**
     * Registers each role with its data type and constraint; the flag is registered separately
     * because it carries no value.
     */
    protected DTHighlightHint() {
        super();

        this.addPropertyType(ROLE_FILL_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addPropertyType(ROLE_FILL_OPACITY, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addPropertyType(ROLE_LINE_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addPropertyType(ROLE_COLOR_WEIGHT, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addPropertyType(ROLE_CORONA_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addPropertyType(ROLE_CORONA_WIDTH, DTFloat64BitIEEE745.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);
        this.addFlagType(ROLE_SHOW_GUIDELINES);
    }

    protected abstract IHighlightHint convertDataToTypedData(Object data);

    protected abstract Object convertTypedDataToData(IHighlightHint typedData) throws EXDataCreationFailed;

    /**
     * Returns true only when the conversion yields null; with the default instance, that happens
     * only when data itself is null.
     */
    @Override
    public boolean isNull(Object data) {
        IHighlightHint typedData = this.convertDataToTypedData(data);
        if (typedData == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts a null typed hint, so the null element is whatever the subclass maps null to; the
     * default instance returns null.
     */
    @Override
    public Object createNullDataElement() throws EXDataCreationFailed {
        IHighlightHint typedData = null;
        Object data = this.convertTypedDataToData(typedData);
        return data;
    }

    /**
     * Answers only the guidelines flag and throws IllegalArgumentException for any other role;
     * data must not be null, because typedData is dereferenced.
     */
    @Override
    public boolean isSet(Object data, IKey role) {
        IHighlightHint typedData = this.convertDataToTypedData(data);
        if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_SHOW_GUIDELINES)) {
            boolean propertyData = typedData.showGuidelines();
            return propertyData;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The double getters are autoboxed to Double, which matches their DTFloat64BitIEEE745
     * registration. Unknown roles, including the flag role, throw IllegalArgumentException.
     */
    @Override
    public Object getProperty(Object data, IKey role) {
        IHighlightHint typedData = this.convertDataToTypedData(data);
        if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FILL_COLOR)) {
            Object propertyData = typedData.getFillColor();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FILL_OPACITY)) {
            Object propertyData = typedData.getFillOpacity();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_LINE_COLOR)) {
            Object propertyData = typedData.getLineColor();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_COLOR_WEIGHT)) {
            Object propertyData = typedData.getColorWeight();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CORONA_COLOR)) {
            Object propertyData = typedData.getCoronaColor();
            return propertyData;
        }
        else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CORONA_WIDTH)) {
            Object propertyData = typedData.getCoronaWidth();
            return propertyData;
        }
        throw new IllegalArgumentException();
    }

    /**
     * No child roles are registered, so every call throws.
     */
    @Override
    public IList_<Object> getChildren(Object data, IKey role) {
        throw new IllegalArgumentException();
    }

    @Override
    public AbstractStructuredDataFactory createStructuredDataFactory() {
        return new DataFactory();
    }

    /**
     * Collects decoded values until createDataElement runs. Fields that are never set keep these
     * defaults: if only fillColor is supplied, the hint has opacity 0, color weight 1, corona
     * width 0, null line and corona colors, and guidelines off.
     */
    private class DataFactory extends AbstractStructuredDataFactory {
        private Color fillColor = null;
        private double fillOpacity = 0;
        private Color lineColor = null;
        private double colorWeight = 1;
        private Color coronaColor = null;
        private double coronaWidth = 0;

        private boolean showGuidelines = false;

        /**
         * The only thing a flag can do is turn guidelines on; nothing here sets it back to false.
         */
        @Override
        public void setFlag(IKey role) {
            if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_SHOW_GUIDELINES)) {
                this.showGuidelines = true;
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        /**
         * The casts rely on the registered types, with colors arriving as Color and numbers as
         * Double that are unboxed into the double fields; a null Double would throw
         * NullPointerException when unboxed. A repeated role overwrites the earlier value.
         */
        @Override
        public void addPropertyOrChild(IKey role, Object propertyOrChild) {
            if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FILL_COLOR)) {
                this.fillColor = (Color) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_FILL_OPACITY)) {
                this.fillOpacity = (Double) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_LINE_COLOR)) {
                this.lineColor = (Color) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_COLOR_WEIGHT)) {
                this.colorWeight = (Double) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CORONA_COLOR)) {
                this.coronaColor = (Color) propertyOrChild;
            }
            else if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CORONA_WIDTH)) {
                this.coronaWidth = (Double) propertyOrChild;
            }
            else {
                throw new IllegalArgumentException();
            }
        }

        /**
         * The returned hint reads the factory's fields on every call instead of copying them, so
         * later setFlag or addPropertyOrChild calls on the same factory also change hints already
         * built.
         */
        @Override
        public Object createDataElement() throws EXDataCreationFailed {
            IHighlightHint typedData = new IHighlightHint() {
                public Color getFillColor() {
                    return DataFactory.this.fillColor;
                }

                public double getFillOpacity() {
                    return DataFactory.this.fillOpacity;
                }

                public Color getLineColor() {
                    return DataFactory.this.lineColor;
                }

                public double getColorWeight() {
                    return DataFactory.this.colorWeight;
                }

                public Color getCoronaColor() {
                    return DataFactory.this.coronaColor;
                }

                public double getCoronaWidth() {
                    return DataFactory.this.coronaWidth;
                }

                public boolean showGuidelines() {
                    return DataFactory.this.showGuidelines;
                }
            };
            Object data = DTHighlightHint.this.convertTypedDataToData(typedData);
            return data;
        }

        /**
         * Returns false for every role and exception, so no erroneous entry is marked as one to
         * ignore.
         */
        @Override
        public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
            return false;
        }
    }
}
