/*
 * Describes an IProjection as structured data with two mandatory properties: a string projection
 * type ID and the projection itself. The projection's own data type is not fixed; it is looked up
 * by that type ID through the extension manager. Reading uses getProperty together with
 * getDataTypeOfPolymorphPropertyOrChildren. Building uses a DataFactory that collects both
 * properties and hands the projection to convertTypedDataToData. Subclasses define how raw data
 * maps to an IProjection. The shared instance from getInstance treats the raw data as the
 * IProjection itself, using a plain cast in one direction and returning it unchanged in the other.
 */
package com.velrevia.planagent.controllinginterface.planviewer;

import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.codec.data.Key;
import com.velrevia.lib.codec.data.lib.DTString;
import com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType;
import com.velrevia.lib.java.collections.IList_;
import com.velrevia.planagent.controllinginterface.planagent.plugin.PlanAgentExtensionMgr;

public abstract class DTProjection extends AbstractStructuredDataType{

	/**
	 * Role keys for the two properties; the factory and getProperty match incoming roles against
	 * them with IS_EQUAL_IKEY_HASHER.
	 */
	private static final IKey ROLE_PROJECTION_TYPE_ID = Key.getCanonicalKeyInstance("projectionTypeID");
	private static final IKey ROLE_PROJECTION = Key.getCanonicalKeyInstance("projection");
	
	private static DTProjection SINGELTON;
	
	/**
	 * Creates the shared instance lazily; synchronized so concurrent first calls still end up with
	 * a single instance.
	 */
	public static synchronized DTProjection getInstance(){
		if(SINGELTON == null){
			SINGELTON = new DTProjection(){
				@Override
				protected  IProjection convertDataToTypedData(Object data) {
					return (IProjection)data;
				}
				@Override
				protected  Object convertTypedDataToData(IProjection typedData) throws EXDataCreationFailed {
					return typedData;
				}
			};
		}
		
		return SINGELTON;
	}
	
	
	protected DTProjection(){
		this.addPropertyType(ROLE_PROJECTION_TYPE_ID, DTString.getInstance(), PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
		// Registered as polymorph, so the data type of the projection property is resolved per
		// value from its type ID rather than declared here.
		addPolymorphPropertyType(ROLE_PROJECTION, PropertyOrChildrenConstraint.MANDATORY_NOT_NULL);
	}

	
	protected abstract IProjection convertDataToTypedData(Object data);
	
	protected abstract Object convertTypedDataToData(IProjection typedData) throws EXDataCreationFailed;

	
	@Override
	public boolean isNull(Object data) {
		// With the shared instance the cast passes null through, so only null data counts as null.
		IProjection typedData = convertDataToTypedData(data);
		return typedData == null;
	}


	@Override
	public Object createNullDataElement() throws EXDataCreationFailed {
		// The null element is whatever the subclass maps a null IProjection to; the shared
		// instance returns null.
		IProjection typedData = null;
		return convertTypedDataToData(typedData);
	}


	@Override
	public boolean isSet(Object data, IKey role) {
		// Both properties are mandatory and there are no flags, so isSet is not supported for any
		// role.
		throw new IllegalArgumentException();
	}


	@Override
	protected IDataType getDataTypeOfPolymorphPropertyOrChildren(Object data, IKey role) {
		IProjection typedData = convertDataToTypedData(data);
		// Only the projection role is polymorph; any other role throws.
		if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
			String projectionTypeID = typedData.getProjectionTypeID();
			IDataType dataType = getProjectionDataType(projectionTypeID);
			return dataType;
		}
		throw new IllegalArgumentException();
	}

	private static IDataType getProjectionDataType(String projectionTypeID) {
		// Resolves the type ID to its registered projection type, which supplies the data type
		// used to read and write projections of that type.
		IProjectionType projectionType = PlanAgentExtensionMgr.getDefault().getProjectionType(projectionTypeID);
		IDataType dataType= projectionType.getProjectionDataType();
		return dataType;
	}

	@Override
	public Object getProperty(Object data, IKey role) {
		IProjection typedData = convertDataToTypedData(data);

		Object propertyData;
		if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION_TYPE_ID)){
			propertyData = (Object)typedData.getProjectionTypeID();
		} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
			// The whole projection object is handed out for this role; its content is then encoded
			// by the data type resolved from its type ID.
			propertyData = (Object)typedData;
		} else{
			throw new IllegalArgumentException();
		}
		return propertyData;
	}

	@Override
	public IList_<Object> getChildren(Object data, IKey role) {
		// This type has no child lists.
		throw new IllegalArgumentException();
	}
	
	@Override
	public AbstractStructuredDataFactory createStructuredDataFactory() {
		return new DataFactory();
	}
	
	
	/**
	 * Holds the properties read for one element; a new factory is created per
	 * createStructuredDataFactory call, so builds do not share state.
	 */
	private class DataFactory extends AbstractStructuredDataFactory{

		private String		projectionTypeID = null;
		private IProjection	projection = null;
		
		@Override
		public void setFlag(IKey role) {
			throw new IllegalArgumentException();
		}

		@Override
		public boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception) {
			// No loading error is ignored; any failing property aborts the element.
			return false;
		}

		@Override
		public void addPropertyOrChild(IKey role, Object propertyOrChild) {
			if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION_TYPE_ID)){
				this.projectionTypeID = (String)propertyOrChild;
			} else if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
				this.projection = (IProjection)propertyOrChild;
			} else{
				throw new IllegalArgumentException();				
			}
		}
		@Override
		public IDataType getDataTypeOfPolymorphPropertyOrChildren(IKey role) {
			if(IKey.IS_EQUAL_IKEY_HASHER.isEqual(role, ROLE_PROJECTION)){
				IDataType dataType = getProjectionDataType(projectionTypeID);
				return dataType;
			}
			throw new IllegalArgumentException();
		}
		
		@Override
		public Object createDataElement() throws EXDataCreationFailed {
			// The stored type ID is not passed on; the built element's type ID comes from the
			// projection's own getProjectionTypeID.
			return DTProjection.this.convertTypedDataToData(projection);
		}
	}
	
}
