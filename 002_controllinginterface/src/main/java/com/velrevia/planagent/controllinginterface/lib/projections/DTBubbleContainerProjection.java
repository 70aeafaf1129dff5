/*
 * Describes BubbleContainerProjection as structured data with one optional role,
 * "containedProjection", whose children are projections. Encoding reads the contained projections
 * back as children. Decoding uses a factory that collects each child in arrival order and builds
 * the container at the end. The type is a lazily created singleton.
 */
package com.velrevia.planagent.controllinginterface.lib.projections;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.ArrayList_;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.planagent.controllinginterface.planviewer.DTProjection;
import com.velrevia.planagent.controllinginterface.planviewer.IProjection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBubbleContainerProjection extends AbstractStructuredDataType {

	private static final IKey ROLE_CONTAINED_PROJECTION = Key.getCanonicalKeyInstance("containedProjection");

	private static DTBubbleContainerProjection SINGELTON = null;
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized DTBubbleContainerProjection getInstance() {
		if(SINGELTON==null) {
			SINGELTON = new DTBubbleContainerProjection();
		}
		return SINGELTON;
	}

	private DTBubbleContainerProjection() {
		// Each contained projection is handled by the general projection data type, so any
		// registered kind of projection can be nested.
		addChildType(ROLE_CONTAINED_PROJECTION, DTProjection.getInstance(), PropertyOrChildrenConstraint.OPTIONAL_NOT_NULL);		
	}


	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	public Object getProperty(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	/**
	 * Returns a new list built from the container's array, in stacking order.
	 */
	public IList_<? extends Object> getChildren(Object data, IKey role) {
		BubbleContainerProjection typedData = (BubbleContainerProjection)data;
		
		if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CONTAINED_PROJECTION)) {
			return new ArrayList_<IProjection>(Arrays.asList(typedData.getProjections()));
		} else {
			throw new IllegalArgumentException();
		}

	}


	protected AbstractStructuredDataFactory createStructuredDataFactory() {
		return new AbstractStructuredDataFactory() {
			
			// Children in arrival order, which becomes the top-to-bottom stacking order in the
			// bubble.
			private List<IProjection> projections = new ArrayList<IProjection>();
			
			public void setFlag(IKey role) {
				throw new IllegalArgumentException();
			}
	
			public void addPropertyOrChild(IKey role, Object propertyOrChild) throws EXDataAssemblingFailed {
				if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_CONTAINED_PROJECTION)) {
					projections.add((IProjection)propertyOrChild);
				} else {
					throw new IllegalArgumentException();
				}
			}
			
			public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException e) {
				// Answers true for every role and error, marking each failed child as one to
				// ignore.
				return true;
			}
	
			public Object createDataElement() throws EXDataCreationFailed  {
				// The constructor sizes and lays out the bubble right away, so every child must
				// already be complete at this point.
				BubbleContainerProjection typedData = new BubbleContainerProjection(projections.toArray(new IProjection[0]));
				return typedData;
			}
		};
	}

}
