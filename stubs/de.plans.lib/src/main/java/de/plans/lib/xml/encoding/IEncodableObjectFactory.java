// Stand-in for the maker's library interface de.plans.lib.xml.encoding.IEncodableObjectFactory (no registry serves it), written from its callers in this project.
package de.plans.lib.xml.encoding;

import com.velrevia.lib.codec.EXDecoderException;

/**
 * Creates the object for an XML element while {@link XMLDecoder} reads a document. Returning null
 * keeps the element as an {@link EOEncodableObjectUnknown}.
 */
public interface IEncodableObjectFactory {

	EncodableObjectBase createEncodableObject(String xmlName, XMLContext context) throws EXDecoderException;
}
