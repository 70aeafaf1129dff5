/*
 * Tells the structured data codec how to read and rebuild a text-label projection, which has a
 * single mandatory string property under the role "text". getProperty reads the string from a
 * TextLabelProjection, and the factory stores the incoming string and passes it to a new
 * projection in createDataElement. Flags, children and isSet throw IllegalArgumentException.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public class DTTextLabelProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_TEXT = Key.getCanonicalKeyInstance("text");

	private static DTTextLabelProjection SINGELTON = null;

	/**
	 * Creates the single instance on first use. The method is synchronized so that concurrent
	 * first calls cannot build two instances, each registering the property type.
	 */
	public static synchronized DTTextLabelProjection getInstance() {

		if (SINGELTON == null) {
			SINGELTON = new DTTextLabelProjection();
		}

		return SINGELTON;
	}

	private DTTextLabelProjection() {

		addPropertyType(ROLE_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {

		// A data object of any other class fails here with ClassCastException before the role is
		// checked.
		final TextLabelProjection typedData = (TextLabelProjection) data;


			 if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TEXT)){
				 final String propertyData = typedData.getText();
				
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
			// This stays null until the "text" property is delivered, and it is handed to the
			// projection as it is.
			private String text;

			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) throws EXDataAssemblingFailed {


				 if (IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TEXT)){
					 // A later value for the same role overwrites an earlier one. A value that is
					 // not a String fails the cast.
					 this.text =  (String) propertyOrChild;
				 } else {
					 throw new IllegalArgumentException();
				 }

			}

			@Override
			public Object createDataElement() throws EXDataCreationFailed {
				final TextLabelProjection typedData = new TextLabelProjection(this.text);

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
