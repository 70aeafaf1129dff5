/*
 * Describes CounterProjection as structured data with two mandatory properties, text and color.
 * Encoding reads both values through the projection's getters. Decoding collects them in a factory
 * and then calls the (String, Color) constructor, which measures the text. The type is a lazily
 * created singleton.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.graphics.Color;
import com.velrevia.lib.graphics.DTColor;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

public class DTCounterProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_TEXT = Key.getCanonicalKeyInstance("text");
	private static final IKey ROLE_COLOR = Key.getCanonicalKeyInstance("color");

	private static DTCounterProjection SINGELTON = null;
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized DTCounterProjection getInstance() {
		if(SINGELTON==null) {
			SINGELTON = new DTCounterProjection();
		}
		return SINGELTON;
	}

	private DTCounterProjection() {
		addPropertyType(ROLE_TEXT, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		addPropertyType(ROLE_COLOR, DTColor.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}


	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	public Object getProperty(Object data, IKey role) {
		// Dispatches on the role. Any role other than text or color throws
		// IllegalArgumentException.
		CounterProjection typedData = (CounterProjection)data;
		
		Object propertyData;
		if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TEXT)) {
			propertyData = typedData.getText();
		} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_COLOR)) {
			// Returns the foreground color, which is null for counters built without a color.
			propertyData = typedData.getColor();
		} else {
			throw new IllegalArgumentException();
		}
		return propertyData;
	}

	public IList_<? extends Object> getChildren(Object data, IKey role) {
		throw new IllegalArgumentException();
	}


	protected AbstractStructuredDataFactory createStructuredDataFactory() {
		return new AbstractStructuredDataFactory() {
			
			// Values arrive in any order and are used only when createDataElement runs.
			private String text;
			private Color color;
			
			public void setFlag(IKey role) {
				throw new IllegalArgumentException();
			}
	
			public void addPropertyOrChild(IKey role, Object propertyOrChild) throws EXDataAssemblingFailed {
				if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_TEXT)) {
					text = (String)propertyOrChild;
				} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_COLOR)) {
					color = (Color)propertyOrChild;
				} else {
					throw new IllegalArgumentException();
				}
					
			}
			
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException e) {
				// Answers true for every role and error, marking each failed property as one to
				// ignore.
				return true;
			}
	
			public Object createDataElement() throws EXDataCreationFailed  {
				// Building the counter measures the text at once, so the text should be set before
				// this call.
				CounterProjection typedData = new CounterProjection(text, color);
				return typedData;
			}

		};
	}


}
