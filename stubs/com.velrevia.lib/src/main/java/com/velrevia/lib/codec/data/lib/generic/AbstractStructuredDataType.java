// Stand-in for the maker's library class com.velrevia.lib.codec.data.lib.generic.AbstractStructuredDataType (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data.lib.generic;

import com.velrevia.lib.codec.data.EXDataAssemblingFailed;
import com.velrevia.lib.codec.data.EXDataCreationFailed;
import com.velrevia.lib.codec.data.EXDataLoadingException;
import com.velrevia.lib.codec.data.IDataType;
import com.velrevia.lib.codec.data.IKey;
import com.velrevia.lib.java.collections.IList_;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of structured data types: a data element is made of flags (set or not), properties (one
 * value each) and children (a list of values each), every one named by a role key. A subclass
 * declares its roles in its constructor, reads them from a data element (isSet, getProperty,
 * getChildren) and assembles a new data element through a fresh {@link AbstractStructuredDataFactory}.
 */
public abstract class AbstractStructuredDataType implements IDataType {

	/** Whether a property or children role must be present and whether its values may be null. */
	public enum PropertyOrChildrenConstraint {
		MANDATORY_NOT_NULL, OPTIONAL_NOT_NULL
	}

	/**
	 * Collects the flags, properties and children of one data element while it is loaded, then
	 * creates it.
	 */
	public abstract static class AbstractStructuredDataFactory {

		public abstract void setFlag(IKey role);

		public abstract void addPropertyOrChild(IKey role, Object propertyOrChild) throws EXDataAssemblingFailed;

		public abstract Object createDataElement() throws EXDataCreationFailed;

		/** Whether a flag, property or child that failed to load is skipped instead of failing the element. */
		public abstract boolean isErroneousFlagOrPropertyOrChildToIgnore(IKey role, EXDataLoadingException exception);

		/** The data type of the next value of a polymorph role, known from what was added before. */
		public IDataType getDataTypeOfPolymorphPropertyOrChildren(IKey role) {
			throw new IllegalArgumentException("no polymorph role " + role.getName());
		}
	}

	/** A declared role; the data type is null for flags and polymorph roles. */
	private static final class Role {
		final IDataType dataType;
		final PropertyOrChildrenConstraint constraint;
		final boolean children;

		Role(IDataType dataType, PropertyOrChildrenConstraint constraint, boolean children) {
			this.dataType = dataType;
			this.constraint = constraint;
			this.children = children;
		}
	}

	private final Map<IKey, Role> roles = new LinkedHashMap<IKey, Role>();

	protected void addFlagType(IKey role) {
		roles.put(role, new Role(null, null, false));
	}

	protected void addPropertyType(IKey role, IDataType dataType, PropertyOrChildrenConstraint constraint) {
		roles.put(role, new Role(dataType, constraint, false));
	}

	protected void addPolymorphPropertyType(IKey role, PropertyOrChildrenConstraint constraint) {
		roles.put(role, new Role(null, constraint, false));
	}

	protected void addChildType(IKey role, IDataType dataType, PropertyOrChildrenConstraint constraint) {
		roles.put(role, new Role(dataType, constraint, true));
	}

	@Override
	public boolean isNull(Object data) {
		return data == null;
	}

	@Override
	public Object createNullDataElement() throws EXDataCreationFailed {
		return null;
	}

	public abstract boolean isSet(Object data, IKey role);

	public abstract Object getProperty(Object data, IKey role);

	public abstract IList_<? extends Object> getChildren(Object data, IKey role);

	protected abstract AbstractStructuredDataFactory createStructuredDataFactory();

	/** The data type of the value of a polymorph role in the given data element. */
	protected IDataType getDataTypeOfPolymorphPropertyOrChildren(Object data, IKey role) {
		throw new IllegalArgumentException("no polymorph role " + role.getName());
	}
}
