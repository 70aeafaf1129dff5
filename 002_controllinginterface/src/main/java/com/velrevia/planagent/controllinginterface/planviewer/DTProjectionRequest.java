/*
 * Describes an IProjectionRequest as structured data with two mandatory properties: the UID of a
 * plan element and the projection to show for it. The projection property reuses DTProjection's
 * shared instance, so a nested projection is encoded with its type ID and type-specific content.
 * Reading goes through getProperty. Building goes through a DataFactory that collects both
 * properties and wraps them in a new request. Subclasses map raw data to requests; the shared
 * instance from getInstance uses the request object itself as the data.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;

public abstract class DTProjectionRequest extends AbstractStructuredDataType{

	private static final IKey ROLE_PLAN_ELEMENT_UID = Key.getCanonicalKeyInstance("planElementUID");
	private static final IKey ROLE_PROJECTION = Key.getCanonicalKeyInstance("projection");
	
	private static DTProjectionRequest SINGELTON;
	
	/**
	 * Lazily creates one shared instance under the class lock; its conversions are a plain cast
	 * and a pass-through.
	 */
	public static synchronized DTProjectionRequest getInstance(){
		if(SINGELTON == null){
			SINGELTON = new DTProjectionRequest(){
				@Override
				protected  IProjectionRequest convertDataToTypedData(Object data) {
					return (IProjectionRequest)data;
				}
				@Override
				protected  Object convertTypedDataToData(IProjectionRequest typedData) throws EXDataCreationFailed {
					return typedData;
				}
			};
		}
		
		return SINGELTON;
	}
	
	
	protected DTProjectionRequest(){
		this.addPropertyType(ROLE_PLAN_ELEMENT_UID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		// Delegates projection encoding to DTProjection, which resolves the concrete projection
		// data type from the projection's type ID.
		addPropertyType(ROLE_PROJECTION, DTProjection.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	
	protected abstract IProjectionRequest convertDataToTypedData(Object data);
	
	protected abstract Object convertTypedDataToData(IProjectionRequest typedData) throws EXDataCreationFailed;

	
	@Override
	public boolean isNull(Object data) {
		// Null data is reported as null only through the subclass mapping; the shared instance
		// passes null straight through.
		IProjectionRequest typedData = convertDataToTypedData(data);
		return typedData == null;
	}


	@Override
	public Object createNullDataElement() throws EXDataCreationFailed {
		IProjectionRequest typedData = null;
		return convertTypedDataToData(typedData);
	}


	@Override
	public boolean isSet(Object data, IKey role) {
		throw new IllegalArgumentException();
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		IProjectionRequest typedData = convertDataToTypedData(data);

		Object propertyData;
		if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_ELEMENT_UID)){
			propertyData = (Object)typedData.getPlanElementUID();
		} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
			// Returns the projection object itself; DTProjection then splits it into type ID and
			// content.
			propertyData = (Object)typedData.getProjection();
		} else{
			throw new IllegalArgumentException();
		}
		return propertyData;
	}

	@Override
	public IList_<Object> getChildren(Object data, IKey role) {
		// No child lists exist on this type.
		throw new IllegalArgumentException();
	}
	
	@Override
	public AbstractStructuredDataFactory createStructuredDataFactory() {
		return new DataFactory();
	}
	
	
	/**
	 * Collects the UID and projection for one element; each createStructuredDataFactory call gets
	 * a fresh factory.
	 */
	private class DataFactory extends AbstractStructuredDataFactory{

		private String		planElementUID = null;
		private IProjection	projection = null;
		
		@Override
		public void setFlag(IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
			// Loading errors are never skipped, so a bad UID or projection fails the whole
			// request.
			return false;
		}

		@Override
		public void addPropertyOrChild(IKey role, Object propertyOrChild) {
			if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PLAN_ELEMENT_UID)){
				this.planElementUID = (String)propertyOrChild;
			} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
				this.projection = (IProjection)propertyOrChild;
			} else{
				throw new IllegalArgumentException();				
			}
		}
		
		@Override
		public Object createDataElement() throws EXDataCreationFailed {
			// The anonymous request reads the factory's fields on every call, so adding a property
			// to the same factory afterwards changes what this request returns.
			IProjectionRequest typedData = new IProjectionRequest(){
				@Override
				public String getPlanElementUID(){
					return planElementUID;
				}
				@Override
				public IProjection getProjection(){
					return projection;
				}
			};
			
			return DTProjectionRequest.this.convertTypedDataToData(typedData);
		}
	}
	
}
