/*
 * Tells the structured data codec about a warning-sign projection, which has no properties,
 * children or flags. The constructor registers nothing. isSet, getProperty and getChildren throw
 * IllegalArgumentException for any role, as do the factory's setFlag and addPropertyOrChild. The
 * factory's createDataElement returns a new WarningSignProjection without reading any input.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public class DTWarningSignProjection extends AbstractStructuredDataType {

	private static DTWarningSignProjection SINGELTON = null;

	/**
	 * Creates the single instance on first use. The method is synchronized so that concurrent
	 * first calls share one instance.
	 */
	public static synchronized DTWarningSignProjection getInstance() {

		if (SINGELTON == null) {
			SINGELTON = new DTWarningSignProjection();
		}

		return SINGELTON;
	}

	private DTWarningSignProjection() {
	}

	@Override
	public boolean isSet(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public IList_<? extends Object> getChildren(final Object data, final IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	protected AbstractStructuredDataFactory createStructuredDataFactory() {

		// The factory holds no state, because there is nothing to collect.
		return new AbstractStructuredDataFactory() {


			@Override
			public void setFlag(final IKey role) {
				throw new IllegalArgumentException();
			}

			@Override
			public void addPropertyOrChild(final IKey role, final Object propertyOrChild) throws EXDataAssemblingFailed {
				// Any incoming property or child throws, since this type declares none.
				throw new IllegalArgumentException();
			}

			@Override
			public Object createDataElement() throws EXDataCreationFailed {
				final WarningSignProjection typedData = new WarningSignProjection();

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
