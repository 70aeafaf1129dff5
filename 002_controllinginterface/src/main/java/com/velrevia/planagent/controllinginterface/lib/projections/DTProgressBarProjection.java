/*
 * Tells the structured data codec how to read and rebuild a progress-bar projection, which has one
 * mandatory 32-bit integer property under the role "progress". The shared instance from
 * getInstance registers that property once. getProperty reads the value back out of a
 * ProgressBarProjection. Each factory from createStructuredDataFactory collects the value through
 * addPropertyOrChild, and createDataElement then builds a new projection from it. Flags, children
 * and isSet are not supported, and all of them throw IllegalArgumentException.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTInteger32Bit;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public class DTProgressBarProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_PROGRESS = Key.getCanonicalKeyInstance("progress");

	private static DTProgressBarProjection SINGELTON = null;

	/**
	 * Creates the single instance on first use. The method is synchronized so that concurrent
	 * first calls cannot build two instances, each registering the property type.
	 */
	public static synchronized DTProgressBarProjection getInstance() {

		if (SINGELTON == null) {
			SINGELTON = new DTProgressBarProjection();
		}

		return SINGELTON;
	}

	private DTProgressBarProjection() {

		addPropertyType(ROLE_PROGRESS, DTInteger32Bit.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {

		// A data object of any other class fails here with ClassCastException before the role is
		// checked.
		final ProgressBarProjection typedData = (ProgressBarProjection) data;


			 // Roles are matched through IKey.IS_EQUAL_IKEY_HASHER, not by reference, so any key
			 // equal to "progress" is accepted.
			 if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROGRESS)){
				 final Object propertyData = typedData.getProgress();

				 return propertyData;
			 }
			 throw new IllegalArgumentException();

	}

	@Override
	public IList_<? extends Object> getChildren(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {

		return new AbstractStructuredDataFactory() {
			// This stays 0 until addPropertyOrChild stores a value. Each call to
			// createStructuredDataFactory gets a fresh anonymous instance, so separate assemblies
			// never share this field.
			private int progress;

			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) throws EXDataAssemblingFailed {


			 if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROGRESS)){
				 // A null value fails with NullPointerException when it is unboxed into the int
				 // field, and a value that is not an Integer fails the cast.
				 this.progress =  (Integer) propertyOrChild;
			 } else {
				 throw new IllegalArgumentException();
			 }

			}

			@Override
			public Object createDataElement() throws EXDataCreationFailed {
				final ProgressBarProjection typedData = new ProgressBarProjection(this.progress);

				return typedData;
			}

			@Override
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(final IKey role, final EXDataLoadingException exception) {
				// Answers true for every role and every exception.
				return true;
			}

		};

	}
}
