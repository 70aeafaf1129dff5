// Stand-in for the maker's library interface com.velrevia.lib.codec.data.IDataType (no registry serves it), written from its callers in this project.
package com.velrevia.lib.codec.data;

/**
 * A data type of the data codec: describes how the Java objects of one kind of data ("data
 * elements") are coded. Every type has a null data element.
 */
public interface IDataType {

	boolean isNull(Object data);

	Object createNullDataElement() throws EXDataCreationFailed;
}
